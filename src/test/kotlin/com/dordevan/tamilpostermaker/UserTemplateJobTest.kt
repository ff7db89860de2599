/*
 * Runs the user-template flow under Robolectric against the local backend. The backend is started
 * before each test and stopped after it, so every run starts from a new copy of its data. The one
 * test walks three screens in order: the list, then the detail screen, then the editor. Each
 * screen is taken from the one before it, with waits while the template downloads and loads.
 */
package com.dordevan.tamilpostermaker

import backend.BackendServer
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateDetailedViewActivity
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Users' templates: the backend's approved ones are listed; one is viewed, downloaded and opened in the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserTemplateJobTest {
    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun aUserTemplateIsDownloadedAndOpensInTheEditor() {
        val list = Screens.open(UserTemplateListActivity::class.java)
        // Only user_design_1 of the two uploads is approved.
        assertEquals(1, list.userTemplateAdapter.itemCount)
        // Anonymous sign-in is only started here, and its result is not awaited before the card is
        // tapped.
        FirebaseAuth.getInstance().signInAnonymously()
        list.binding.recyclerView.getChildAt(0).findViewById<android.view.View>(R.id.card).performClick()
        val detail = Screens.next(list) as UserTemplateDetailedViewActivity
        assertEquals("Kavya", detail.binding.userNameText.text.toString())

        detail.binding.actionButton.performClick()
        Screens.settle(3000)
        val editor = Screens.next(detail) as MainActivity
        // The editor must be asked for the approved upload that was tapped, so the templateID
        // extra has to name user_design_1.
        assertEquals("user_design_1", editor.intent.getStringExtra("templateID"))
        Screens.settle(1000)
        // A non-empty sticker list is the sign that the downloaded template's layers reached the
        // editor.
        assertTrue(editor.binding.stickerView.stickersList.isNotEmpty())
    }
}
