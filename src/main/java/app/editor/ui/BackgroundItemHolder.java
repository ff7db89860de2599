/*
 * Row holder for the background strip. BackgroundStripAdapter.onCreateViewHolder assigns its three
 * views after construction, not the constructor.
 */
package app.editor.ui;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class BackgroundItemHolder extends ViewHolderBase {
    public LinearLayout container;
    public ImageView thumbnail;
    public ImageView selectedMark;

    public BackgroundItemHolder(View itemView) {
        super(itemView);
    }
}
