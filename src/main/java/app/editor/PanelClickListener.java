/*
 * Handles clicks where the action either moves the selected canvas view through EditorActivity's
 * static moveSelectedView or closes the side panel. Actions 0 to 3 and 4, 6, 7 and 8 send one of
 * the four move commands, and action 5 does nothing. Any action above 8 slides the side panel out
 * when it is visible.
 */
package app.editor;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.listeners.UiTaskRunnable;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class PanelClickListener implements View.OnClickListener {
    public final int action;

    /**
     * The activity argument is not stored, because every action goes through EditorActivity's
     * static members.
     */
    public PanelClickListener(EditorActivity editorActivity, int i) {
        this.action = i;
    }

    public PanelClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EditorActivity.moveSelectedView("decX");
                return;
            case 1:
                EditorActivity.moveSelectedView("incrX");
                return;
            case 2:
                EditorActivity.moveSelectedView("decY");
                return;
            case 3:
                EditorActivity.moveSelectedView("incrY");
                return;
            case 4:
                EditorActivity.moveSelectedView("decX");
                return;
            case 5:
                return;
            case 6:
                EditorActivity.moveSelectedView("incrX");
                return;
            case 7:
                EditorActivity.moveSelectedView("decY");
                return;
            case 8:
                EditorActivity.moveSelectedView("incrY");
                return;
            default:
                // Only a visible panel is animated. Translating by minus its right edge moves it
                // just past the left edge of its parent over 200 ms. The UiTaskRunnable with code
                // 7, posted with the same 200 ms delay, runs when the slide ends.
                if (EditorActivity.sidePanel.getVisibility() == View.VISIBLE) {
                    EditorActivity.sidePanel.animate().translationX(-EditorActivity.sidePanel.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    new Handler().postDelayed(new UiTaskRunnable(7), 200);
                    return;
                }
                return;
        }
    }
}
