package app.remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the body of the last response; it may arrive on any thread.
 */
open class ResponseHolder : ViewModel() {
    val result = Result()

    class Result : MutableLiveData<Any?>() {
        fun post(value: Any?) {
            postValue(value)
        }
    }
}
