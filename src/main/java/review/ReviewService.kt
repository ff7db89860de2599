package review

import android.content.Context
import android.content.Intent
import reviewinternal.ReviewConnection
import reviewinternal.ReviewLogger

// The in-app review service of the Play Store. There is a connection only when the Play Store's
// review service can be found on this device.
class ReviewService(context: Context) {
    val context: Context = context.applicationContext ?: context
    val packageName: String = this.context.packageName

    val connection: ReviewConnection? =
        if (this.context.packageManager.queryIntentServices(Intent(SERVICE_ACTION).setPackage(PLAY_STORE_PACKAGE), 0).isEmpty()) null
        else ReviewConnection(this.context)

    companion object {
        const val SERVICE_ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE"
        const val PLAY_STORE_PACKAGE = "com.android.vending"

        @JvmField
        val logger = ReviewLogger("ReviewService")
    }
}
