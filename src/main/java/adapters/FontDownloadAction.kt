/*
 * When invoked, builds a type-2 BackgroundTask from the font row's binding, loader and holder and
 * posts it to the UI thread; OptionsAdapter hands this action to its download task.
 */
package adapters

import binding.ItemFontBinding
import android.app.Activity
import android.content.Context
import com.dordevan.tamilpostermaker.UI.MainActivity

class FontDownloadAction(
    activity: MainActivity,
    val binding: ItemFontBinding,
    val loader: FontLoadCallback,
    val adapter: FontHolder
) : () -> Unit {

    val context: Context = activity

    override fun invoke() {
        val task = BackgroundTask(
            binding,
            loader,
            adapter,
            2 // type
        )
        (context as Activity).runOnUiThread(task)
    }
}
