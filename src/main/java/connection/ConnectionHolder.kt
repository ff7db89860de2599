/*
 * Declares an empty class with no fields or members of its own.
 */
package connection

class ConnectionHolder
