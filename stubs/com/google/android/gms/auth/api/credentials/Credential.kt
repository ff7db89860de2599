// Stands in for Smart Lock's Credential (play-services-auth): a saved account.
package com.google.android.gms.auth.api.credentials

class Credential(val id: String, val name: String?, val accountType: String?)
