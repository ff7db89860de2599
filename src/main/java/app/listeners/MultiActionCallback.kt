/*
 * One Function1 class whose kind picks the behaviour and decides how target and the argument are
 * cast. Kinds 0 to 4 feed data into screens (loading-dialog progress, poster template lists, share
 * status, sticker lists) or resume a coroutine continuation. Kinds 5 to 8 forward a position to an
 * adapter, cancel a crop activity or settle a FileStore; the rest are small string and collection
 * helpers. A kind whose target has the wrong type fails with ClassCastException at the cast.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.auth.TemplateManager
import adapters.OptionsAdapter
import androidx.navigation.NavBackStackEntry
import com.canhub.cropper.CropImageActivity
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.ShareActivity
import com.dordevan.tamilpostermaker.UI.StickersFromCloud.StickerFragment
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import com.dordevan.tamilpostermaker.model.stickerCategory.Stickers.Stickers
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import state.ProgressState

class MultiActionCallback(val target: Any, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                val state = p1 as ProgressState
                // Only status 2 reaches the dialog. A null value becomes -1, so the flag passed is
                // true only from 10 upward: 12 gives true, 9 gives false.
                if (state.status == 2) {
                    val context = target as LandingPage
                    context.utility.showLoadingDialog((state.value ?: -1).toInt() >= 10
                    )
                }
                Unit
            }

            1 -> {
                val response = p1 as MainTemplateList?
                val activity = target as PostersListActivity

                if (response != null) {
                    // Templates are appended to the list already held rather than replacing it.
                    response.effects_list?.let { activity.templates.addAll(it) }
                }

                // A null response, a null list and an empty list all show the empty text; a list
                // with items hides it.
                if (response?.effects_list != null) {
                    val effectsList = response.effects_list
                    if (effectsList != null && effectsList.size == 0) {
                        activity.binding.emptyText.visibility = View.VISIBLE
                    } else {
                        activity.binding.emptyText.visibility = View.GONE
                    }
                } else {
                    activity.binding.emptyText.visibility = View.VISIBLE
                }


                activity.binding.progressBar.visibility = View.GONE
                activity.templatesAdapter.notifyDataSetChanged()
                Unit
            }

            2 -> {
                val source = p1 as String?
                val context = target as ShareActivity

                // Any other string leaves both views as they are.
                if (source == "Sucesss") {
                    TemplateManager.stateLock.setValue("Done")
                    context.binding.successView.visibility = View.VISIBLE
                    context.binding.pendingView.visibility = View.INVISIBLE
                }
                Unit
            }

            3 -> {
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }

            4 -> {
                val response = p1 as Stickers?
                val target = target as StickerFragment

                target._binding.progressBar.visibility = View.GONE

                // The data is copied into a new ArrayList before it is given to the adapter.
                val stickerList = response?.data?.let { ArrayList(it) }

                if (stickerList != null) {
                    target.stickerAdapter.apply {
                        items = stickerList
                        notifyDataSetChanged()
                    }
                } else {
                    Log.e("StickerFragment", "Data is null or empty")
                }
                Unit
            }

            5 -> {
                // The number is truncated to Int before it goes to the adapter.
                val position = (p1 as Number).toInt()
                (target as OptionsAdapter).e(position)
                Unit
            }

            6 -> {
                val it = p1 as Throwable?
                Unit
            }
            7 -> {
                val it = p1 as Any
                (target as CropImageActivity).setResultCancel()
                Unit
            }
            // Only a non-null cause records a FinalState on the store.
            8 -> {
                (p1 as Throwable?)?.let { cause ->
                    (target as coroutine.FileStore).state = coroutine.FinalState(cause)
                }

                // This removal runs whether or not a cause was passed, and happens under the lock
                // on activeFilesLock.
                synchronized(coroutine.FileStore.activeFilesLock) {
                    coroutine.FileStore.activeFiles.remove((target as coroutine.FileStore).file.absolutePath)
                }
                Unit
            }

            9 -> {
                // Turns one collection item into text, printing a marker string instead when the
                // item is the collection itself.
                if (p1 === target as Collection<*>) "(this Collection)" else p1.toString()
            }

            // Compares with ==, so a null argument gives false against the non-null target.
            10 -> {
                (p1 as String?) == target as String
            }

            11 -> {
                val value = p1 as String
                // Returns false for every string.
                false
            }
            12 -> {
                val it = p1 as NavBackStackEntry
                Unit
            }
            else -> {
                (target as CharSequence).substring(p1 as IntRange)
            }

        }
    }

}
