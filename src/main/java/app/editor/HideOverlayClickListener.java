/*
 * Closes the search overlay. It hides the search bar, slides the search panel out and hides it,
 * then shows the toolbar row with the undo and redo buttons again.
 */
package app.editor;

import android.view.View;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class HideOverlayClickListener implements View.OnClickListener {
    public final EditorActivity activity;

    public HideOverlayClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity activity = this.activity;
        activity.searchBar.setVisibility(View.GONE);
        activity.searchPanel.startAnimation(activity.slideOutAnimation);
        activity.searchPanel.setVisibility(View.GONE);
        activity.toolbarRow.setVisibility(View.VISIBLE);
        activity.redoButton.setVisibility(View.VISIBLE);
        activity.undoButton.setVisibility(View.VISIBLE);
    }
}
