/*
 * Supplies one of two values lazily from a LandingPage, chosen by kind. Kind 0 shows a logout
 * toast and yields Unit; any other kind fetches the page's TemplateViewModel.
 */
package app.listeners

import app.remote.TemplateViewModel
import com.dordevan.tamilpostermaker.UI.LandingPage
import kotlin.jvm.internal.Lambda

class LandingPageLazyProvider(val page: LandingPage, val kind: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                page.utility.showToast("Logged out successfully!")
                Unit
            }
            else -> {
                val viewModelStore = page.viewModelStore
                val factory = page.defaultViewModelProviderFactory
                val extras = page.defaultViewModelCreationExtras
                val provider = androidx.lifecycle.ViewModelProvider(viewModelStore, factory, extras)
                val modelClass = TemplateViewModel::class
                val canonicalName = util.LibraryShims.canonicalName(modelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key joins the default-key prefix with the canonical class name, so repeated
                // calls on the same page return the one instance kept in its ViewModelStore.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass.java) as TemplateViewModel
            }
        }

    }

}
