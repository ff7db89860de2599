package com.dordevan.tamilpostermaker

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AlertDialog
import adapters.MultiTypeAdapter
import backend.BackendServer
import app.util.PosterUtils
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.ShareActivity
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sticker.TextSticker
import java.io.File

/** The poster job: from the landing page's start button, pick a template from the list, it opens in the editor, save it and share it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateJobTest {
    @Before
    fun start() {
        BackendServer.start()
        Screens.grantPermissions()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun aTemplateFromTheListOpensInTheEditorAndIsSavedForSharing() {
        val landing = Screens.next(Screens.launch(RuntimeEnvironment.getApplication())) as LandingPage
        landing.binding.startButton.performClick()
        val list = Screens.next(landing) as TemplateListActivity
        // The first tab (the backend's "Festival" thumbnails, as the landing page lists them) holds
        // pongal_wishes (free) and tamil_new_year (pro).
        val templates = Screens.shownList(list, MultiTypeAdapter::class.java)!!
        assertEquals(2, templates.adapter!!.itemCount)
        templates.getChildAt(0).performClick()
        Screens.settle(5000)

        val editor = Screens.next(list) as MainActivity
        assertEquals("pongal_wishes", editor.intent.getStringExtra("templateID"))
        assertNotNull((editor.binding.backgroundImage.drawable as BitmapDrawable).bitmap)
        val layers = editor.binding.stickerView.stickersList
        assertTrue(layers.any { it is TextSticker })
        assertEquals(2, layers.size)

        // A free user is offered the watermark's removal first; "NO, Thanks" saves as it is.
        editor.binding.doneButton.performClick()
        Screens.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Screens.settle(6000)

        val share = Screens.next(editor) as ShareActivity
        val saved = File(share.intent.getStringExtra("SAVED_FILE_PATH")!!)
        val picture = BitmapFactory.decodeFile(saved.path)
        assertEquals(1920, picture.width)
        assertEquals(1080, picture.height)
        // The free user's poster carries the watermark: it is the design as drawn, with the label on it.
        val view = editor.binding.stickerView
        val design = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val plain = Bitmap.createScaledBitmap(design, 1920, 1080, true)
        val marked = plain.copy(Bitmap.Config.ARGB_8888, true).also { PosterUtils.stampWatermark(it, editor) }
        assertFalse(picture.sameAs(plain))
        assertTrue(picture.sameAs(marked))
    }

    @Test
    fun aFreeUsersTapOnAProPosterShowsTheProDialog() {
        val posters = Screens.open(PostersListActivity::class.java)
        // election_poster, the second of posters.json, is pro.
        val list = Screens.shownList(posters, MultiTypeAdapter::class.java)!!
        list.scrollToPosition(1)
        Screens.settle(200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Screens.settle(500)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.bUpgrade).visibility)
        assertNull(shadowOf(posters).nextStartedActivity)
    }
}
