// Stands in for Firebase Realtime Database's DatabaseError.
package com.google.firebase.database

/**
 * Only user-code exception errors exist here, unlike Firebase's many codes.
 */
class DatabaseError private constructor(val code: Int, val message: String, val details: String) {

    fun toException(): DatabaseException = DatabaseException("Firebase Database error: $message")

    override fun toString(): String = "DatabaseError: $message"

    companion object {
        const val USER_CODE_EXCEPTION = -11

        @JvmStatic
        fun fromException(e: Throwable): DatabaseError =
            DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception:\n" + e, e.toString())
    }
}
