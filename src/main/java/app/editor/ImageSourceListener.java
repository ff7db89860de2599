/*
 * A picker callback whose path handling depends on the activity's editingSticker flag. When the
 * flag is set, the path replaces that of the StickerView2 with the matching id. Otherwise the path
 * becomes a new sticker and templateType is set to "colored". A chosen color goes to
 * applyTextColor.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import app.colorpicker.ColorPickerDialogListener;
import app.picker.ImagePathListener;
import app.sticker2.StickerView2;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class ImageSourceListener implements ColorPickerDialogListener, ImagePathListener {
    public final EditorActivity activity;

    public ImageSourceListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onColorSelected(int color) {
        activity.applyTextColor(color);
    }

    @Override
    public final void onPathSelected(int id, String path) {
        EditorActivity activity = this.activity;
        // editingSticker alone decides between replacing an existing sticker's path and adding a
        // new sticker, so it must be set before the picker returns.
        if (activity.editingSticker) {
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
            return;
        }
        // templateType is set before addSticker, so the new value is already in place while the
        // sticker is added.
        activity.templateType = "colored";
        activity.addSticker(path);
    }

    @Override
    public final void onCancel() {
        Log.e("EditorActivity", "onCancel: ");
    }
}
