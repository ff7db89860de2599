/*
 * An exception carrying an integer code; code 4 gives the message "Sign-in error 4".
 */
package app.auth.model

class ErrorDetails(val errorCode: Int) : Exception("Sign-in error $errorCode")
