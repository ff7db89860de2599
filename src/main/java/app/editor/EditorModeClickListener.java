/*
 * Handles clicks where the mode selects one of three actions: hiding the hint view, running queued
 * fragment transactions at once, or switching between the primary and secondary panels.
 */
package app.editor;

import android.view.View;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class EditorModeClickListener implements View.OnClickListener {
    public final int mode;
    public final EditorActivity activity;

    public EditorModeClickListener(EditorActivity editorActivity, int i) {
        this.mode = i;
        this.activity = editorActivity;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // This dismisses the hint.
                activity.hintView.setVisibility(View.GONE);
                return;
            case 1:
                // executePendingTransactions runs queued fragment commits immediately. It must be
                // called on the main thread, which is where click callbacks run.
                activity.getSupportFragmentManager().executePendingTransactions();
                return;
            default:
                // rotationOffset serves as the toggle state. At 0 the secondary panel is shown and
                // the state becomes 1. At 1 the primary panel returns and the state becomes 0. Any
                // other value leaves both panels untouched.
                if (activity.rotationOffset == 0) {
                    activity.rotationOffset = 1;
                    activity.secondaryPanel.setVisibility(View.VISIBLE);
                    activity.primaryPanel.setVisibility(View.GONE);
                    return;
                } else if (activity.rotationOffset == 1) {
                    activity.rotationOffset = 0;
                    activity.primaryPanel.setVisibility(View.VISIBLE);
                    activity.secondaryPanel.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
        }
    }
}
