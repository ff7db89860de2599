/*
 * Inflates the activity_my_files layout and gathers its root, toolbar, recyclerView and emptyText
 * into one holder, so a screen looks each view up once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dordevan.tamilpostermaker.R

/** The saved-files screen's views. */
class MyFilesBinding(val root: View, val toolbar: Toolbar, val recyclerView: RecyclerView, val emptyText: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MyFilesBinding {
            // The layout is inflated with no parent, so the root gets no parent layout params. The
            // findViewById results below are passed on without any check.
            val view = inflater.inflate(R.layout.activity_my_files, null, false)
            return MyFilesBinding(
                view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.emptyText),
            )
        }
    }
}
