// Stands in for Firebase Auth's OAuthCredential.
package com.google.firebase.auth

class OAuthCredential(provider: String, val idToken: String?, val accessToken: String?) : AuthCredential(provider)
