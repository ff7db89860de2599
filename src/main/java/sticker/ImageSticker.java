/*
 * Draws a Drawable as a sticker: draw applies the item's matrix o, then paints the drawable into
 * realBounds, which spans from the origin to the drawable's intrinsic size.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A picture layer. u is its opacity (0-255) and v its tint colour, -1 meaning no tint.
 */
public class ImageSticker extends StickerItem {

    public Drawable s;

    public int u = 255;

    public int v = -1;

    private final Rect realBounds;

    public ImageSticker(Drawable drawable) {
        s = drawable;
        // The drawable must be non-null here, because the size comes from it.
        realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return s;
    }

    public void setDrawable(Drawable drawable) {
        s = drawable;
        // The bounds are recomputed so that a drawable of another size is not stretched into the
        // old rectangle.
        realBounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep o from affecting later drawing on the canvas.
        canvas.save();
        canvas.concat(o);
        s.setBounds(realBounds);
        s.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return s.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return s.getIntrinsicHeight();
    }

    public int getAlpha() {
        return u;
    }

    public void setAlpha(int alpha) {
        u = alpha;
        s.setAlpha(alpha);
    }

    public int getStickerColor() {
        return v;
    }

    public int getTintColor() {
        return v;
    }

    public void setTintColor(int color) {
        v = color;
    }
}
