package state

import analytics.Analytics
import android.content.Context
import imaging.ImageLoader

/**
 * The shared parts a running task reaches through its app state.
 */
interface Lifecycle {
    fun getContext(): Context

    fun getAnalytics(): Analytics

    fun getCache(): ImageLoader

    fun getTracker(): Tracker

    fun getTransport(): Transport
}
