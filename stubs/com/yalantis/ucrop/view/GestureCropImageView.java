// Stands in for uCrop's GestureCropImageView (com.yalantis.ucrop), not served: an image that can be moved and scaled under a crop rectangle.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {

    /** The crop rectangle, in view coordinates. */
    public final RectF A = new RectF();

    private final Matrix imageMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private float maxScale = 10f;
    private float minScale = 0.1f;
    private float lastX;
    private float lastY;
    private final Paint framePaint = new Paint();
    /** Width over height of the crop rectangle; 0 lets it cover the whole image. */
    private float targetAspectRatio;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                i(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        A.set(0f, 0f, w, h);
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    /** Locks the crop rectangle to width over height ratio, centred on the image. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        fitImage();
    }

    /**
     * Fits the whole image into the view, centred, and puts the crop rectangle over all of it, or
     * over the largest centred part of the target aspect ratio.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(),
                getHeight() / (float) drawable.getIntrinsicHeight());
        minScale = scale / 4f;
        maxScale = scale * 10f;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        setImageMatrix(imageMatrix);
        A.set(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(A);
        if (targetAspectRatio > 0f) {
            float w = Math.min(A.width(), A.height() * targetAspectRatio);
            float h = w / targetAspectRatio;
            A.set(A.centerX() - w / 2f, A.centerY() - h / 2f, A.centerX() + w / 2f, A.centerY() + h / 2f);
        }
    }

    public float getCurrentScale() {
        imageMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    /** Scales the image to scale about (px, py). */
    public void j(float scale, float px, float py) {
        if (scale <= maxScale) {
            i(scale / getCurrentScale(), px, py);
        }
    }

    /** Scales the image by deltaScale about (px, py). */
    public void i(float deltaScale, float px, float py) {
        if (deltaScale == 0f) {
            return;
        }
        imageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(imageMatrix);
    }

    /** Stops any running animation; this image does not animate, so there is none. */
    public void f() {
    }

    /** Moves the image back so that it covers the crop rectangle wherever it can. */
    public void setImageToWrapCropBounds(boolean animate) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float dx = 0f;
        float dy = 0f;
        if (bounds.width() >= A.width()) {
            if (bounds.left > A.left) dx = A.left - bounds.left;
            else if (bounds.right < A.right) dx = A.right - bounds.right;
        }
        if (bounds.height() >= A.height()) {
            if (bounds.top > A.top) dy = A.top - bounds.top;
            else if (bounds.bottom < A.bottom) dy = A.bottom - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(A, framePaint);
    }

    /** The part of the image under the crop rectangle, at the image's own resolution. */
    public Bitmap cropImage() {
        Drawable drawable = getDrawable();
        float scale = getCurrentScale();
        int width = Math.max(1, Math.round(A.width() / scale));
        int height = Math.max(1, Math.round(A.height() / scale));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix(imageMatrix);
        matrix.postTranslate(-A.left, -A.top);
        matrix.postScale(1f / scale, 1f / scale);
        canvas.concat(matrix);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                setImageToWrapCropBounds(false);
                break;
            default:
                break;
        }
        return true;
    }
}
