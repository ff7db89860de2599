// Stands in for Firebase's InternalTokenResult (an auth token).
package com.google.firebase.internal

class InternalTokenResult(val token: String?)
