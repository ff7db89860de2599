/*
 * A marker interface with no members; createSession returns it and ConnectionSink implements it.
 */
package connection

interface ResponseSink
