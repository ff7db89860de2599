/*
 * One matrix, drawMatrix, places the picture: fitImage rebuilds it from fitScale and currentZoom
 * when the view is resized, pinches scale it about the fingers and one-finger drags translate it.
 * toImagePoint inverts that same matrix and getDrawScale gives its scale, so touches and view
 * lengths convert to picture pixels through them. With pan off, touches go unconsumed.
 */
package com.dordevan.tamilpostermaker.NewSticker.imageCropper.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture being erased. It is fitted into the view; while pan is on, one finger moves it and
 * two fingers zoom it between 1 and maxZoom times the fitted size.
 */
public class TouchImageView extends ImageView {

    public float currentZoom = 1.0f;
    public float maxZoom = 8.0f;

    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    private boolean pan;
    private float fitScale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamping before taking the ratio stops the applied step at the limits: at
                // currentZoom 7 a factor of 1.5 asks for 10.5, is held at 8, and the matrix grows
                // by 8/7 only.
                float zoom = Math.max(1f, Math.min(maxZoom, currentZoom * detector.getScaleFactor()));
                float factor = zoom / currentZoom;
                currentZoom = zoom;
                drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(drawMatrix);
                return true;
            }
        });
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public boolean isPan() {
        return pan;
    }

    /** Fits the picture into the view at currentZoom, centred. */
    public void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // Worked case: a 2000x1000 picture in a 1080x1920 view gives fitScale min(0.54, 1.92) =
        // 0.54, so at zoom 1 it is drawn 1080x540 and shifted down (1920 - 540) / 2 = 690.
        fitScale = Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
        float scale = fitScale * currentZoom;
        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate((getWidth() - imageWidth * scale) / 2f, (getHeight() - imageHeight * scale) / 2f);
        setImageMatrix(drawMatrix);
    }

    /** The point of the picture under the view point (x, y). */
    public PointF toImagePoint(float x, float y) {
        Matrix inverse = new Matrix();
        // With that matrix the view centre (540, 960) maps back to ((540 - 0) / 0.54, (960 - 690)
        // / 0.54) = (1000, 500), the picture's centre.
        drawMatrix.invert(inverse);
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    /** How many view pixels one picture pixel takes. */
    public float getDrawScale() {
        return fitScale * currentZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pan) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // While a pinch is running, or with more than one finger down, no drag is applied;
                // last is still updated so the next drag step doesn't jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    drawMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(drawMatrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A pointer-up leaves at least one finger down; restarting from index 1 when index
                // 0 lifts, else from index 0, keeps last on a finger still touching.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        return true;
    }
}
