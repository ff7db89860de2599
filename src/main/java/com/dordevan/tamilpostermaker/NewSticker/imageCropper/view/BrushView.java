package com.dordevan.tamilpostermaker.NewSticker.imageCropper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The brush drawn over the picture: a circle of radius at the touch point lifted by offset, so the
 * finger does not hide what it erases, with a line down to the finger. mode picks the colour:
 * 0 none (panning), 1 extract, 2 erase, 3 repair.
 */
public class BrushView extends View {

    public float radius = 25f;
    public float offset = 100f;
    public float lastProgress;
    public float centerX = -1f;
    public float centerY = -1f;

    private int mode = 2;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushView(Context context) {
        this(context, null);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        fingerPaint.setColor(Color.WHITE);
        fingerPaint.setStrokeWidth(2f);
        setMode(mode);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                ringPaint.setColor(Color.GREEN);
                break;
            case 3:
                ringPaint.setColor(Color.BLUE);
                break;
            default:
                ringPaint.setColor(Color.RED);
                break;
        }
    }

    /** Puts the brush over the finger at (x, y). */
    public void setTouch(float x, float y) {
        centerX = x;
        centerY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0 || centerX < 0f) {
            return;
        }
        canvas.drawCircle(centerX, centerY - offset, radius, ringPaint);
        canvas.drawLine(centerX, centerY - offset + radius, centerX, centerY, fingerPaint);
        canvas.drawCircle(centerX, centerY, 6f, fingerPaint);
    }
}
