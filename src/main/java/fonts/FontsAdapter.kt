/*
 * A RecyclerView adapter over the public fonts list. Rows are plain TextViews made in code, and
 * each bind loads that row's file as its typeface.
 */
package fonts

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/**
 * One row per font file in fonts, each showing a sample in its own typeface.
 */
class FontsAdapter : RecyclerView.Adapter<FontsAdapter.FontRow>() {

    class FontRow(val label: TextView) : RecyclerView.ViewHolder(label)

    val fonts = ArrayList<File>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontRow {
        val label = TextView(parent.context)
        label.textSize = 20f
        /**
         * Padding is in pixels, while the text size above is in sp.
         */
        label.setPadding(24, 16, 24, 16)
        return FontRow(label)
    }

    override fun onBindViewHolder(holder: FontRow, position: Int) {
        val file = fonts[position]
        holder.label.text = "Tamil"
        // A file that no longer exists is shown in the default typeface instead.
        holder.label.typeface = if (file.exists()) Typeface.createFromFile(file) else Typeface.DEFAULT
    }

    override fun getItemCount(): Int = fonts.size
}
