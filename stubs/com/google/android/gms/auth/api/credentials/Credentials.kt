// Stands in for Smart Lock's Credentials entry point (play-services-auth): hands out a CredentialsClient.
package com.google.android.gms.auth.api.credentials

import android.content.Context

object Credentials {
    @JvmStatic
    fun getClient(context: Context): CredentialsClient = CredentialsClient()
}
