/*
 * Caches the four child views of a font row, so getView doesn't look them up again when the row is
 * reused.
 */
package app.editor.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class FontViewHolder {
    public TextView label;
    public ImageView overlayIcon;
    public ProgressBar progressBar;
    public ImageView checkIcon;
}
