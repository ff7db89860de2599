/*
 * An exception that carries an integer errorCode beside its message and cause.
 */
package auth

class AuthException(val errorCode: Int, message: String, cause: Throwable?) : Exception(message, cause)
