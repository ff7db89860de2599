/*
 * Row holder for DrawableStripAdapter in mode 0. Its container, thumbnail and selection mark are
 * assigned in onCreateViewHolder.
 */
package app.editor.ui;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ImageItemHolder extends ViewHolderBase {
    public LinearLayout container;
    public ImageView thumbnail;
    public ImageView selectedMark;

    public ImageItemHolder(View itemView) {
        super(itemView);
    }
}
