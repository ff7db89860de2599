// Stands in for Firebase App Check's AppCheckTokenResult.
package com.google.firebase.appcheck

class AppCheckTokenResult(val token: String)
