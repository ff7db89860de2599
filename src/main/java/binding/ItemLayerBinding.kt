package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** One option row (layout item_layer): preview, lock icon and label. */
class ItemLayerBinding(val root: ConstraintLayout, val previewImage: ImageView, val lockIcon: ImageView, val label: TextView)
