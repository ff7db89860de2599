/*
 * A Robolectric test of My Files. startSaved runs before the test and saveDesign makes one saved
 * design. The test then opens My Files from the landing page's button and checks that the row
 * shows the design's name. It opens the design in the editor, then deletes it through the row's
 * icon and a confirming dialog. Afterwards the list, the zip under the local templates path and a
 * freshly opened My Files all show nothing.
 */
package com.dordevan.tamilpostermaker

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.MyFilesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** My Files: the saved design is listed, opens in the editor, and can be deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyFilesJobTest {
    @Before
    fun start() = startSaved()

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun aSavedDesignIsListedOpensInTheEditorAndIsDeleted() {
        // The design's name, read from TEMPLATE_NAME on the screen saveDesign returns, is then
        // looked for in the row, the editor's templateID and the zip's file name.
        val name = saveDesign().intent.getStringExtra("TEMPLATE_NAME")!!
        val landing = Screens.open(LandingPage::class.java)
        landing.findViewById<android.view.View>(R.id.myFilesFab).performClick()
        val files = Screens.next(landing) as MyFilesActivity
        val list = files.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, list.adapter!!.itemCount)
        // The row shows the design's name.
        val row = list.getChildAt(0) as android.view.ViewGroup
        assertTrue((0 until row.childCount).map { row.getChildAt(it) }.any {
            it is android.widget.TextView && it.isShown && it.text.toString() == name })

        list.getChildAt(0).performClick()
        Screens.settle(1000)
        val editor = Screens.next(files) as MainActivity
        assertEquals(name, editor.intent.getStringExtra("templateID"))
        assertNotNull((editor.binding.backgroundImage.drawable as BitmapDrawable).bitmap)

        // The row's downloadIcon deletes the design once the dialog's positive button is clicked.
        list.getChildAt(0).findViewById<android.view.View>(R.id.downloadIcon).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(500)
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(File(files.utility.getLocalTemplatesPath(), "$name.zip").exists())
        // A new My Files screen reads its list again, so an empty templates list there shows the
        // design is gone from storage, not only from the old list.
        assertEquals(0, Screens.open(MyFilesActivity::class.java).templates.size)
    }
}
