// Stands in for Firebase Crashlytics' remote config listener.
package com.google.firebase.crashlytics.internal

class CrashlyticsRemoteConfigListener
