/*
 * Sets up process-wide services at app start: OneSignal push messaging, using the app id from
 * string resources, the ad SDK, and an app-open ad manager. The class registers itself for
 * activity callbacks and as a process lifecycle observer, and it assigns the ad manager
 * afterwards. Of the activity callbacks, only onActivityStarted has a body, and that body just
 * reads appOpenAdManager.
 */
package com.dordevan.tamilpostermaker.support

import adsdk.AdsInitializer
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import appopen.AppOpenAdManager
import com.onesignal.OneSignal
import com.dordevan.tamilpostermaker.R

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // Fails if the ad manager has not been created in onCreate yet
        appOpenAdManager
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onCreate() {
        super.onCreate()
        OneSignal.initWithContext(this)
        OneSignal.setAppId(resources.getString(R.string.one_signal_id))
        // Requests push permission with the fallback flag set to false and no result callback.
        OneSignal.promptForPushNotifications(false, null)
        registerActivityLifecycleCallbacks(this)
        AdsInitializer.getInstance().initialize(this) { }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Application.onCreate runs before any activity starts, so this lateinit field is set
        // before onActivityStarted reads it.
        appOpenAdManager = AppOpenAdManager(5)
        val sharedPreferences: SharedPreferences = getSharedPreferences("TamilThumb", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
    }
}
