/*
 * Acts as a one-argument Kotlin function for TemplateFragment, chosen by mode. It either shows a
 * template list in the new-templates adapter or reports a result status.
 */
package app.listeners

import android.view.View
import android.widget.ProgressBar
import com.dordevan.tamilpostermaker.UI.TemplateFragment
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Extending Lambda with arity 1 and implementing (Any?) -> Unit lets an instance be passed
 * wherever a single-argument Kotlin lambda is expected.
 */
class TemplateListCallback(val fragment: TemplateFragment, val mode: Int) : Lambda<Unit>(1),
    (Any?) -> Unit {

    override fun invoke(observedValue: Any?) {
        when (mode) {
            0 -> {
                // A non-null value must be an ArrayList. A null value starts a fetch for the
                // fragment's category, passing the app type name lowercased in the default locale.
                val templateList = observedValue as List<*>?
                if (templateList != null) {
                    templateList.let {
                        fragment.newTemplatesAdapter.items = it as ArrayList<*>
                        fragment.newTemplatesAdapter.notifyDataSetChanged()
                    }
                } else {
                    fragment.viewmodel.fetchTemplates(
                        fragment.categoryName,
                        fragment.sharedPref.getAppType().name.lowercase(Locale.getDefault())
                    )
                }
            }
            else -> {
                // Status 1 shows nothing, while any other value, including null, shows the error
                // message. The progress bar is hidden in both cases.
                val resultStatus = observedValue as Int?
                if (resultStatus == 1) {
                } else {
                    fragment.utility.showMessage("Sorry! something went wrong!")
                }
                (fragment.binding.first as ProgressBar).visibility = View.GONE
            }
        }
    }
}
