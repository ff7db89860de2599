/*
 * Removes a sticker on click by starting its remove animation on the image, with a listener that
 * detaches the sticker from its parent when the animation ends. It then marks the sticker removed,
 * hides its border and closes the editor panels; callbacks must be an EditorActivity when set.
 */
package app.sticker2;

import android.view.View;
import android.view.ViewGroup;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerView2 sticker;

    public StickerClickListener(StickerView2 stickerView2) {
        this.sticker = stickerView2;
    }

    public void onClick(View view) {
        ViewGroup p = (ViewGroup) this.sticker.getParent();
        // The parent is read at click time and handed to the listener.
        this.sticker.removeAnimation.setAnimationListener(new ViewRemovalListener(this.sticker, p, 0));
        this.sticker.imageView.startAnimation(this.sticker.removeAnimation);
        this.sticker.isRemoved = true;
        this.sticker.setBorderVisibility(false);
        StickerView2 stickerView2 = this.sticker;
        StickerGestureCallbacks stickerGestureCallbacks = stickerView2.callbacks;
        if (stickerGestureCallbacks != null) {
            ((EditorActivity) stickerGestureCallbacks).hideAllPanels();
        }
    }
}
