/*
 * Row holder for DrawableStripAdapter in any non-zero mode. The adapter's onCreateViewHolder
 * assigns its three views after construction.
 */
package app.editor.ui;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class DrawableItemHolder extends ViewHolderBase {
    public LinearLayout container;
    public ImageView thumbnail;
    public ImageView selectedMark;

    public DrawableItemHolder(View itemView) {
        super(itemView);
    }
}
