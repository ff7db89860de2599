package app.auth.data

/** One state of a sign-in step: loading, a value, or the exception it failed with. */
class ResultFactory private constructor(val state: State, val value: Any?, val exception: Exception?) {

    enum class State { SUCCESS, FAILURE, LOADING }

    companion object {
        @JvmStatic
        fun success(value: Any?): ResultFactory = ResultFactory(State.SUCCESS, value, null)

        @JvmStatic
        fun failure(exception: Exception?): ResultFactory = ResultFactory(State.FAILURE, null, exception)

        @JvmStatic
        fun fromException(exception: Exception?): ResultFactory = failure(exception)

        @JvmStatic
        fun loading(): ResultFactory = ResultFactory(State.LOADING, null, null)
    }
}
