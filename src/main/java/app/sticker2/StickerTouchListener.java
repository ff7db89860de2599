/*
 * Routes every touch on a sticker view to StickerView2's static handlers: mode 0 goes to
 * handlePrimaryTouch, any other mode to handleSecondaryTouch.
 */
package app.sticker2;

import android.view.MotionEvent;
import android.view.View;

public final class StickerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final StickerView2 target;

    public StickerTouchListener(StickerView2 sticker, int i) {
        this.mode = i;
        this.target = sticker;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                StickerView2.handlePrimaryTouch(this.target, view, event);
                break;
            default:
                StickerView2.handleSecondaryTouch(this.target, view, event);
                break;
        }
        // Returning true consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }
}
