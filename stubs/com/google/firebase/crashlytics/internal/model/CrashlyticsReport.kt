// Stands in for Firebase Crashlytics' CrashlyticsReport.
package com.google.firebase.crashlytics.internal.model

class CrashlyticsReport(val json: String)
