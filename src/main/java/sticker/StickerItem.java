package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One layer of the editor canvas. Its matrix places it on the StickerView: moving, scaling,
 * rotating and flipping all change o.
 */
public abstract class StickerItem {

    /** The transform from the sticker's own bounds to the view. */
    public final Matrix o = new Matrix();

    /** Flipped horizontally. */
    public boolean p;

    /** Flipped vertically. */
    public boolean q;

    /** Locked: a locked sticker can be selected but not moved, scaled, rotated or flipped. */
    public boolean r;

    private final float[] matrixValues = new float[9];

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public Matrix getMatrix() {
        return o;
    }

    public StickerItem l(Matrix matrix) {
        o.set(matrix);
        return this;
    }

    public StickerItem setMatrix(Matrix matrix) {
        return l(matrix);
    }

    public boolean isLocked() {
        return r;
    }

    public void setLocked(boolean locked) {
        r = locked;
    }

    public boolean getLocked() {
        return r;
    }

    public boolean getFlipX() {
        return p;
    }

    public void setFlipX(boolean flip) {
        p = flip;
    }

    public boolean getFlipY() {
        return q;
    }

    public void setFlipY(boolean flip) {
        q = flip;
    }

    /** The center of the sticker in its own coordinates, written into dst. */
    public void e(PointF dst) {
        dst.set(getWidth() / 2f, getHeight() / 2f);
    }

    /** The center of the sticker as drawn on the view. */
    public PointF getMappedCenterPoint() {
        float[] pts = {getWidth() / 2f, getHeight() / 2f};
        o.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    /** Corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        float[] pts = {0f, 0f, w, 0f, 0f, h, w, h};
        o.mapPoints(pts);
        return pts;
    }

    public RectF getMappedBound() {
        RectF rect = new RectF(0f, 0f, getWidth(), getHeight());
        o.mapRect(rect);
        return rect;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!o.invert(inverse)) {
            return false;
        }
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return pts[0] >= 0f && pts[1] >= 0f && pts[0] <= getWidth() && pts[1] <= getHeight();
    }

    public float getMatrixValue(int index) {
        o.getValues(matrixValues);
        return matrixValues[index];
    }

    /** The rotation in degrees, in (-180, 180]. */
    public float getCurrentAngle() {
        return (float) Math.toDegrees(
                Math.atan2(getMatrixValue(Matrix.MSKEW_Y), getMatrixValue(Matrix.MSCALE_X)));
    }

    public float getCurrentScale() {
        float scaleX = getMatrixValue(Matrix.MSCALE_X);
        float skewY = getMatrixValue(Matrix.MSKEW_Y);
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }
}
