/*
 * Gets the NavViewModel of a ViewModelStore. The provider creates it once through a factory that
 * always builds NavViewModel, then returns the stored instance on later calls.
 */
package navstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.navigation.NavViewModel

object ControllerViewModels {
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NavViewModel() as T
    }

    @JvmStatic
    fun fromStore(store: ViewModelStore): NavViewModel =
        ViewModelProvider(store, factory)[NavViewModel::class.java]
}
