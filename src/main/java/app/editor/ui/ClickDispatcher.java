/*
 * Routes a row click to one of the editor's lists, using the kind and the position fixed at
 * construction. The font case checks the lock and premium state before applying a font. The strip
 * cases move the selection mark, and kinds 1 and 2 also push the chosen image into the activity.
 * Each adapter makes a new dispatcher on every bind, so position is the one the row had when it
 * was last bound.
 */
package app.editor.ui;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

import java.util.ArrayList;

import app.editor.RewardAdListener;
import model.FontItem2;

/**
 * Shared click handler for the editor lists. {@code kind}: 0 font list, 1 image strip,
 * 2 drawable strip, any other value the background strip.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public ClickDispatcher(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0: {
                FontAdapter adapter = (FontAdapter) target;
                ArrayList fonts = adapter.fonts;
                // Guards against a position left stale by a shrunken font list; such a click does
                // nothing.
                if (position < fonts.size()) {
                    RewardAdListener controller = adapter.controller;
                    FontItem2 item = (FontItem2) fonts.get(position);
                    EditorActivity activity = controller.activity;
                    ImageView eraseButton = EditorActivity.eraseButton;
                    // A locked font is applied only when isPremium is true; otherwise the rewarded
                    // ad dialog opens and the selection stays as it was.
                    if (item.locked && !activity.adManager.isPremium()) {
                        activity.rewardedAdDialog.show();
                    } else {
                        activity.applyFontToSelected(item.fontPath);
                        // Selection is stored on the activity's font adapter and the whole list
                        // refreshed, since both the old and new rows must redraw their label
                        // colour.
                        FontAdapter fontAdapter = activity.fontAdapter;
                        fontAdapter.selectedPosition = position;
                        fontAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 1: {
                DrawableStripAdapter adapter = (DrawableStripAdapter) target;
                // Rebinding the old row before selectedPosition changes, and the new row after,
                // moves the mark. For example, going from 2 to 5, row 2 hides its mark and row 5
                // shows it.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                EditorActivity editorActivity = adapter.editorActivity;
                int resId = adapter.imageIds[position];
                editorActivity.templateImageView.setImageDrawable(editorActivity.getResources().getDrawable(resId));
                return;
            }
            case 2: {
                DrawableStripAdapter adapter = (DrawableStripAdapter) target;
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                EditorActivity editorActivity = adapter.editorActivity;
                int resId = adapter.imageIds[position];
                // Both preview views are made visible first, so the decoded image shows even if
                // they were hidden.
                editorActivity.previewContainer.setVisibility(View.VISIBLE);
                editorActivity.previewImage.setVisibility(View.VISIBLE);
                try {
                    editorActivity.previewImage.setImageBitmap(
                            BitmapFactory.decodeResource(editorActivity.getResources(), resId));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(editorActivity.getResources(), resId, opts);
                    BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
                    int imageWidth = opts.outWidth;
                    int imageHeight = opts.outHeight;
                    // The target size is the shorter side of the canvas view.
                    int screenWidth = editorActivity.canvasView.getWidth() < editorActivity.canvasView.getHeight()
                            ? editorActivity.canvasView.getWidth() : editorActivity.canvasView.getHeight();
                    int maxDim = Math.max(imageWidth, imageHeight);
                    int sampleSize;
                    // Finds the largest sampleSize with sampleSize * screenWidth <= maxDim. With
                    // maxDim 4000 and a 1080 side, 4 * 1080 = 4320 exceeds it, so sampleSize ends
                    // at 3.
                    for (sampleSize = 1; sampleSize < Integer.MAX_VALUE; sampleSize++) {
                        if (sampleSize * screenWidth > maxDim) {
                            sampleSize--;
                            break;
                        }
                    }
                    // An image smaller than the canvas side stops at the first step and is
                    // decremented to 0, so it is raised to 1 for a full-size decode.
                    decodeOpts.inSampleSize = sampleSize > 0 ? sampleSize : 1;
                    opts.inJustDecodeBounds = false;
                    editorActivity.previewImage.setImageBitmap(
                            BitmapFactory.decodeResource(editorActivity.getResources(), resId, decodeOpts));
                }
                return;
            }
            // Background strip: only the selection mark moves; no image is applied in this branch.
            default: {
                BackgroundStripAdapter adapter = (BackgroundStripAdapter) target;
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                return;
            }
        }
    }
}
