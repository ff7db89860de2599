package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor canvas. It draws its stickers in order over its children; one finger on a sticker
 * selects and drags it, two fingers scale and rotate it, and the corner icons of the selected
 * sticker hand their gesture to their StickerIconEvent (delete, flip, rotate, scale).
 */
public class StickerView extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    private static final long DOUBLE_TAP_TIMEOUT = 200;

    /** The design's size as the preferences keep it: ratio width, ratio height, pixel width, pixel height. */
    public List<?> e;

    /** Told about additions, clicks, drags and deletions. */
    public StickerOperationListener M;

    /** The stickers, bottom first. */
    public final List<StickerItem> d = new ArrayList<>();

    /** The selected sticker, the one the gestures act on. */
    public StickerItem G_3;

    /** The point gestures turn and scale about. */
    public final PointF y = new PointF();

    /** The selected sticker's matrix when the gesture started. */
    public final Matrix r = new Matrix();

    /** Working matrix of the gesture. */
    public final Matrix s = new Matrix();

    /** Distance from y to the finger when the gesture started. */
    public float D;

    /** Angle from y to the finger when the gesture started. */
    public float E;

    /** Rotation summed over the icon gesture. */
    public float J;

    /** Angle of the previous move of the icon gesture. */
    public float K;

    /** The icon rotation is snapped to a right angle. */
    public boolean L;

    private String flavorType;
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerIcon currentIcon;
    private int currentMode = MODE_NONE;
    private float downX;
    private float downY;
    private long lastClickTime;
    private final int touchSlop;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }

    public void setFLAVOR_TYPE(String flavorType) {
        this.flavorType = flavorType;
    }

    public String getFLAVOR_TYPE() {
        return flavorType;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public List<StickerIcon> getIcons() {
        return icons;
    }

    public StickerOperationListener getOnStickerOperationListener() {
        return M;
    }

    public void setOnStickerOperationListener(StickerOperationListener listener) {
        M = listener;
    }

    public StickerItem getCurrentSticker() {
        return G_3;
    }

    public void setCurrentSticker(StickerItem sticker) {
        G_3 = sticker;
        invalidate();
    }

    public List<StickerItem> getStickersList() {
        return d;
    }

    public int getStickerCount() {
        return d.size();
    }

    /**
     * Adds a sticker on top and selects it. A sticker whose matrix is still the identity is placed
     * in the middle of the view, scaled down to fit half of it when larger; one that was already
     * placed keeps its matrix.
     */
    public StickerView a(StickerItem sticker) {
        if (sticker.getMatrix().isIdentity() && getWidth() > 0 && getHeight() > 0
                && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(),
                    getHeight() / (float) sticker.getHeight()) / 2f);
            Matrix matrix = new Matrix();
            matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f,
                    (getHeight() - sticker.getHeight()) / 2f);
            matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
            sticker.l(matrix);
        }
        d.add(sticker);
        G_3 = sticker;
        if (M != null) {
            M.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Removes a sticker; the selection is cleared when it was the selected one. */
    public boolean remove(StickerItem sticker) {
        if (!d.remove(sticker)) {
            return false;
        }
        if (M != null) {
            M.onStickerDeleted(sticker);
        }
        if (G_3 == sticker) {
            G_3 = null;
        }
        invalidate();
        return true;
    }

    /** Moves the selected sticker by (dx, dy), unless it is locked. */
    public void m(float dx, float dy) {
        if (G_3 != null && !G_3.isLocked()) {
            G_3.getMatrix().postTranslate(dx, dy);
            invalidate();
        }
    }

    public void moveBy(float dx, float dy) {
        m(dx, dy);
    }

    /** Feedback that the icon rotation has snapped to a right angle. */
    public void n() {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        invalidate();
    }

    /** Distance between two points. */
    public static float c(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Angle in degrees of the line from the first point to the second. */
    public static float e(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a fixed height the view keeps the design's ratio from e.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && e != null && e.size() > 1
                && e.get(0) instanceof Number && e.get(1) instanceof Number) {
            float ratioWidth = ((Number) e.get(0)).floatValue();
            float ratioHeight = ((Number) e.get(1)).floatValue();
            if (ratioWidth > 0f) {
                int width = getMeasuredWidth();
                setMeasuredDimension(width, (int) (width * ratioHeight / ratioWidth));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : d) {
            sticker.draw(canvas);
        }
        if (G_3 != null && d.contains(G_3) && !G_3.isLocked()) {
            float[] pts = G_3.getMappedBoundPoints();
            canvas.drawLine(pts[0], pts[1], pts[2], pts[3], borderPaint);
            canvas.drawLine(pts[0], pts[1], pts[4], pts[5], borderPaint);
            canvas.drawLine(pts[2], pts[3], pts[6], pts[7], borderPaint);
            canvas.drawLine(pts[6], pts[7], pts[4], pts[5], borderPaint);
            for (StickerIcon icon : icons) {
                int corner = Math.max(0, Math.min(3, icon.getPosition()));
                icon.setCenter(pts[corner * 2], pts[corner * 2 + 1]);
                icon.draw(canvas);
            }
        }
    }

    private StickerIcon findIcon(float x, float y) {
        if (G_3 == null || G_3.isLocked() || !d.contains(G_3)) {
            return null;
        }
        for (StickerIcon icon : icons) {
            if (icon.hit(x, y)) {
                return icon;
            }
        }
        return null;
    }

    private StickerItem findSticker(float x, float y) {
        for (int i = d.size() - 1; i >= 0; i--) {
            if (d.get(i).contains(x, y)) {
                return d.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = findIcon(downX, downY);
                if (currentIcon != null) {
                    currentMode = MODE_ICON;
                    PointF center = G_3.getMappedCenterPoint();
                    y.set(center.x, center.y);
                    D = c(y.x, y.y, downX, downY);
                    E = e(y.x, y.y, downX, downY);
                    K = E;
                    J = G_3.getCurrentAngle();
                    r.set(G_3.getMatrix());
                    currentIcon.a(this, event);
                } else {
                    G_3 = findSticker(downX, downY);
                    if (G_3 == null) {
                        currentMode = MODE_NONE;
                        invalidate();
                        return false;
                    }
                    currentMode = MODE_DRAG;
                    r.set(G_3.getMatrix());
                    if (M != null) {
                        M.onStickerTouchedDown(G_3);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (G_3 != null && !G_3.isLocked() && event.getPointerCount() > 1) {
                    float x0 = event.getX(0);
                    float y0 = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    D = c(x0, y0, x1, y1);
                    E = e(x0, y0, x1, y1);
                    y.set((x0 + x1) / 2f, (y0 + y1) / 2f);
                    r.set(G_3.getMatrix());
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentMode == MODE_ICON && currentIcon != null && G_3 != null) {
                    currentIcon.h(this, event);
                } else if (currentMode == MODE_DRAG && G_3 != null && !G_3.isLocked()) {
                    s.set(r);
                    s.postTranslate(event.getX() - downX, event.getY() - downY);
                    G_3.l(s);
                } else if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && G_3 != null
                        && event.getPointerCount() > 1 && D > 0f) {
                    float x0 = event.getX(0);
                    float y0 = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    float scale = c(x0, y0, x1, y1) / D;
                    s.set(r);
                    s.postScale(scale, scale, y.x, y.y);
                    s.postRotate(e(x0, y0, x1, y1) - E, y.x, y.y);
                    G_3.l(s);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && G_3 != null && M != null) {
                    M.onStickerZoomFinished(G_3);
                }
                currentMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (currentMode == MODE_ICON && currentIcon != null && G_3 != null) {
                    currentIcon.c(this, event);
                } else if (currentMode == MODE_DRAG && G_3 != null) {
                    boolean moved = Math.abs(event.getX() - downX) >= touchSlop
                            || Math.abs(event.getY() - downY) >= touchSlop;
                    if (M != null) {
                        if (moved) {
                            M.onStickerDragFinished(G_3);
                        } else {
                            M.onStickerClicked(G_3);
                            long now = event.getEventTime();
                            if (now - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                                M.onStickerDoubleTapped(G_3);
                            }
                            lastClickTime = now;
                        }
                    }
                }
                currentMode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentMode = MODE_NONE;
                currentIcon = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
