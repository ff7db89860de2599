/*
 * Intercepts touches on a RecyclerView of backgrounds. When the gesture detector accepts an event
 * over a row, it gives that row's background to every selected text element on the editor canvas.
 * A text element counts as selected when its border is visible. The name goes onto both the view
 * and its text info, with alpha taken from the activity's text background seek bar.
 * gestureDetector and controller must be assigned before the first touch.
 */
package app.editor.ui;

import recycler.TouchInterceptor;
import recycler.ViewHolderBase;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

import app.editor.RewardAdListener;
import app.sticker2.TextElementView;
import util.Helpers;

public final class BackgroundTouchListener implements TouchInterceptor {
    public GestureDetector gestureDetector;
    public RewardAdListener controller;

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        RewardAdListener controller = this.controller;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.gestureDetector.onTouchEvent(e)) {
            ViewHolderBase holder = (ViewHolderBase) rv.getChildViewHolder(child);
            // A missing holder gives -1, which still goes into the name built below.
            int position = holder != null ? holder.getAdapterPosition() : -1;
            EditorActivity activity = controller.activity;
            ImageView eraseButton = EditorActivity.eraseButton;
            String indexStr = Helpers.numbered(position, "btxt");
            activity.getResources().getIdentifier(indexStr, "drawable", activity.getPackageName());
            int count = EditorActivity.canvasLayout.getChildCount();
            for (int idx = 0; idx < count; idx++) {
                View childAt = EditorActivity.canvasLayout.getChildAt(idx);
                if (childAt instanceof TextElementView) {
                    TextElementView textElementView = (TextElementView) childAt;
                    // Only elements showing their border change; if none do, the tap leaves the
                    // canvas as it was.
                    if (textElementView.getBorderVisibility()) {
                        textElementView.setBgDrawable(indexStr);
                        textElementView.setBgAlpha(activity.textBgAlphaSeekBar.getProgress());
                        TextElementView updated = (TextElementView) EditorActivity.canvasLayout.getChildAt(idx);
                        // Also writing bgDrawable into the text info keeps it in step with the
                        // view; StickerListAdapter reads this field for its previews.
                        updated.getTextInfo().bgDrawable = indexStr;
                        textElementView.getBgDrawable();
                        activity.textBgAlphaSeekBar.getProgress();
                    }
                }
            }
        }
        // Returning false never claims the gesture, so the RecyclerView still scrolls and its rows
        // still receive the touch.
        return false;
    }
}
