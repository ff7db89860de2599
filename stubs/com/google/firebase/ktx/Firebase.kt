// Stands in for Firebase's older Kotlin entry object `Firebase` (com.google.firebase.ktx).
package com.google.firebase.ktx

object Firebase
