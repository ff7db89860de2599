/*
 * A picker callback whose target decides how a color is used: 1 applies it as an outline color and
 * any other value fills the background. A chosen path replaces the path of the StickerView2 with
 * the matching id and saves state. A cancel is logged only for target 1.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import app.colorpicker.ColorPickerDialogListener;
import app.picker.ImagePathListener;
import app.sticker2.StickerView2;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class PathSelectListener implements ImagePathListener, ColorPickerDialogListener {
    public final int target;
    public final EditorActivity activity;

    public PathSelectListener(EditorActivity editorActivity, int i) {
        this.target = i;
        this.activity = editorActivity;
    }

    private final void noOp() {
    }

    @Override
    public final void onColorSelected(int color) {
        switch (this.target) {
            case 1:
                activity.applyOutlineColor(color);
                return;
            default:
                activity.fillBackgroundColor(color);
                return;
        }
    }

    @Override
    public final void onPathSelected(int id, String path) {
        // Each StickerView2 on the static canvasLayout that carries this id gets the path and
        // triggers its own saveState call.
        int childCount = EditorActivity.canvasLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = EditorActivity.canvasLayout.getChildAt(index);
            if (childAt instanceof StickerView2) {
                if (childAt.getId() == id) {
                    StickerView2 stickerView2 = (StickerView2) childAt;
                    stickerView2.setStrPath(path);
                    activity.saveState();
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        switch (this.target) {
            case 1:
                Log.e("EditorActivity", "onCancel: ");
                return;
            default:
                return;
        }
    }
}
