// Stands in for Firebase's FirebaseCommonRegistrar: the platform facts it reports about the device.
package com.google.firebase

import android.content.Context
import android.os.Build

class FirebaseCommonRegistrar {
    companion object {
        /** The installer package name. */
        @JvmStatic
        fun a(context: Context): String = context.packageManager.getInstallerPackageName(context.packageName) ?: ""

        /** The target SDK. */
        @JvmStatic
        fun b(context: Context): String = context.applicationInfo.targetSdkVersion.toString()

        /** The min SDK. */
        @JvmStatic
        fun c(context: Context): String = context.applicationInfo.minSdkVersion.toString()

        /** The device kind. */
        @JvmStatic
        fun d(context: Context): String = if (Build.TYPE == "user") "" else Build.TYPE
    }
}
