// Stands in for Google Play services' Api (play-services-base): an API and its client.
package com.google.android.gms.common.api

class Api {
    interface Client {
        fun disconnect()

        fun disconnect(reason: String)

        fun requiresGooglePlayServices(): Boolean

        fun getMinApkVersion(): Int
    }
}
