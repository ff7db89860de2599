package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordevan.tamilpostermaker.model.stickerCategory.Stickers.Stickers

/**
 * Holds the stickers fetched for one sticker category; a failed request posts null.
 */
class StickerViewModel : ViewModel() {
    val stickers = MutableLiveData<Stickers?>()
}
