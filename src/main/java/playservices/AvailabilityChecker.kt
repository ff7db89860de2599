package playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight

// Whether Google Play services of at least a given version are on this device (0 = available).
class AvailabilityChecker {
    fun checkAvailability(context: Context, minApkVersion: Int): Int =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minApkVersion)

    companion object {
        @JvmField
        val INSTANCE = AvailabilityChecker()
    }
}
