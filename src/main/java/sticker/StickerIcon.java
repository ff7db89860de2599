/*
 * Corner handles for the selected sticker: StickerView places each icon's centre on a corner in
 * dispatchDraw, then on touch down uses hit to pick an icon and forwards the gesture through it.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A handle drawn at one corner of the selected sticker. gravity picks the corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom. Touching it hands the gesture to its iconEvent.
 */
public class StickerIcon extends ImageSticker implements StickerIconEvent {

    /**
     * With the default radius, an icon is drawn as a 60 by 60 square.
     */
    public static final float DEFAULT_RADIUS = 30f;

    private final int gravity;
    private StickerIconEvent iconEvent;
    private float iconRadius = DEFAULT_RADIUS;
    private float x;
    private float y;

    public StickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    public int getPosition() {
        return gravity;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(float radius) {
        iconRadius = radius;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * StickerView calls this while drawing, so hit tests against where the icon was last drawn.
     */
    public void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Draws the icon centred on (x, y), iconRadius wide each way. */
    public void draw(Canvas canvas) {
        // Unlike ImageSticker.draw, this ignores the matrix o and draws straight in view
        // coordinates.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius),
                (int) (x + iconRadius), (int) (y + iconRadius));
        drawable.draw(canvas);
    }

    public boolean hit(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // Compares squared distances; the 1.5 factor widens the hit circle to about 1.22 times
        // iconRadius, so at radius 30 a touch within about 36.7 px counts.
        return dx * dx + dy * dy <= iconRadius * iconRadius * 1.5f;
    }

    @Override
    public void a(StickerView stickerView, MotionEvent event) {
        // With no iconEvent set, each forwarded call does nothing.
        if (iconEvent != null) {
            iconEvent.a(stickerView, event);
        }
    }

    @Override
    public void h(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.h(stickerView, event);
        }
    }

    @Override
    public void c(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.c(stickerView, event);
        }
    }
}
