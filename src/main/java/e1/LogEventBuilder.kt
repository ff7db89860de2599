package e1

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** One option row: preview, lock icon and label. */
class LogEventBuilder(val root: ConstraintLayout, val previewImage: ImageView, val lockIcon: ImageView, val label: TextView)
