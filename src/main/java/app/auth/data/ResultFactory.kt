package app.auth.data

class ResultFactory private constructor(val state: Int, val value: Any?, val exception: Exception?) {
    companion object {
        const val SUCCESS = 0
        const val FAILURE = 1
        const val LOADING = 2

        @JvmStatic
        fun success(value: Any?): ResultFactory = ResultFactory(SUCCESS, value, null)

        @JvmStatic
        fun failure(exception: Exception?): ResultFactory = ResultFactory(FAILURE, null, exception)

        @JvmStatic
        fun loading(): ResultFactory = ResultFactory(LOADING, null, null)
    }
}
