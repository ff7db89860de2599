/*
 * Lists the editor's layers in a drag-to-reorder list, one row per canvas view, each with a
 * preview, a label, and lock and visibility buttons. Each item is a Pair: the first value is the
 * stable id and the second is the StickerView2 or TextElementView it stands for. onBindViewHolder
 * builds the preview from that view's current state. An image layer is snapshotted and cropped; a
 * text layer's style and background are copied. The row's buttons act directly on the canvas view
 * through VisibilityToggleListener and MultiClickListener.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.dordevan.tamilpostermaker.NewSticker.View.AutoResizeTextView;
import com.dordevan.tamilpostermaker.R;

import java.util.ArrayList;

import androidx.core.util.Pair;
import com.woxthebox.draglistview.DragItemAdapter;
import app.listeners.MultiClickListener;
import app.sticker2.StickerView2;
import app.sticker2.TextElementView;
import util.BitmapUtils;

public final class StickerListAdapter extends DragItemAdapter<Pair, StickerViewHolder> {
    public final Activity activity;
    public final int itemLayoutRes;
    public final int dragHandleId;

    public StickerListAdapter(FragmentActivity activity, ArrayList items) {
        this.itemLayoutRes = R.layout.custom_row3;
        // Rows start a drag from this view; the id is passed on to every StickerViewHolder.
        this.dragHandleId = R.id.all_control;
        this.activity = activity;
        this.setItemList(items);
    }

    /** The first value of each entry is the row's stable id. */
    @Override
    public long getUniqueItemId(int position) {
        // Drag reordering relies on these ids; a first value that isn't a Number throws
        // ClassCastException here.
        return ((Number) this.mItemList.get(position).first).longValue();
    }

    @Override
    public final void onBindViewHolder(StickerViewHolder sticker, int position) {
        Context context = this.activity;
        long id = this.getItemId(position);
        sticker.itemId = id;
        ImageView visibilityButton = sticker.visibilityButton;
        ImageView lockButton = sticker.lockButton;
        AutoResizeTextView labelView = sticker.labelView;
        ImageView previewImage = sticker.previewImage;
        // Lets DragItemAdapter apply its own per-row handling before this row's content is filled
        // in.
        super.onBindViewHolder(sticker, position);
        View child = (View) this.mItemList.get(position).second;

        try {
            if (child instanceof StickerView2) {
                // Child 1 is cast to ImageView below. Any failure here lands in the catch, which
                // clears the preview.
                View innerContent = ((ViewGroup) child).getChildAt(1);
                // The child view is drawn whole into a bitmap of its size. A view not yet laid out
                // has zero size, and then createBitmap throws.
                Bitmap bmp = Bitmap.createBitmap(innerContent.getWidth(), innerContent.getHeight(), Bitmap.Config.ARGB_8888);
                innerContent.draw(new Canvas(bmp));
                ImageView iv = (ImageView) innerContent;
                float[] values = new float[9];
                iv.getImageMatrix().getValues(values);
                // values[0] and values[4] are the image matrix's x and y scale, used to find how
                // large the drawable is drawn.
                float mScaleX = values[0];
                float mScaleY = values[4];
                Drawable d = iv.getDrawable();
                int origW = d.getIntrinsicWidth();
                int origH = d.getIntrinsicHeight();
                int scaledWidth = Math.round(origW * mScaleX);
                int scaledHeight = Math.round(origH * mScaleY);
                // Crops the centred region of that size. A 400x400 view showing a 200x100 drawable
                // at scale 1.5 gives 300x150, cut from x 50, y 125.
                Bitmap cropped = Bitmap.createBitmap(bmp, (bmp.getWidth() - scaledWidth) / 2,
                        (bmp.getHeight() - scaledHeight) / 2, scaledWidth, scaledHeight);
                previewImage.setImageBitmap(cropped);
                // Copies the layer's mirror flip so the preview faces the same way.
                previewImage.setRotationY(innerContent.getRotationY());
                // The tag holds this row's Pair, linking the preview back to its item.
                previewImage.setTag(this.mItemList.get(position));
                previewImage.setAlpha(1.0f);
                // A blank space replaces any text a recycled row kept from a text layer.
                labelView.setText(" ");
            }

            if (child instanceof TextElementView) {
                // Child 2 of a text layer is read as its AutoResizeTextView.
                View textChild = ((ViewGroup) child).getChildAt(2);
                labelView.setText(((AutoResizeTextView) textChild).getText());
                labelView.setTypeface(((AutoResizeTextView) textChild).getTypeface());
                labelView.setTextColor(((AutoResizeTextView) textChild).getTextColors());
                labelView.setGravity(Gravity.CENTER);
                labelView.setMinTextSize(12.0f);
                // A solid colour takes priority over a drawable. The 150x150 swatch is filled with
                // it and faded by bgAlpha, e.g. 128 / 255 ≈ 0.5.
                if (((TextElementView) child).getTextInfo().bgColor != 0) {
                    Bitmap colorPreview = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    colorPreview.eraseColor(((TextElementView) child).getTextInfo().bgColor);
                    previewImage.setImageBitmap(colorPreview);
                    previewImage.setAlpha(((TextElementView) child).getTextInfo().bgAlpha / 255.0f);
                } else if (!((TextElementView) child).getTextInfo().bgDrawable.equals("0")) {
                    int resId = context.getResources().getIdentifier(((TextElementView) child).getTextInfo().bgDrawable, "drawable", context.getPackageName());
                    previewImage.setImageBitmap(BitmapUtils.loadBitmap(context, resId));
                    previewImage.setAlpha(((TextElementView) child).getTextInfo().bgAlpha / 255.0f);
                } else {
                    // No background: a recycled row drops the previous item's picture.
                    previewImage.setImageDrawable(null);
                    previewImage.setAlpha(1.0f);
                }
            }
        } catch (Exception e) {
            Log.d("LockLay_____", e.getMessage());
            // A preview that can't be made leaves the row empty, not showing the previous item.
            previewImage.setImageDrawable(null);
        }

        // Lock and visibility icons are refreshed on every bind, so a recycled row matches its
        // current layer; for other view types the row keeps whatever icons it had.
        if (child instanceof StickerView2) {
            StickerView2 sv = (StickerView2) child;
            if (sv.locked) {
                lockButton.setImageResource(R.drawable.lock_colored);
            } else {
                lockButton.setImageResource(R.drawable.lock_white);
            }
            if (sv.getVisibility() == View.VISIBLE) {
                visibilityButton.setImageResource(R.drawable.visibility);
            } else {
                visibilityButton.setImageResource(R.drawable.sticker_hided);
            }
        }

        if (child instanceof TextElementView) {
            TextElementView tv = (TextElementView) child;
            if (tv.locked) {
                lockButton.setImageResource(R.drawable.lock_colored);
            } else {
                lockButton.setImageResource(R.drawable.lock_white);
            }
            if (tv.getVisibility() == View.VISIBLE) {
                visibilityButton.setImageResource(R.drawable.visibility);
            } else {
                visibilityButton.setImageResource(R.drawable.sticker_hided);
            }
        }

        // New listeners on each bind capture this row's view and holder, so clicks act on the
        // layer the row now shows.
        visibilityButton.setOnClickListener(new VisibilityToggleListener(child, sticker));
        lockButton.setOnClickListener(new MultiClickListener(17, child, sticker));
    }

    @Override
    public final StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutRes, parent, false);
        // false means a drag begins from the handle view rather than from a long press.
        StickerViewHolder holder = new StickerViewHolder(view, this.dragHandleId);
        View dragHandle = view.findViewById(this.dragHandleId);
        holder.dragHandle = dragHandle;
        holder.previewImage = view.findViewById(R.id.pic);
        holder.lockButton = view.findViewById(R.id.lock_t);
        holder.visibilityButton = view.findViewById(R.id.visible_t);
        holder.labelView = view.findViewById(R.id.f_edittext);
        return holder;
    }
}
