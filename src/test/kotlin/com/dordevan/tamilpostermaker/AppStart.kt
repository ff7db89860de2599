package com.dordevan.tamilpostermaker

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`): starts the app as its users do, with
 * Robolectric as its host and the backend stand-in up: the application, the launcher activity, then
 * each screen it hands on to. Prints the screens it opened and saves a picture of each in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        BackendServer.start()
        try {
            var screen: Activity? = Screens.launch(RuntimeEnvironment.getApplication())
            var opened = 0
            while (screen != null && opened++ < 5) {
                println("opened ${screen.javaClass.simpleName}: ${Screens.save(screen)}")
                screen = Screens.next(screen)
            }
        } finally {
            BackendServer.stop()
        }
    }
}
