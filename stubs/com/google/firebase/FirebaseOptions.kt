// Stands in for Firebase's FirebaseOptions: the settings an app was initialized with.
package com.google.firebase

class FirebaseOptions(val applicationId: String)
