package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the sticker file names fetched for one sticker category; a failed request posts null.
 */
class StickerViewModel : ViewModel() {
    val stickers = MutableLiveData<List<String>?>()
}
