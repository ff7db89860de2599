/*
 * Gathers unrelated deferred actions into one Runnable, with type choosing how target is cast and
 * what runs. The branches cover focusing text input, leaving the splash screen, payment feedback,
 * a list loading row, activity recreation, menu invalidation, lifecycle pause and stop dispatch,
 * emoji font metadata loading, result delivery and text field icon updates. A mismatched pair of
 * type and target fails with ClassCastException at the first cast. The runnable keeps no state of
 * its own beyond target and type.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.PendingRunnable
import androidx.activity.FullyDrawnReporting
import androidx.lifecycle.ProcessLifecycleCounters
import androidx.lifecycle.Lifecycle
import com.firebase.ui.auth.ui.InvisibleFragmentBase
import com.firebase.ui.auth.ui.email.EmailLinkFragment
import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallations
import com.dordevan.tamilpostermaker.UI.InputTextActivity
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.SplashScreen
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import emoji.FontMetadataLoader
import files.BufferUtils
import androidx.core.provider.FontsContractCompat
import metadata.EmojiMetadataRepo
import parsing.MetadataReader
import persistence.GuardedStore
import recreate.RecreateCallbacks
import recreate.RecreateHelper
import results.ResultHolder
import app.tasks.TransportContextsTask
import sheets.StateSettlingTracker
import tasks.DeferredTask
import textfield.ClearIconDelegate
import textfield.DropdownIconDelegate
import trace.TraceSections
import ui.FragmentHolder
import java.lang.reflect.Method
import java.util.ArrayList

/** Runs one of several deferred actions on [target], selected by [type]. */
class DispatchRunnable(val target: Any, val type: Int) : Runnable {
  override fun run() {
    when (type) {
      0 -> {
        // After focusing, the caret moves to the end of the text, so text of length 5 puts it at
        // index 5.
        val t=target as InputTextActivity
        (t.binding.inputText as EditText).requestFocus()
        (t.binding.inputText as EditText).setSelection((t.binding.inputText as EditText).text.length)
      }
      1 -> {
        val t=target as SplashScreen
          t.startActivity(Intent(t.applicationContext, LandingPage::class.java))
          // Finishing the splash keeps it off the back stack, so Back from the landing page does
          // not return to it.
          t.finish()
      }
      2 -> {
        val t=target as SubscriptionActivity
        // An exception from the dialog or the toast is caught and ignored.
        try {
          t.showLoadingDialog()

          Toast.makeText(t,"Payment successfully received ",Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
        }
      }
      3 -> {
        val t=target as UserTemplateListActivity
               // showLoader stops the loading row from being inserted twice. The row goes at index
               // templates.size, so 20 templates put it at index 20.
               if(!t.userTemplateAdapter.showLoader) {
                t.userTemplateAdapter.showLoader = true
                t.userTemplateAdapter.notifyItemRangeInserted(t.userTemplateAdapter.templates.size,1)
              }
      }
      4 -> {
        val t=target as TransportContextsTask
      }
      5 -> {
        val t=target as Activity
        // Recreates the activity; on API 26/27 the relaunch goes through the main thread by reflection.
        (t).run {
          // A finishing activity is not recreated.
          if (isFinishing) return
          val mainLooper=RecreateHelper.mainHandler
          val recreateMethod: Method? = RecreateHelper.relaunchMethod
          val version=Build.VERSION.SDK_INT
          if (version >= 28) {
            recreate()
          } else {
            // On API 26 and 27 the reflective relaunch needs relaunchMethod, so without it the
            // plain recreate is used.
            if (version == 26 || version == 27) {
              if (recreateMethod==null) {
                recreate()
                return
              }
            }
            // If neither stop method was resolved, the reflective path cannot run, so the plain
            // recreate is used.
            if (RecreateHelper.stopMethod == null && RecreateHelper.legacyStopMethod == null) {
              recreate()
              return
            }
            try {
              // The token and the main thread object are read by reflection, and a null for either
              // falls back to the plain recreate.
              val o=RecreateHelper.tokenField[t]?:return recreate()
              val activity=RecreateHelper.mainThreadField[t]?:return recreate()
              val application=application
              val destroyCallback=RecreateCallbacks(t)
              application.registerActivityLifecycleCallbacks(destroyCallback)
              // The destroy callback is registered and this task is queued on the main handler
              // before the relaunch call.
              mainLooper.post(DeferredTask(5,destroyCallback,o))
              val isOAndMrRecreate=if(version == 26 || version == 27) 1 else 0
              try {
                if (isOAndMrRecreate==1) {
                  // Only API 26 and 27 invoke the reflective relaunch on the main thread object
                  // with the token. Other versions below 28 call recreate.
                  recreateMethod?.invoke(activity, o, null, null, 0, false, null, null, false, false)
                } else t.recreate()
              } finally {
                // Posting from finally queues the follow-up task even when the relaunch call
                // throws.
                mainLooper.post(DeferredTask(6,application,destroyCallback))
              }

            } catch (th: Throwable) {
              // Any failure in the reflective path ends in a plain recreate.
              recreate()
            }
          }
        }
      }
      6 -> {
        val t=target as String
        Log.d("MYTAG","onPageFinished: $t")
      }
      7 -> {
        val t=target as ComponentActivity
        t.invalidateMenu()
      }
      8 -> {
        val t=target as PendingRunnable
        val runnable=t.runnable
        if (runnable != null) {
          runnable.run()
          // Clearing the field after running makes this one-shot, so a second run finds null and
          // does nothing.
          t.runnable = null
        }
      }
      9 -> {
        val t=target as FullyDrawnReporting
        FullyDrawnReporting.reportIfReady(t)
      }
      10 -> {
        val t=target as ProcessLifecycleCounters
        val f = t.dispatcher
        // Pause is sent only if no activity is resumed when this runs, so a resume before then
        // suppresses it.
        if (t.resumedCounter == 0) {
          t.pauseSent = true
          f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        // ON_STOP needs both startedCounter == 0 and pauseSent, and pauseSent is set just above
        // when resumedCounter is 0.
        if (t.startedCounter == 0 && t.pauseSent) {
          f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
          t.stopSent = true
        }
      }
      11 -> {
        val t=target as FirebaseInstallations
        FirebaseInstallations.d(t)
      }
      12 -> {
        val t=target as InvisibleFragmentBase
        t.k0=0L
        t.j0.visibility = View.GONE
        t.h0.visibility = View.GONE
      }
      13 -> {
        val t=target as FontMetadataLoader
        // The lock guards only the callback check. A null callback returns early without fetching
        // or cleanup.
        synchronized(t.lock) {
          if (t.callback == null) {
            return
          }
        }
        try {
          val fetchFonts = t.fetchFont()
          val fontResultCode = fetchFonts.resultCode
          if (fontResultCode == 2) {
            synchronized(t.lock) {
            }
          }
          // Any non-zero code, including 2, is thrown and lands in the catch below, which reports
          // onFailed.
          if (fontResultCode != 0) {
            throw RuntimeException("fetchFonts result is not OK. ($fontResultCode)")
          }

          // The trace sections nest, with buildTypeface enclosing MetadataRepo.create. Each end
          // sits in a finally, so the sections close even if reading the buffer throws.
          val metadataRepoLoader = try {
            TraceSections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val typeface = FontsContractCompat.buildTypeface(
              t.context, null, arrayOf(fetchFonts)
            )
            val buffer = BufferUtils.mapUri(
              t.context, fetchFonts.uri
            )
            if (buffer == null || typeface == null) {
              throw RuntimeException("Unable to open file.")
            }
            try {
              TraceSections.begin("EmojiCompat.MetadataRepo.create")
              EmojiMetadataRepo(
                typeface,  MetadataReader.read(buffer)
              )
            } finally {
              TraceSections.end()
            }
          } finally {
            TraceSections.end()
          }
          // The callback is read again under the lock because it can change while the font loads
          // without the lock held.
          synchronized(t.lock) {
            t.callback?.onLoaded(metadataRepoLoader)
          }
          // cleanup runs on both the success path and the failure path.
          t.cleanup()
        } catch (e: Throwable) {
          synchronized(t.lock) {
            t.callback?.onFailed(e)
          }
          t.cleanup()
        }
      }
      14 -> {
        val t=target as FragmentHolder
        (t.fragment as EmailLinkFragment).n0.visibility = View.VISIBLE
      }
      15 -> {
        val t=target as View
        t.requestFocus()
      }
      16 -> {
        val t=target as SubmitConfirmationCodeFragment
        t.d0()
      }
      17 -> {
        val t=target as ResultHolder
        val task =t.result
        if (task!=null) {
          val result=task.value
          if (result != null) {
            synchronized(t) {
              // Listeners are copied before the loop, so a listener that changes t.listeners
              // during onResult does not disturb the iteration.
              for (listener in ArrayList(t.listeners)) {
                listener.onResult(result)
              }
            }
          } else {
            // A task whose value is null is passed to fail with the task's error.
            t.fail(task.error)
          }
        }
      }
      18 -> {
        val t=target as StateSettlingTracker
        t.posted = false
        val sideSheetBehavior = t.behavior as SideSheetBehavior<*>

      }
      19 -> {
        val t=target as ClearIconDelegate
        t.updateIcon(true)
      }
      else -> {
        val t=target as DropdownIconDelegate
        // The popup state is read once and used for both the icon and the stored flag, so the two
        // agree.
        val isShow = t.autoCompleteView.isPopupShowing
        t.updateIcon(isShow)
        t.popupShowing = isShow
      }
    }
  }
}
