/*
 * Adds nothing to BaseNodeProvider; it only passes compat through.
 */
package app.access

class ExtendedNodeProvider(compat: Any) : BaseNodeProvider(compat)
