/*
 * Declares an empty class with no members or behaviour.
 */
package analytics

class Analytics
