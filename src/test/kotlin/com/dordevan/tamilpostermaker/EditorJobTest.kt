/*
 * Robolectric tests of the editor on the first template in the list. Each test opens the template
 * list, clicks the first entry and drives MainActivity through its bindings. It then checks the
 * sticker canvas and the layers list. Robolectric only records the screens an activity starts, so
 * screens started for a result are opened by hand from the recorded intent, and their result is
 * fed back to the editor. The backend is started and permissions granted before each test, and the
 * backend is stopped after it. Touches are sent as synthetic MotionEvents at sticker centres or
 * icon positions.
 */
package com.dordevan.tamilpostermaker

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import adapters.ContentAdapter
import adapters.MultiTypeAdapter
import backend.BackendServer
import com.dordevan.tamilpostermaker.UI.InputTextActivity
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.StickerAdapterActivity
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sticker.ImageSticker
import sticker.TextSticker
import java.io.File

/**
 * The editor's own jobs on an open template: adding text, adding a sticker from the backend,
 * styling a text from the text tools, removing a layer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorJobTest {
    @Before
    fun start() {
        // Every test loads its template from the backend, so the backend must be up before
        // openEditor runs.
        BackendServer.start()
        Screens.grantPermissions()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /** Opens the first template of the list in the editor, as TemplateJobTest does. */
    private fun openEditor(): MainActivity {
        val list = Screens.open(TemplateListActivity::class.java)
        // The first child row of the shown list is clicked, and the screen that click starts must
        // be the editor, or the cast below throws.
        Screens.shownList(list, MultiTypeAdapter::class.java)!!.getChildAt(0).performClick()
        Screens.settle(5000)
        return Screens.next(list) as MainActivity
    }

    /** Types [words] into the text screen that [editor] started last and hands its answer back. */
    private fun typeText(editor: MainActivity, words: String) {
        // nextStartedActivityForResult takes the editor's oldest unread start-for-result from a
        // queue. Call typeText right after the click that started the text screen, and use each
        // request once.
        val started = shadowOf(editor).nextStartedActivityForResult
        val input = Screens.open(InputTextActivity::class.java, started.intent)
        (input.binding.inputEditText as EditText).setText(words)
        // Clicking items is what ends the text screen; the assert checks that it is finishing, so
        // its result is ready.
        input.binding.items.performClick()
        assertTrue(input.isFinishing)
        // The finished text screen's result code and intent are delivered to the editor as its
        // activity result.
        shadowOf(editor).receiveResult(started.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        Screens.settle(300)
    }

    @Test
    fun typedTextIsAddedToTheCanvas() {
        val editor = openEditor()
        editor.binding.textButton.performClick()
        typeText(editor, "வணக்கம் Hello")

        val added = editor.binding.stickerView.stickersList.last() as TextSticker
        assertEquals("வணக்கம் Hello", added.text.toString())
        // Three layers: the template's picture and text, plus the typed one.
        assertEquals(3, editor.binding.layersRecycler.adapter!!.itemCount)
    }

    @Test
    fun theMenusTextEditorWithAPictureSelectedAddsANewText() {
        val editor = openEditor()
        // The template's picture is selected by tapping its mapped centre, and the assert confirms
        // the tap chose it and not the text.
        val picture = editor.binding.stickerView.stickersList.first { it is ImageSticker }
        val centre = picture.mappedCenterPoint
        tap(editor.binding.stickerView, centre.x, centre.y)
        assertSame(picture, editor.binding.stickerView.currentSticker)
        // With a picture selected, this button still leads to the text screen, and the new text is
        // added beside the template's own text, as the list of texts then shows.
        editor.binding.mainMenu.alignCenterButton.performClick()
        typeText(editor, "புதிய")

        val texts = editor.binding.stickerView.stickersList.filterIsInstance<TextSticker>().map { it.text.toString() }
        assertEquals(listOf("இனிய பொங்கல் நல்வாழ்த்துகள்", "புதிய"), texts)
    }

    @Test
    fun aStickerPickedFromTheBackendsListIsAddedToTheCanvas() {
        val editor = openEditor()
        editor.binding.effectsButton.performClick()
        val started = shadowOf(editor).nextStartedActivityForResult
        val picker = Screens.open(StickerAdapterActivity::class.java, started.intent)
        Screens.settle(2000)
        // The first tab holds the backend's "Flowers": rose, lotus, jasmine.
        val stickers = Screens.shownList(picker, ContentAdapter::class.java)!!
        assertEquals(3, stickers.adapter!!.itemCount)
        stickers.getChildAt(0).findViewById<View>(R.id.image_view).performClick()
        Screens.settle(3000)
        assertTrue(picker.isFinishing)
        // The picker answers with a file path under stickerPath; only its file name is compared.
        val path = shadowOf(picker).resultIntent.getStringExtra("stickerPath")!!
        assertEquals("rose.png", File(path).name)

        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // A dialog follows the result, and its positive button has to be clicked before the
        // sticker appears on the canvas.
        Screens.settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(300)

        val layers = editor.binding.stickerView.stickersList
        // Three: the template's two layers and the rose.
        assertEquals(3, layers.size)
        val added = layers.last() as ImageSticker
        // the backend's 128 px rose
        assertEquals(128, (added.drawable as BitmapDrawable).bitmap.width)
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // Down and up at one point, 50 ms apart and sharing downTime t, form a tap with no move
        // between them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        Screens.settle(200)
    }

    @Test
    fun aTappedTextTakesTheFontColourOpacityStrokeAndShadowChosenInTheTextTools() {
        val editor = openEditor()
        val text = editor.binding.stickerView.stickersList.first { it is TextSticker } as TextSticker
        val centre = text.mappedCenterPoint
        tap(editor.binding.stickerView, centre.x, centre.y)
        // Tapping the text brings up the main menu, which holds the text tools used below.
        assertTrue(editor.binding.mainMenu.root.isShown)

        editor.binding.mainMenu.fontButton.performClick()
        Screens.settle(200)
        // the first of the app's own fonts (assets/fonts)
        editor.binding.mainMenu.localFontsRecycler.getChildAt(0).performClick()
        assertEquals("fonts/English.ttf", text.fontPath)

        editor.binding.mainMenu.textColorButton.performClick()
        Screens.settle(200)
        // color.json's third colour
        editor.binding.mainMenu.colorsRecycler.getChildAt(2).findViewById<View>(R.id.colorView).performClick()
        assertEquals(Color.parseColor("#F44336"), text.textColor)
        editor.binding.mainMenu.styleButton.performClick()
        // Half of the bar's max is expected to give an alpha of 127, half of 255.
        editor.binding.mainMenu.opacitySeekBar.progress = editor.binding.mainMenu.opacitySeekBar.max / 2
        assertEquals(127, text.textAlpha)

        // stroke and shadow panels: a width or radius, then a colour from the colours beside them
        editor.binding.mainMenu.strokeButton.performClick()
        // One colorsRecycler serves both panels; a colour goes to the property of the panel opened
        // last, here stroke with child 0, black, and later shadow with child 5.
        editor.binding.mainMenu.strokeSeekBar.progress = 6
        Screens.settle(200)
        editor.binding.mainMenu.colorsRecycler.getChildAt(0).findViewById<View>(R.id.colorView).performClick()
        assertEquals(6, text.strokeSize)
        assertEquals(Color.parseColor("#000000"), text.strokeColor)
        editor.binding.mainMenu.shadowButton.performClick()
        editor.binding.mainMenu.shadowSeekBar.progress = 4
        Screens.settle(200)
        editor.binding.mainMenu.colorsRecycler.getChildAt(5).findViewById<View>(R.id.colorView).performClick()
        // The shadow radius is a Float and the stroke size an Int, hence 4f against 6.
        assertEquals(4f, text.shadowRadius)
        assertEquals(Color.parseColor("#3F51B5"), text.shadowColor)
    }

    @Test
    fun aLayerPickedFromTheLayerListIsDeletedByItsIcon() {
        val editor = openEditor()
        val canvas = editor.binding.stickerView
        editor.binding.layersIcon.performClick()
        // The assert below requires the list to be shown after these two clicks.
        editor.binding.layersIcon.performClick()
        Screens.settle(200)
        val layers = editor.binding.layersRecycler
        assertTrue(layers.isShown)
        // the template's layers in order: its image, then its text
        layers.getChildAt(1).performClick()
        val text = canvas.currentSticker as TextSticker

        // the icons take their places around the selection as the canvas is drawn
        canvas.draw(Canvas(Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)))
        // Index 0 is taken as the delete icon; its x and y are only placed by the draw above.
        val delete = canvas.icons[0]
        tap(canvas, delete.x, delete.y)

        // Only the picture is left, and the layers list follows the canvas down to one row.
        assertEquals(1, canvas.stickerCount)
        assertTrue(text !in canvas.stickersList)
        assertEquals(1, layers.adapter!!.itemCount)
    }

    @Test
    fun aDoubleTappedTextIsEditedInTheTextScreen() {
        val editor = openEditor()
        val text = editor.binding.stickerView.stickersList.first { it is TextSticker } as TextSticker
        val centre = text.mappedCenterPoint
        tap(editor.binding.stickerView, centre.x, centre.y)
        // The second tap falls on a text that is already selected and opens the text screen, which
        // shows that text.
        tap(editor.binding.stickerView, centre.x, centre.y)

        val started = shadowOf(editor).nextStartedActivityForResult
        val input = Screens.open(InputTextActivity::class.java, started.intent)
        val field = input.binding.inputEditText as EditText
        assertEquals("இனிய பொங்கல் நல்வாழ்த்துகள்", field.text.toString())
        field.setText("பொங்கலோ பொங்கல்")
        input.binding.items.performClick()
        shadowOf(editor).receiveResult(started.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        Screens.settle(300)

        // The same TextSticker object holds the new words and the count stays at 2, so the edit
        // changes the text in place and adds no layer.
        assertEquals("பொங்கலோ பொங்கல்", text.text.toString())
        assertEquals(2, editor.binding.stickerView.stickerCount)
    }

    @Test
    fun aTappedImageIsEnlargedByItsSizeIconAndDuplicatedFromItsTools() {
        val editor = openEditor()
        val canvas = editor.binding.stickerView
        val image = canvas.stickersList.first { it is ImageSticker }
        val centre = image.mappedCenterPoint
        tap(canvas, centre.x, centre.y)
        canvas.draw(Canvas(Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)))

        // the size icon sits on the right-bottom corner; dragged 20 px further out
        val size = canvas.icons[1]
        val width = image.mappedBoundPoints[2] - image.mappedBoundPoints[0]
        val t = SystemClock.uptimeMillis()
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, size.x, size.y, 0))
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, size.x + 20, size.y + 20, 0))
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, size.x + 20, size.y + 20, 0))
        Screens.settle(200)
        // A 20 px drag must widen the image by over 30 px, so the growth is larger than the
        // distance dragged.
        assertTrue(image.mappedBoundPoints[2] - image.mappedBoundPoints[0] > width + 30)

        // moreButton adds a copy of the selected image as the last sticker: a new object with an
        // equal matrix, so it lies exactly over the original.
        editor.binding.mainMenu.moreButton.performClick()
        Screens.settle(200)
        val copy = canvas.stickersList.last() as ImageSticker
        assertTrue(copy !== image)
        assertEquals(image.matrix, copy.matrix)
        assertEquals(3, editor.binding.layersRecycler.adapter!!.itemCount)
    }
}
