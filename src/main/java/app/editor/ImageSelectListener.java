/*
 * A picker callback for the editor. A chosen color goes to applyBgColor, a chosen path replaces
 * the path of the StickerView2 with the given id, and a cancel is only logged.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import app.colorpicker.ColorPickerDialogListener;
import app.picker.ImagePathListener;
import app.sticker2.StickerView2;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class ImageSelectListener implements ImagePathListener, ColorPickerDialogListener {
    public final EditorActivity activity;

    public ImageSelectListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onColorSelected(int color) {
        activity.applyBgColor(color);
    }

    @Override
    public final void onPathSelected(int id, String path) {
        // Only StickerView2 children with a matching id are changed, and saveState runs once for
        // each match. An id with no match changes and saves nothing.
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
        Log.e("EditorActivity", "onCancel: ");
    }
}
