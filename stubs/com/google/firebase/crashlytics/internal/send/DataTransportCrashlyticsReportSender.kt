// Stands in for Firebase Crashlytics' report sender: reports are encoded and sent nowhere.
package com.google.firebase.crashlytics.internal.send

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

class DataTransportCrashlyticsReportSender {
    companion object {
        @JvmStatic
        fun a(report: CrashlyticsReport): ByteArray = report.json.toByteArray(Charsets.UTF_8)
    }
}
