/*
 * Toggles a canvas layer between shown and hidden when its row's eye button is clicked, and swaps
 * the row's icon to match. It holds the layer view and the row holder given at bind time. Views
 * that are neither StickerView2 nor TextElementView are left unchanged.
 */
package app.editor.ui;

import android.view.View;

import com.dordevan.tamilpostermaker.R;

import app.sticker2.StickerView2;
import app.sticker2.TextElementView;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final View target;
    public final StickerViewHolder holder;

    public VisibilityToggleListener(View target, StickerViewHolder holder) {
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        View target = this.target;
        if (target instanceof StickerView2) {
            if (target.getVisibility() == View.VISIBLE) {
                // GONE removes the layer from the canvas layout as well as hiding it.
                target.setVisibility(View.GONE);
                this.holder.visibilityButton.setImageResource(R.drawable.sticker_hided);
            } else {
                this.holder.visibilityButton.setImageResource(R.drawable.visibility);
                target.setVisibility(View.VISIBLE);
            }
        }
        if (target instanceof TextElementView) {
            if (target.getVisibility() == View.VISIBLE) {
                target.setVisibility(View.GONE);
                this.holder.visibilityButton.setImageResource(R.drawable.sticker_hided);
            } else {
                target.setVisibility(View.VISIBLE);
                this.holder.visibilityButton.setImageResource(R.drawable.visibility);
            }
        }
    }
}
