/*
 * Robolectric tests of starting a design and of pictures in the editor. They cover orientation and
 * ratio through the image chooser to the sticker editor, the custom ratio checks, the chooser's
 * tabs and skip warning, and the editor's gallery, camera and background pictures. Picked and
 * captured pictures are generated bitmaps of known size and colour, so each test can check a size
 * or pixel of what ends up on screen. Started screens are opened from recorded intents and their
 * results are fed back by hand; dialogs are answered through ShadowDialog.
 */
package com.dordevan.tamilpostermaker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.UI.ChooseRatioActivity
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import sticker.ImageSticker
import java.io.File

/** The picture jobs: a ratio and a picture start a design; the editor takes pictures as layers and backgrounds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureJobTest {
    /**
     * The application of the running test, used to build intents and to reach the package manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        BackendServer.start()
        Screens.grantPermissions()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun background(editor: MainActivity): Bitmap = (editor.binding.backgroundImage.drawable as BitmapDrawable).bitmap

    private fun blankEditor(): MainActivity {
        // An editor opened directly on a 90x160 white picture for a 1080x1920, 9:16 design, with
        // no ratio or chooser screen before it.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("imagelinkCrop", Screens.picture("blank.png", 90, 160, Color.WHITE).toString())
            .putExtra("IMAGE_WIDTH", 1080).putExtra("IMAGE_HEIGHT", 1920).putExtra("ratio", "9:16")
        return Screens.open(MainActivity::class.java, intent)
    }

    @Test
    fun aRatioAndAWebImageStartADesignWithThatBackground() {
        val landing = Screens.next(Screens.launch(app)) as LandingPage
        landing.binding.orientationButton.performClick()
        // The orientation dialog: Portrait or Landscape.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivPortrait).performClick()
        val ratios = Screens.next(landing) as ChooseRatioActivity
        // The first of covers.json: Square, 1080x1080.
        Screens.clickable(ratios.binding.recyclerView.getChildAt(0))!!.performClick()
        Screens.settle(500)
        val chooser = Screens.next(ratios) as ImageChooseActivity
        Screens.settle(2000)
        // The "Backgrounds" tab asks the image search: sunset_beach (640x427) and lotus_pond.
        assertEquals(2, chooser.imageAdapter.itemCount)
        Screens.clickable(chooser.binding.recyclerView.getChildAt(0))!!.performClick()
        Screens.settle(3000)
        Screens.crop(chooser)

        val editor = Screens.next(chooser) as EditorActivity
        // The Square ratio picked earlier travels on as IMAGE_WIDTH 1080 and ratio 1:1.
        assertEquals(1080, editor.intent.getIntExtra("IMAGE_WIDTH", 0))
        assertEquals("1:1", editor.intent.getStringExtra("ratio"))
        // The served picture (160x106) cropped square to the design's ratio, fitted to the preview.
        val cropped = BitmapFactory.decodeFile(Uri.parse(editor.intent.getStringExtra("imagelinkCrop")).path)
        val bg = (editor.templateImageView.drawable as BitmapDrawable).bitmap
        assertEquals(bg.width, bg.height)
        // Pixel (53, 53) is the centre of the 106 px square cropped from the 160x106 picture, and
        // it must match the centre of the fitted background.
        assertEquals(cropped.getPixel(53, 53), bg.getPixel(bg.width / 2, bg.height / 2))
        // No layers yet: the picture is the background, not a sticker on canvasLayout.
        assertEquals(0, EditorActivity.canvasLayout.childCount)
    }

    @Test
    fun aCustomRatioTakesOnlyWholeNumbersAboveZero() {
        val ratios = Screens.open(ChooseRatioActivity::class.java)
        ratios.binding.imageView.performClick()
        // A zero side, and a number too long for an Int, get the warning and start nothing.
        for ((width, height) in listOf("0" to "9", "16" to "99999999999")) {
            ratios.binding.widthInput.setText(width)
            ratios.binding.heightInput.setText(height)
            ratios.binding.submitButton.performClick()
            // nextStartedActivity is null when nothing was started, so each bad pair must start no
            // screen.
            assertNull(shadowOf(ratios).nextStartedActivity)
        }
        ratios.binding.widthInput.setText("16")
        ratios.binding.heightInput.setText("9")
        ratios.binding.submitButton.performClick()
        val chooser = shadowOf(ratios).nextStartedActivity
        val width = ratios.resources.displayMetrics.widthPixels
        // For 16:9 the height is the screen width over 16/9, truncated: a 1080 px wide screen
        // gives 1080 / 1.7777778 ≈ 607.5, so 607.
        assertEquals((width / (16f / 9)).toInt(), chooser.getIntExtra("IMAGE_HEIGHT", 0))
    }

    @Test
    fun theImageChoosersTabsLoadTheirPicturesAndSkipAsksForAPick() {
        val intent = Intent(app, ImageChooseActivity::class.java)
            .putExtra("IMAGE_WIDTH", 1080).putExtra("IMAGE_HEIGHT", 1080).putExtra("IS_FROM_RATIO", true)
        val chooser = Screens.open(ImageChooseActivity::class.java, intent)
        Screens.settle(2000)
        // The Backgrounds tab is selected first and shows its two pictures.
        assertEquals(2, chooser.imageAdapter.itemCount)
        // With no picture picked, skip shows the Please Select Image dialog and the chooser stays
        // open.
        chooser.binding.skipButton.performClick()
        assertEquals("Please Select Image", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString())
        assertFalse(chooser.isFinishing)

        // The Festival tab shows its own picture, kolam_art, in place of the Backgrounds ones.
        val tabs = chooser.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Festival" }.select()
        Screens.settle(2000)
        assertEquals(1, chooser.imageAdapter.itemCount)
    }

    @Test
    fun theEditorsImageButtonAddsAGalleryPictureAsALayer() {
        val editor = blankEditor()
        editor.binding.imageButton.performClick()
        Screens.settle(500)
        // "Camera" or "Gallery"
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        Screens.settle(500)
        // Screens.pick answers the gallery request with a 200x100 red picture, and the crop step
        // and the dialog that follow turn it into a layer.
        Screens.pick(editor, Screens.picture("pick.png", 200, 100, Color.RED))
        Screens.crop(editor)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(500)

        val layer = editor.binding.stickerView.stickersList.single() as ImageSticker
        val added = (layer.s as BitmapDrawable).bitmap
        // A width of 200 shows the layer keeps the picked size; (100, 50) is its centre.
        assertEquals(200, added.width)
        assertEquals(Color.RED, added.getPixel(100, 50))
    }

    @Test
    fun theEditorsCameraPhotoIsAddedAsALayer() {
        // A camera app on the phone.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.media.action.IMAGE_CAPTURE"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Take" } })
        // The resolve info above makes the capture intent resolve to an app, so the camera choice
        // can start it.
        val editor = blankEditor()
        editor.binding.imageButton.performClick()
        Screens.settle(500)
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        Screens.settle(500)
        val shot = shadowOf(editor).nextStartedActivityForResult
        // The camera writes its photo to the file it was given, then answers OK.
        val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // currentPhotoPath is the file the editor handed the camera; the photo is written there
        // before the OK result is delivered.
        File(editor.currentPhotoPath!!).outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The OK result carries no data intent, so the photo can only come from currentPhotoPath.
        shadowOf(editor).receiveResult(shot.intent, Activity.RESULT_OK, null)
        Screens.settle(500)
        Screens.crop(editor)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(500)

        val added = ((editor.binding.stickerView.stickersList.single() as ImageSticker).s as BitmapDrawable).bitmap
        assertEquals(Color.BLUE, added.getPixel(added.width / 2, added.height / 2))
    }

    @Test
    fun theEditorsBackgroundIsReplacedByAPictureChosenForIt() {
        val editor = blankEditor()
        editor.binding.layersButton.performClick()
        Screens.settle(500)
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(1008, request.requestCode)
        val chooser = Screens.open(ImageChooseActivity::class.java, request.intent)
        (chooser.binding.emptyImage as ImageView).performClick()
        Screens.settle(500)
        Screens.pick(chooser, Screens.picture("gallery.png", 300, 300, Color.GREEN))
        Screens.crop(chooser)
        assertTrue(chooser.isFinishing)
        shadowOf(editor).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        Screens.settle(500)

        val bg = background(editor)
        // The green 300x300 pick fills the centre of the background, so the blank white picture
        // was replaced.
        assertEquals(Color.GREEN, bg.getPixel(bg.width / 2, bg.height / 2))
    }
}
