package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList

/**
 * Holds the poster list fetched for PostersListActivity; a failed request posts null.
 */
class PostersListViewModel : ViewModel() {
    val templatesLiveData = MutableLiveData<MainTemplateList?>()
}
