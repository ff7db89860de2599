/*
 * Detaches a view from its parent when an animation ends. The mode given at construction picks how
 * the view is cast: StickerView2 for 0 and TextElementView for any other value. The start and
 * repeat callbacks do nothing.
 */
package app.sticker2;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.sticker2.TextElementView;

public final class ViewRemovalListener implements Animation.AnimationListener {
    public final int mode;
    public final RelativeLayout view;
    public final ViewGroup parent;

    public ViewRemovalListener(RelativeLayout relativeLayout, ViewGroup viewGroup, int i) {
        this.mode = i;
        this.view = relativeLayout;
        this.parent = viewGroup;
    }

    private void onAnimationCancel(Animation animation) {
    }

    private void onAnimationFinish(Animation animation) {
    }

    private void onAnimationBegin(Animation animation) {
    }

    private void onAnimationPause(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the view does not match its mode, so mode
                // 0 must be paired with a StickerView2.
                StickerView2 v = (StickerView2) this.view;
                this.parent.removeView(v);
                return;
            default:
                // Any nonzero mode expects a TextElementView.
                TextElementView t = (TextElementView) this.view;
                this.parent.removeView(t);
                return;
        }
    }

    public void onAnimationRepeat(Animation animation) {
        switch (this.mode) {

            default:
                return;
        }
    }

    public void onAnimationStart(Animation animation) {
        switch (this.mode) {

            default:
                return;
        }
    }
}
