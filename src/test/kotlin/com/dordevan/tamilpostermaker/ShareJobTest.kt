package com.dordevan.tamilpostermaker

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.auth.PreferenceStore
import backend.BackendServer
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.ShareActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** After a design is saved: the share screen shares the picture and uploads the design as a template. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareJobTest {
    @Before
    fun start() = startSaved()

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun theShareButtonSendsTheSavedPicture() {
        val share = saveDesign()
        val saved = File(share.intent.getStringExtra("SAVED_FILE_PATH")!!)
        share.binding.shareIconTwo.performClick()

        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        val sent = share.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(saved.readBytes(), sent)
    }

    @Test
    fun uploadPutsTheSavedDesignInTheBackendsTemplates() {
        val share = saveDesign()
        val name = share.intent.getStringExtra("TEMPLATE_NAME")!!
        FirebaseAuth.getInstance().signInAnonymously()
        share.binding.uploadButton.performClick()
        share.newPickDialog.findViewById<EditText>(R.id.description).setText("My design")
        share.newPickDialog.findViewById<android.view.View>(R.id.shareButton).performClick()
        Screens.settle(4000)

        val uploads = File(BackendServer.dataDir, "user_templates.json").readText()
        assertTrue(uploads.contains("\"template_name\": \"$name\""))
        assertTrue(uploads.contains("\"description\": \"My design\""))
        assertTrue(File(BackendServer.dataDir, "files/user_template_zip/$name.zip").length() > 0)
    }
}

/** The backend up, the permissions granted, shared storage where a device has it; nothing shared yet. */
fun startSaved() {
    BackendServer.start()
    Screens.grantPermissions()
    // On a device the shared folders (Pictures...) lie under the external storage root that the
    // FileProvider's external-path names; Robolectric keeps them in two folders. FileProvider also
    // keeps its roots from an earlier test's folders.
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

/** A new 16:9 design saved from the editor ("NO, Thanks" to the watermark offer): the share screen it opens. */
fun saveDesign(): ShareActivity {
    PreferenceStore(RuntimeEnvironment.getApplication()).saveAspectAndSize(16, 9, 1920, 1080)
    val editor = Screens.open(MainActivity::class.java)
    editor.binding.doneButton.performClick()
    Screens.settle(500)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    Screens.settle(5000)
    return Screens.next(editor) as ShareActivity
}
