package network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Two results of one screen's requests, each published to its own LiveData.
 */
open class ResultHolder : ViewModel() {
    val firstResult = MutableLiveData<Any?>()
    val secondResult = MutableLiveData<Any?>()
}
