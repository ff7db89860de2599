// Stands in for Firebase Realtime Database's Transaction: the handler interface and its results.
package com.google.firebase.database

class Transaction private constructor() {

    interface Handler {
        fun doTransaction(currentData: MutableData): Result

        fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?)
    }

    class Result internal constructor(val isSuccess: Boolean, internal val data: Any?)

    companion object {
        @JvmStatic
        fun success(resultData: MutableData): Result = Result(true, resultData.raw)

        @JvmStatic
        fun abort(): Result = Result(false, null)
    }
}
