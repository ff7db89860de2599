/*
 * Exposes a JavaScript-callable method that passes a blob URL to a TaskRunnable run on the
 * activity's UI thread.
 */
package app.webview

import android.webkit.JavascriptInterface
import app.tasks.TaskRunnable
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity

class WebImageBridge(val activity: CategoryListActivity) {
    @JavascriptInterface
    fun onImageReady(blobUrl: String) {
        activity.runOnUiThread(TaskRunnable(1, blobUrl, activity))
    }
}
