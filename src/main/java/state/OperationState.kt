/*
 * An abstract class with no members; subclasses supply all state.
 */
package state

abstract class OperationState
