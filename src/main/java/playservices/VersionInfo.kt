/*
 * Exposes the GOOGLE_PLAY_SERVICES_VERSION_CODE constant from GoogleApiAvailabilityLight as
 * requiredVersion.
 */
package playservices

import com.google.android.gms.common.GoogleApiAvailabilityLight

object VersionInfo {
    @JvmField
    val requiredVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
