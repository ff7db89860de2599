package errors

/** The message that goes with a sign-in error code. */
object ErrorMessages {
    @JvmStatic
    fun forCode(code: Int): String = "Sign-in error $code"
}
