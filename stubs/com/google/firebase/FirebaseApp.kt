// Stands in for Firebase's FirebaseApp: named app instances that hold the application context and options.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context, val name: String, val options: FirebaseOptions) {

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"
        private val apps = HashMap<String, FirebaseApp>()

        @JvmStatic
        fun getInstance(): FirebaseApp {
            synchronized(apps) {
                // The library's content provider initializes the default app at process start; here
                // it is made on first use from the running application.
                if (!apps.containsKey(DEFAULT_APP_NAME)) {
                    val application = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?
                        ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
                    initializeApp(application)
                }
                return apps[DEFAULT_APP_NAME]!!
            }
        }

        @JvmStatic
        fun getInstance(name: String): FirebaseApp {
            if (name == DEFAULT_APP_NAME) return getInstance()
            synchronized(apps) {
                return apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
            }
        }

        /**
         * This builds options from the package name alone and throws through the check below when
         * the default app already exists. Firebase instead returns the existing default app, or
         * null when no options are found in the app's resources.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            initializeApp(context, FirebaseOptions(context.packageName), DEFAULT_APP_NAME)

        @JvmStatic
        fun initializeApp(context: Context, options: FirebaseOptions, name: String): FirebaseApp {
            synchronized(apps) {
                check(!apps.containsKey(name)) { "FirebaseApp name $name already exists!" }
                val app = FirebaseApp(context.applicationContext ?: context, name, options)
                apps[name] = app
                return app
            }
        }
    }
}
