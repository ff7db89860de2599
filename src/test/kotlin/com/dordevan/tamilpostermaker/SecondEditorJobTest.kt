/*
 * Drives the second editor along the path a design started from a ratio takes: the ratio list, the
 * image chooser, a system picker answered with a generated yellow picture, the crop screen, then
 * the editor itself. Each test builds that path afresh through secondEditor, which relies on
 * Screens to open every started activity and to run the main looper between steps. One test adds
 * text through the editor's dialog, gives it a background colour, edits its words and saves a
 * 1080x1080 picture. The other runs the eraser screen by hand on a red layer and hands its result
 * back to the editor.
 */
package com.dordevan.tamilpostermaker

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import app.sticker2.StickerView2
import app.sticker2.TextElementView
import backend.BackendServer
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.NewSticker.View.AutoFitEditText
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.ManualTalneDorActivity
import com.dordevan.tamilpostermaker.UI.ChooseRatioActivity
import com.dordevan.tamilpostermaker.UI.ImageChooseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The second editor (NewSticker.EditorActivity), as a design started from a ratio reaches it: its texts and its eraser. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SecondEditorJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        BackendServer.start()
        // Granted before secondEditor opens any screen: the app's media, storage and camera
        // permissions.
        Screens.grantPermissions()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Depth-first search that checks the view itself before its children, so for a dialog's decor
     * view it returns the first Button in that order, which the tests treat as the dialog's OK.
     * Returns null if nothing in the tree is a cls.
     */
    private fun <T : View> find(view: View, cls: Class<T>): T? {
        if (cls.isInstance(view)) return cls.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls)?.let { return it }
        return null
    }

    /** Ratio (the first, square 1080x1080) -> a gallery picture -> crop -> the second editor. */
    private fun secondEditor(): EditorActivity {
        val ratios = Screens.open(ChooseRatioActivity::class.java)
        // The first row of the ratio list is the square ratio; clickable finds the first view
        // inside it that has a click listener, and !! fails the test if there is none.
        Screens.clickable(ratios.binding.recyclerView.getChildAt(0))!!.performClick()
        Screens.settle(500)
        // The cast throws if the ratio screen started anything other than the image chooser.
        val chooser = Screens.next(ratios) as ImageChooseActivity
        (chooser.binding.emptyImage as ImageView).performClick()
        Screens.settle(500)
        // A 200x200 yellow PNG written to the cache folder; pick answers the chooser's picker with
        // RESULT_OK and this file's Uri.
        Screens.pick(chooser, Screens.picture("background.png", 200, 200, Color.YELLOW))
        // Runs the crop screen on the intent the chooser started and delivers its result, so the
        // chooser then starts the editor.
        Screens.crop(chooser)
        return Screens.next(chooser) as EditorActivity
    }

    @Test
    fun aTypedTextIsAddedToTheDesignAndSaved() {
        val editor = secondEditor()
        editor.findViewById<View>(R.id.textButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val input = find(dialog.window!!.decorView, AutoFitEditText::class.java)!!
        val ok = find(dialog.window!!.decorView, Button::class.java)!!
        // Blank input, only two spaces, is refused: the toast shows and the canvas stays empty.
        // canvasLayout is read from EditorActivity itself, not from the editor instance.
        input.setText("  ")
        ok.performClick()
        assertEquals("Please enter text here.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, EditorActivity.canvasLayout.childCount)
        // The same dialog and OK button are used again, so the refused click left the dialog's
        // views usable.
        input.setText("Happy Pongal")
        ok.performClick()
        Screens.settle(500)

        val text = EditorActivity.canvasLayout.getChildAt(0) as TextElementView
        assertEquals("Happy Pongal", text.textView.text.toString())
        // The selected text takes a background colour from the picker, and keeps it when its words are edited.
        editor.findViewById<View>(R.id.textBgColorButton).performClick()
        // The first swatch in the colour dialog's grid; its ColorDrawable background gives the
        // colour checked at the end.
        val swatch = find(ShadowDialog.getLatestDialog().window!!.decorView, GridLayout::class.java)!!.getChildAt(0)
        swatch.performClick()
        // The text is still selected, so textButton now edits it instead of adding a new one; the
        // child count staying 1 below shows this.
        editor.findViewById<View>(R.id.textButton).performClick()
        val edit = ShadowDialog.getLatestDialog().window!!.decorView
        find(edit, AutoFitEditText::class.java)!!.setText("Happy New Year")
        find(edit, Button::class.java)!!.performClick()
        assertEquals(1, EditorActivity.canvasLayout.childCount)
        assertEquals("Happy New Year", text.textView.text.toString())
        assertEquals((swatch.background as ColorDrawable).color, text.getTextInfo().bgColor)
        editor.findViewById<View>(R.id.saveButton).performClick()
        Screens.settle(500)
        // The saved file is 1080 on each side, the size of the square ratio chosen at the start.
        val saved = BitmapFactory.decodeFile(editor.savedPath)
        assertEquals(1080, saved.width)
        assertEquals(1080, saved.height)
    }

    @Test
    fun theEraserClearsAStrokeOfThePictureOnTheCanvas() {
        val editor = secondEditor()
        editor.findViewById<View>(R.id.addImageButton).performClick()
        // A 200x200 red picture added as a layer; it becomes the canvas's first child, as the
        // background is not a child of canvasLayout.
        Screens.pick(editor, Screens.picture("layer.png", 200, 200, Color.RED))
        val layer = EditorActivity.canvasLayout.getChildAt(0) as StickerView2
        EditorActivity.eraseButton.performClick()
        val started = shadowOf(editor).nextStartedActivityForResult
        // The eraser is opened on the intent the editor started for a result, so its result can be
        // handed back by hand below.
        val eraser = Screens.open(ManualTalneDorActivity::class.java, started.intent)
        // A stroke across the middle of the picture (the brush sits its offset above the finger).
        val view = eraser.imageView
        // The finger goes one brush offset below the middle. For example, a height of 800 and an
        // offset of 120 give y = 520, which puts the brush on row 400.
        val y = view.height / 2f + eraser.brushView.offset
        // Down at 30% of the width, a move to 70% and an up there, with event times 0, 10 and 20
        // ms, make a single horizontal stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.width * 0.3f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, view.width * 0.7f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, view.width * 0.7f, y, 0))
        eraser.actionButton.performClick()
        Screens.settle(500)
        assertTrue(eraser.isFinishing)
        // The result is delivered by hand with the code and data the eraser set when it finished.
        shadowOf(editor).receiveResult(started.intent, shadowOf(eraser).resultCode, shadowOf(eraser).resultIntent)
        Screens.settle(500)

        val erased = (layer.imageView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(erased.width * erased.height)
        erased.getPixels(pixels, 0, erased.width, 0, 0, erased.width, erased.height)
        // Some pixels are fully transparent where the stroke erased, and some are still pure red,
        // so only part of the layer was cleared.
        assertTrue(pixels.any { Color.alpha(it) == 0 })
        assertTrue(pixels.any { it == Color.RED })
    }
}
