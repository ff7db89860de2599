package app.sticker2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * What the editor's image stickers and text elements share: the selection border under the
 * content, the delete button at the top left and the scale and rotate handle at the bottom
 * right, shown and hidden together, and the canvas-to-output scale.
 */
public class StickerFrame extends RelativeLayout {
    public ImageView borderView;
    public ImageView deleteButton;
    public ImageView scaleButton;
    public float scaleRatioX = 1.0f;
    public float scaleRatioY = 1.0f;

    public StickerFrame(Context context) {
        super(context);
    }

    /** Adds the border and answers the layout the content takes inside it, half a handle in. */
    LayoutParams addBorder(Context context, int handle) {
        borderView = new ImageView(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(StickerView2.dp(context, 1), Color.WHITE);
        borderView.setBackground(border);
        LayoutParams inner = new LayoutParams(-1, -1);
        inner.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(borderView, inner);
        return inner;
    }

    /** Adds the delete button and the scale handle over the content. */
    void addHandles(Context context, int handle) {
        deleteButton = new ImageView(context);
        deleteButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams deleteParams = new LayoutParams(handle, handle);
        deleteParams.addRule(ALIGN_PARENT_TOP);
        deleteParams.addRule(ALIGN_PARENT_LEFT);
        addView(deleteButton, deleteParams);
        scaleButton = new ImageView(context);
        scaleButton.setImageResource(android.R.drawable.ic_menu_crop);
        LayoutParams scaleParams = new LayoutParams(handle, handle);
        scaleParams.addRule(ALIGN_PARENT_BOTTOM);
        scaleParams.addRule(ALIGN_PARENT_RIGHT);
        addView(scaleButton, scaleParams);
    }

    public boolean getBorderVisibility() {
        return borderView.getVisibility() == VISIBLE;
    }

    public void setBorderVisibility(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        borderView.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
        scaleButton.setVisibility(visibility);
    }

    /** The canvas-to-output scale, kept for the saved geometry (arguments scaleY, scaleX). */
    public void setScale(float scaleY, float scaleX) {
        this.scaleRatioY = scaleY;
        this.scaleRatioX = scaleX;
    }
}
