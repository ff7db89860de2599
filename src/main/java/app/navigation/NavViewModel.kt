/*
 * Holds one ViewModelStore per string key; when cleared, it clears every store before emptying the
 * map.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class NavViewModel : ViewModel() {
    @JvmField
    val viewModelStores = HashMap<String, ViewModelStore>()

    override fun onCleared() {
        for (store in viewModelStores.values) {
            store.clear()
        }
        viewModelStores.clear()
    }
}
