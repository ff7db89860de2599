package app.share

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView

/**
 * The views of ShareActivity's save dialog that the upload click changes: the upload button is
 * hidden and the progress bar shown while the upload runs.
 */
class UploadButtonHolder(
    val root: CardView,
    val uploadButton: Button,
    val closeButton: ImageView,
    val previewImage: ImageView,
    val progressBar: ProgressBar
)
