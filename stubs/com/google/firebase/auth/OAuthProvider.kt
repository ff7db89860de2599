// Stands in for Firebase Auth's OAuthProvider.
package com.google.firebase.auth

class OAuthProvider(val providerId: String)
