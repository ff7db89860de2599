package network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The last request that succeeded, named by the value it carried (a template name).
 */
open class StatusHolder : ViewModel() {
    val statusResult = MutableLiveData<String>()
}
