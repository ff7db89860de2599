// Stands in for Smart Lock's CredentialsClient (play-services-auth): no saved accounts on this machine.
package com.google.android.gms.auth.api.credentials

import com.google.android.gms.common.api.GoogleApiClient

class CredentialsClient {
    private val client = object : GoogleApiClient() {}

    fun asGoogleApiClient(): GoogleApiClient = client
}
