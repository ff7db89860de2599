package app.remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects

/**
 * Holds the invitation templates fetched for InvitationList; a failed request posts null.
 */
class InvitationViewModel : ViewModel() {
    val templates = MutableLiveData<List<Effects>?>()
}
