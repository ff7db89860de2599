// Stands in for Firebase's Kotlin entry object `Firebase` (com.google.firebase).
package com.google.firebase

object Firebase
