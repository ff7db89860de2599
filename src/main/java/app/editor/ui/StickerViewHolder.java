/*
 * Holds the views of one layer row. StickerListAdapter.onCreateViewHolder assigns the views after
 * construction, and onBindViewHolder sets itemId. The handle id passed up marks the view that
 * starts a drag.
 */
package app.editor.ui;

import android.view.View;
import android.widget.ImageView;

import com.dordevan.tamilpostermaker.NewSticker.View.AutoResizeTextView;

import app.delegate.CallbackAdapter;
import com.woxthebox.draglistview.DragItemAdapter;

public final class StickerViewHolder extends DragItemAdapter.ViewHolder {
    public AutoResizeTextView labelView;
    public ImageView visibilityButton;
    public ImageView lockButton;
    public ImageView previewImage;
    public View dragHandle;
    public long itemId;
    public CallbackAdapter boundState;

    public StickerViewHolder(View itemView, int handleResId) {
        super(itemView, handleResId, false);
    }
}
