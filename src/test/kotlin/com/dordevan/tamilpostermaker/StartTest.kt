package com.dordevan.tamilpostermaker

import backend.BackendServer
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.SplashScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
    }

    @Test
    fun launcherHandsOnToLandingPageWhichListsTheBackendsCategories() {
        val splash = Screens.launch(RuntimeEnvironment.getApplication())
        assertTrue(splash is SplashScreen)
        assertTrue(splash.isFinishing)
        val landing = Screens.next(splash) as LandingPage
        assertEquals(listOf("Festival", "Greetings"), landing.templates)
        assertEquals(listOf("Business", "Politics"), landing.recentItems)
    }
}
