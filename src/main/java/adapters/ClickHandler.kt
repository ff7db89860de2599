/*
 * Handles a click in one of two modes chosen by kind, reading its four loosely typed constructor
 * values differently in each. Kind 0 applies a font to MainActivity. A local font reuses the
 * typeface already held in the shared Ref, while any other font is read from its file in the given
 * folder, and nothing happens if that file is absent. Any other kind takes the text typed in a
 * dialog's AutoFitEditText and either restyles the selected TextElementView on the editor canvas
 * or adds a new one with default styling. It then reveals the bottom panel, saves the editor state
 * and closes the dialog.
 */
package adapters

import util.Dimensions
import utils.FontModeListener
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.NewSticker.View.AutoFitEditText
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.Font.Font
import java.io.File
import kotlin.jvm.internal.Ref
import app.sticker2.TextElement
import app.sticker2.TextElementView

class ClickHandler(val context: Any, val input: KeyEvent.Callback, val data: Any?, val target: Any, val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0 -> {
                // Kind 0 expects a Font, a MainActivity (cast further below), the
                // Ref.ObjectRef<Typeface> shared with the row binder, and the folder where
                // downloaded fonts are stored.
                var font = context as Font
            var imageCallback = input as FontModeListener
            var typeface = data as Ref.ObjectRef<Typeface>
            var folder = target as File

            // For a local font the Ref already holds the typeface loaded from assets when the row
            // was bound, so it is used as is.
            if (font.islocalFile) {
                val typeface = typeface.element
                (imageCallback as MainActivity).applyFont(typeface, font)
            } else {
                // A non-local font is looked up by file_name inside the folder; if the file is not
                // there yet, the click has no effect.
                val file = File(folder, font.file_name)
                Log.d("MYTAG", "bind:isPro " + font.isPro)
                Log.d("MYTAG", "bind:exists " + file.exists())
                if (file.exists()) {
                    val typeface = Typeface.createFromFile(file)
                    // The file's absolute path is stored on the Font before the Font is handed to
                    // applyFont with the freshly created typeface.
                    font.file_path = file.absolutePath
                    (imageCallback as MainActivity).applyFont(typeface, font)
                }
            }
            }
            else ->{
                var editor = context as EditorActivity
                var input = input as AutoFitEditText
                var element = data as TextElement?
                val dialog = target as Dialog

                var text = input.text.toString()
                // Trimming drops every char at or below a space, so input made only of spaces,
                // tabs or newlines shows the toast below and leaves the dialog open.
                if (text.trim { it <= ' ' }.length > 0){
                    // Newlines become spaces, so a newline between Hello and World gives "Hello
                    // World".
                    text = text.replace("\n",  " ")

                    val newElement = TextElement()
                    if (editor.editingExisting) {
                        newElement.text = text
                        try {
                            // Style, position and size are copied from the edited element so only
                            // the text changes; the label is cleared.
                            if (element != null) {
                                newElement.fontName = element.fontName
                                newElement.textColor = element.textColor
                                newElement.textSize = element.textSize
                                newElement.shadowColor = element.shadowColor
                                newElement.shadowProgress = element.shadowProgress
                                newElement.bgColor = element.bgColor
                                newElement.outlineWidth = element.outlineWidth
                                newElement.backgroundRadius = element.backgroundRadius
                                newElement.rotation = element.rotation
                                newElement.label = ""
                                newElement.x = element.x
                                newElement.y = element.y
                                newElement.width = element.width
                                newElement.height = element.height
                            } else {
                                newElement.font = editor.defaultFont
                                newElement.textColor = Color.BLACK
                                newElement.textSize = 100f
                                newElement.shadowColor = Color.BLACK
                                newElement.shadowRadius = 0
                                newElement.backgroundColor = Color.BLACK
                                newElement.outlineWidth = "0"
                                newElement.backgroundRadius = 0
                                newElement.rotation = 0f
                                newElement.label = ""
                                // Centres a 200dp box. If the canvas is 1080 px wide and 100dp is
                                // 300 px, x = 540 - 300 = 240, so the 600 px box spans 240 to 840.
                                // The width is halved by integer division.
                                newElement.x = ((EditorActivity.canvasLayout.getWidth() / 2) - Dimensions.dpToPx(editor, 100f)).toFloat()
                                newElement.y = ((EditorActivity.canvasLayout.getHeight() / 2) - Dimensions.dpToPx(editor, 100f)).toFloat()
                                newElement.width = Dimensions.dpToPx(editor, 200f)
                                newElement.height = Dimensions.dpToPx(editor, 200f)
                            }
                        } catch (e: NullPointerException) {
                            // A NullPointerException while copying only prints its trace and falls
                            // back to the same defaults as a missing element.
                            e.printStackTrace()
                            newElement.font = editor.defaultFont
                            newElement.textColor = Color.BLACK
                            newElement.textSize = 100f
                            newElement.shadowColor = Color.BLACK
                            newElement.shadowRadius = 0
                            newElement.backgroundColor = Color.BLACK
                            newElement.outlineWidth = "0"
                            newElement.backgroundRadius = 0
                            newElement.rotation = 0f
                            newElement.label = ""
                            newElement.x = ((EditorActivity.canvasLayout.getWidth() / 2) - Dimensions.dpToPx(editor, 100f)).toFloat()
                            newElement.y = ((EditorActivity.canvasLayout.getHeight() / 2) - Dimensions.dpToPx(editor, 100f)).toFloat()
                            newElement.width = Dimensions.dpToPx(editor, 200f)
                            newElement.height = Dimensions.dpToPx(editor, 200f)
                        }

                        var childAt: View
                        // Every TextElementView with a visible border receives newElement. A newly
                        // added view gets its border turned on below, which makes it a target
                        // here. If no view has a visible border, nothing is restyled, but the
                        // state is still saved and the dialog closed.
                        val childCount: Int = EditorActivity.canvasLayout.getChildCount()
                        for (i in 0..<childCount) {
                            childAt = EditorActivity.canvasLayout.getChildAt(i)
                            if (childAt is TextElementView) {
                                if (childAt.getBorderVisibility()) {
                                    childAt.applyElement(newElement)
                                    childAt.setBorderVisibility(true)
                                    editor.editingExisting = false
                                }
                            }
                        }
                    } else {
                        newElement.text = text
                        newElement.font = editor.defaultFont
                        newElement.textColor = Color.BLACK
                        newElement.textSize = 100f
                        newElement.shadowColor = Color.BLACK
                        newElement.shadowRadius = 0
                        newElement.backgroundColor = Color.BLACK
                        newElement.outlineWidth = "0"
                        newElement.backgroundRadius = 0
                        newElement.rotation = 0f
                        newElement.label = ""
                        newElement.x = ((EditorActivity.canvasLayout.getWidth() / 2) - Dimensions.dpToPx(editor, 100f)).toFloat()
                        newElement.y = ((EditorActivity.canvasLayout.getHeight() / 2) - Dimensions.dpToPx(editor, 100f)).toFloat()
                        newElement.width = Dimensions.dpToPx(editor, 200f)
                        newElement.height = Dimensions.dpToPx(editor, 200f)
                        try {
                            // The seek bars are reset to match the defaults just set: size 100 for
                            // textSize 100f, shadow 0 for shadowRadius 0, and background alpha
                            // 255.
                            editor.textSizeSeekBar.setProgress(100)
                            editor.textShadowSeekBar.setProgress(0)
                            editor.textBgAlphaSeekBar.setProgress(255)
                            val newTextView = TextElementView(editor)
                            EditorActivity.canvasLayout.addView(newTextView)
                            newTextView.applyElement(newElement)
                            newTextView.setId(View.generateViewId())
                            newTextView.editor = editor
                            newTextView.setBorderVisibility(true)
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }
                    // The panel slides in only when it was GONE, so later confirms don't replay
                    // the animation.
                    if (editor.bottomPanel.getVisibility() == View.GONE) {
                        editor.bottomPanel.setVisibility(View.VISIBLE)
                        editor.bottomPanel.startAnimation(editor.slideInAnimation)
                    }

                    // State is saved after the canvas has changed and before the dialog is
                    // dismissed.
                    editor.saveState()
                    dialog.dismiss()
                }
                else {
                    Toast.makeText(editor, "Please enter text here.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
