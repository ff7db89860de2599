package sticker;

import android.view.MotionEvent;

/**
 * What a StickerIcon does when touched: a on the finger going down on it, h while it moves, c when
 * it comes up.
 */
public interface StickerIconEvent {

    void a(StickerView stickerView, MotionEvent event);

    void h(StickerView stickerView, MotionEvent event);

    void c(StickerView stickerView, MotionEvent event);
}
