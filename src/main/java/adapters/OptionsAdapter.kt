/*
 * Feeds a RecyclerView in one of three modes fixed by the constructor's viewType: 0 shows colour
 * swatches, 1 shows font previews and any other value shows sticker layers. The per-item viewType
 * that RecyclerView passes in is ignored, so all rows in one adapter share a layout. A font row
 * gets its typeface from assets or from a cached file, or it starts a download on a background
 * thread. The download's result goes through FontDownloadAction and FontLoadCallback into a Ref
 * that the row's ClickHandler also holds. Clicks reach MainActivity through MultiClickListener,
 * ClickHandler and LayerClickListener.
 */
package adapters

import binding.ItemFontBinding
import app.listeners.MultiActionCallback
import app.listeners.MultiClickListener
import androidx.recyclerview.widget.RecyclerView
import databinding.ColorItemBinding
import sticker.StickerItem
import sticker.TextSticker
import android.graphics.Typeface
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.Font.Font
import com.dordevan.tamilpostermaker.model.color.Color
import com.dordevan.tamilpostermaker.model.color.colorsnew
import binding.ItemLayerBinding
import java.io.File
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings

class OptionsAdapter(
    val items: ArrayList<Any?>,
    val context: MainActivity,
    val callback: MainActivity,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * In colour mode, items holds one colorsnew whose colors list gives the rows; a palette of 20
     * colours gives 20 rows whatever items.size is.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> (items[0] as colorsnew).colors.size
        1 -> items.size
        else -> items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        return when (this.viewType) {
            0 -> ColorHolder(ColorItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            1 -> FontHolder(ItemFontBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> {
                // The layer row is bound by hand. Each required child is looked up in turn, and
                // missingId records the one being sought so the exception names the first child
                // that is absent.
                val view = LayoutInflater.from(parent.context).inflate(2131558519, parent, false)
                // Id of the first child view that could not be found
                var missingId = 2131362287
                val previewImage = ViewBindings.findChildViewById(view, 2131362287) as ImageView?
                if (previewImage != null) {
                    missingId = 2131362298
                    val lockIcon = ViewBindings.findChildViewById(view, 2131362298) as ImageView?
                    if (lockIcon != null) {
                        missingId = 2131362816
                        val label = ViewBindings.findChildViewById(view, 2131362816) as TextView?
                        if (label != null) {
                            val binding = ItemLayerBinding(view as ConstraintLayout, previewImage, lockIcon, label)
                            return LayerHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        when (viewType) {
            0 -> {
                val ColorHolder = holder as ColorHolder
                val color: Color = (items[0] as colorsnew).colors[position] as Color
                val binding = ColorHolder.binding
                // rgb must be a string that android.graphics.Color.parseColor accepts, otherwise
                // binding throws IllegalArgumentException.
                binding.colorView.setBackgroundColor(android.graphics.Color.parseColor(color.rgb))
                binding.colorView.setOnClickListener(MultiClickListener(2, callback, color))
            }

            1 -> {
                val FontHolder = holder as FontHolder
                val font: Font = items[position] as Font
                val onProgress = MultiActionCallback(this, 5)
                val binding = FontHolder.binding
                // The Ref starts as Typeface.DEFAULT and is filled from assets, from the cached
                // file or, after a download, by FontLoadCallback. ClickHandler gets this same Ref,
                // so a click after loading sees the loaded typeface.
                val typeface = Ref.ObjectRef<Typeface>()
                typeface.element = Typeface.DEFAULT
                val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // The download folder lies under the app's external downloads directory and is
                // named per holder. The same File is given to ClickHandler, which uses it to find
                // the font on click.
                val direct = File("$externalFilesDir/TamilThumbnail/" + FontHolder.folderName)
                if (font.islocalFile) {
                    (binding.downloadIcon as ImageView).visibility = View.GONE
                    val localTypeface = Typeface.createFromAsset(context.assets, font.file_name)
                    typeface.element = localTypeface
                    (binding.previewText as TextView).typeface = localTypeface
                } else {
                    val downloadIcon = binding.downloadIcon as ImageView
                    val progressBar: View = binding.progressBar as ProgressBar
                    downloadIcon.visibility = View.VISIBLE
                    // Every non-local font is marked pro here, so its badge is shown below.
                    font.isPro = true
                    if (!direct.exists()) {
                        direct.mkdirs()
                    }
                    val fontFile = File(direct, font.file_name.toString())
                    // The loader writes the loaded typeface into the shared Ref and reports
                    // through onProgress; it is used only if a download starts.
                    val loader = FontLoadCallback(typeface, fontFile, onProgress, 0)
                    Log.d("MYTAG", "getTypeface: " + fontFile.exists())
                    // A cached file skips the download and is shown immediately.
                    if (fontFile.exists()) {
                        progressBar.visibility = View.GONE
                        typeface.element = Typeface.createFromFile(fontFile)
                        (binding.previewText as TextView).typeface = typeface.element
                    } else {
                        progressBar.visibility = View.VISIBLE
                        val url = "https://fonts.example/apps/TamilThumbnail/download.php?filetype=fonts&download=" +
                                font.file_name
                        Log.d("MYTAG", "onBindViewHolder:file_name " + font.file_name)
                        val onDownloaded = FontDownloadAction(context, binding, loader, FontHolder)
                        // The download runs on a new thread, and FontDownloadAction then posts the
                        // follow-up to the UI thread.
                        Thread(BackgroundTask(url, fontFile, onDownloaded, 1)).start()
                    }
                }
                val previewText = binding.previewText as TextView
                val proBadge = binding.proBadge as ImageView
                previewText.text = context.getString(2132017603)
                if (font.isPro) {
                    proBadge.visibility = View.VISIBLE
                } else {
                    proBadge.visibility = View.GONE
                }
                (binding.root as ConstraintLayout).setOnClickListener(ClickHandler(font, callback, typeface, direct, 0))
            }

            else -> {
                val layerHolder = holder as LayerHolder
                val item: StickerItem = items[position] as StickerItem
                val binding = layerHolder.binding
                if (item is TextSticker) {
                    (binding.label as TextView).text = item.text
                    (binding.previewImage as ImageView).visibility = View.GONE
                    (binding.label as TextView).visibility = View.VISIBLE
                } else {
                    (binding.previewImage as ImageView).setImageDrawable(item.drawable)
                    (binding.previewImage as ImageView).visibility = View.VISIBLE
                    (binding.label as TextView).visibility = View.GONE
                }
                // The lock icon drawable follows item.locked. The row and the lock icon get
                // separate LayerClickListener instances, built with their arguments in opposite
                // order.
                if (item.locked) {
                    (binding.lockIcon as ImageView).setImageDrawable(context.resources.getDrawable(2131230978))
                } else {
                    (binding.lockIcon as ImageView).setImageDrawable(context.resources.getDrawable(2131230979))
                }
                (binding.root as ConstraintLayout).setOnClickListener(LayerClickListener(callback, item))
                (binding.lockIcon as ImageView).setOnClickListener(LayerClickListener(item, callback))
            }
        }
    }

    /** The layer row now current; -1 when no sticker is. */
    var selectedPosition: Int = -1

    fun setSelected(position: Int) {
        selectedPosition = position
        // Every row is rebound, not just the old and new selection.
        notifyDataSetChanged()
    }

    /** A font row whose download finished is bound again. */
    fun e(position: Int) {
        // Rebinding reruns the exists check, so if the file is now present the cached-file branch
        // hides the progress bar.
        notifyItemChanged(position)
    }
}
