/*
 * Assembles the sticker from StickerFrame's border and handles, gives the delete button a
 * StickerClickListener and the body and the handle each a StickerTouchListener, built with 0 and
 * 1. The static moveWithTouch and scaleWithTouch, also used by TextElementView, keep each
 * gesture's state in the moved view's tag, so nothing moves until that view has seen ACTION_DOWN.
 * setComponentInfo applies a StickerData to the view; getComponentInfo builds a new one from the
 * view's state plus the fields only info holds.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

import java.io.File;

import model.StickerData;

/**
 * An image sticker on the editor canvas. Children: 0 the selection border, 1 the image, 2 the
 * delete button, 3 the scale and rotate handle. Dragging the sticker moves it; dragging the
 * handle resizes it about its centre and turns it with the finger.
 */
public class StickerView2 extends StickerFrame {
    public EditorActivity editor;
    /**
     * Null when the context is not an EditorActivity; touches then still move and scale the
     * sticker but notify no one.
     */
    public StickerGestureCallbacks callbacks;
    public ImageView imageView;
    public Animation removeAnimation;
    public Bitmap bitmap;
    public String path = "";
    public String content = "";
    public float canvasWidth;
    public float canvasHeight;
    public boolean isRemoved;
    public boolean locked;
    public boolean touchEnabled = true;
    /**
     * The StickerData last applied; getComponentInfo takes id, resId, colors and stickerState from
     * it.
     */
    public StickerData info = new StickerData(0);

    // Touch state: the finger's offset from the view at down, and for the handle the view's
    // centre, size and the finger's distance and angle from the centre at down.
    float downX;
    float downY;
    float centerX;
    float centerY;
    float startDistance;
    float startAngle;
    float startRotation;
    int startWidth;
    int startHeight;

    public StickerView2(Context context) {
        this(context, 0);
    }

    public StickerView2(Context context, int kind) {
        super(context);
        if (context instanceof EditorActivity) {
            editor = (EditorActivity) context;
            callbacks = editor;
        }
        // Handles are 24 dp squares and the border and image are inset by half of that, so each
        // handle is centred on a corner of the image.
        int handle = dp(context, 24);
        LayoutParams borderParams = addBorder(context, handle);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(borderParams));
        // Added last so the handles draw above the image and get the first chance at touches where
        // they overlap it.
        addHandles(context, handle);
        removeAnimation = new AlphaAnimation(1.0f, 0.0f);
        removeAnimation.setDuration(200);
        deleteButton.setOnClickListener(new StickerClickListener(this));
        scaleButton.setOnTouchListener(new StickerTouchListener(this, 1));
        setLayoutParams(new LayoutParams(dp(context, 200), dp(context, 200)));
        enableTouch();
    }

    /**
     * Rounds to the nearest pixel for positive values: 24 dp at density 2.75 is 66 + 0.5 = 66.5,
     * cast to 66.
     */
    static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void enableTouch() {
        setOnTouchListener(new StickerTouchListener(this, 0));
    }

    /** Shows the image file at path. */
    public void setStrPath(String path) {
        this.path = path;
        // decodeFile gives null for an undecodable file; the view then keeps the bitmap it already
        // had, while path still changes.
        Bitmap decoded = path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
        if (decoded != null) {
            bitmap = decoded;
            imageView.setImageBitmap(decoded);
        }
    }

    public void setComponentInfo(StickerData data) {
        info = data;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only a view with no params takes the data's size unchecked; otherwise a zero or negative
        // width or height leaves the current size, e.g. 300 by 0 changes nothing.
        if (params == null) {
            params = new LayoutParams(data.width, data.height);
        }
        if (data.width > 0 && data.height > 0) {
            params.width = data.width;
            params.height = data.height;
        }
        setLayoutParams(params);
        setX(data.posX);
        setY(data.posY);
        setRotation(data.rotation);
        // The flip is on the image only, so the border and handles are not mirrored.
        imageView.setRotationY(data.yRotation);
        imageView.setImageAlpha(data.opacity);
        content = data.content != null ? data.content : "";
        // Source order: a ready bitmap, then a file path, then content loaded through Glide, which
        // arrives after this method returns.
        if (data.bitmap != null) {
            bitmap = data.bitmap;
            imageView.setImageBitmap(bitmap);
        } else if (data.path != null && !data.path.isEmpty()) {
            setStrPath(data.path);
        } else if (!content.isEmpty()) {
            Glide.with(getContext()).asBitmap().load(content).into(new BitmapTarget(this));
        }
    }

    /** The sticker as it is now, as a new StickerData. */
    public StickerData getComponentInfo() {
        StickerData data = new StickerData(0);
        data.id = info.id;
        data.type = "STICKER";
        data.posX = getX();
        data.posY = getY();
        // Before the first layout getWidth is 0, so the requested width from the layout params is
        // saved instead, e.g. 300 right after setComponentInfo.
        data.width = getWidth() > 0 ? getWidth() : getLayoutParams().width;
        data.height = getHeight() > 0 ? getHeight() : getLayoutParams().height;
        data.rotation = getRotation();
        data.yRotation = imageView.getRotationY();
        data.resId = info.resId;
        data.bitmap = bitmap;
        data.color = info.color;
        data.colorType = info.colorType;
        data.opacity = imageView.getImageAlpha();
        data.path = path;
        data.content = content;
        data.stickerState = info.stickerState;
        return data;
    }

    /** Drag on the sticker: selects it on down and moves it with the finger. */
    public static void handlePrimaryTouch(StickerView2 sticker, View view, MotionEvent event) {
        moveWithTouch(sticker, event, sticker.callbacks);
    }

    /** Drag on the handle: resizes and turns the sticker about its centre. */
    public static void handleSecondaryTouch(StickerView2 sticker, View view, MotionEvent event) {
        // The sticker, not the touched handle, is the target, so the whole sticker is resized and
        // turned.
        scaleWithTouch(sticker, event, sticker.callbacks);
    }

    static void moveWithTouch(View target, MotionEvent event, StickerGestureCallbacks callbacks) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the finger's offset from the view in raw pixels and a moved flag at index
                // 2: finger at 500 with x 120 stores 380, so a move to 560 puts x at 180.
                target.setTag(new float[]{event.getRawX() - target.getX(), event.getRawY() - target.getY(), 0});
                if (callbacks != null) {
                    callbacks.onTouchDown(target);
                }
                return;
            case MotionEvent.ACTION_MOVE: {
                float[] start = (float[]) target.getTag();
                if (start != null) {
                    target.setX(event.getRawX() - start[0]);
                    target.setY(event.getRawY() - start[1]);
                    start[2] = 1;
                }
                if (callbacks != null) {
                    callbacks.onTouchMove(target);
                }
                return;
            }
            case MotionEvent.ACTION_UP: {
                float[] start = (float[]) target.getTag();
                if (callbacks != null) {
                    callbacks.onTouchUp(target);
                    // A tap without any ACTION_MOVE gets onTouchUp alone; after a move
                    // onTouchMoveUpClick follows it.
                    if (start != null && start[2] == 1) {
                        callbacks.onTouchMoveUpClick(target);
                    }
                }
                return;
            }
            default:
        }
    }

    static void scaleWithTouch(View target, MotionEvent event, StickerGestureCallbacks callbacks) {
        float[] state;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                float cx = location[0] + target.getWidth() / 2.0f;
                float cy = location[1] + target.getHeight() / 2.0f;
                float dx = event.getRawX() - cx;
                float dy = event.getRawY() - cy;
                // Slots: 0-1 screen centre, 2 finger distance from it, 3 finger angle in degrees,
                // 4 start rotation, 5-6 start size, 7-8 centre in parent coordinates.
                state = new float[]{cx, cy, (float) Math.hypot(dx, dy), (float) Math.toDegrees(Math.atan2(dy, dx)),
                        target.getRotation(), target.getWidth(), target.getHeight(), target.getX() + target.getWidth() / 2.0f,
                        target.getY() + target.getHeight() / 2.0f};
                target.setTag(state);
                if (callbacks != null) {
                    callbacks.onScaleDown(target);
                }
                return;
            }
            case MotionEvent.ACTION_MOVE: {
                // Both gestures share the tag, so this length check keeps a three-value drag tag,
                // or none, from being read as scale state.
                if (!(target.getTag() instanceof float[]) || ((float[]) target.getTag()).length < 9) {
                    return;
                }
                state = (float[]) target.getTag();
                float dx = event.getRawX() - state[0];
                float dy = event.getRawY() - state[1];
                // Finger 100 px from the centre at down and 150 px now gives 1.5, so 200 by 120
                // becomes 300 by 180; a down on the centre itself keeps 1.
                float factor = state[2] > 0 ? (float) Math.hypot(dx, dy) / state[2] : 1.0f;
                // Each side is floored at 48 dp on its own, so shrinking past the floor changes
                // the aspect ratio.
                int width = Math.max(dp(target.getContext(), 48), (int) (state[5] * factor));
                int height = Math.max(dp(target.getContext(), 48), (int) (state[6] * factor));
                ViewGroup.LayoutParams params = target.getLayoutParams();
                params.width = width;
                params.height = height;
                target.setLayoutParams(params);
                // Re-centring on the saved centre makes the sticker grow on all sides rather than
                // from its top left.
                target.setX(state[7] - width / 2.0f);
                target.setY(state[8] - height / 2.0f);
                // Screen y points down, so atan2 angles run clockwise like View rotation: start 10
                // with the finger going from 45 to 75 degrees gives 40.
                target.setRotation(state[4] + (float) Math.toDegrees(Math.atan2(dy, dx)) - state[3]);
                if (callbacks != null) {
                    callbacks.onScaleMove(target);
                }
                return;
            }
            case MotionEvent.ACTION_UP:
                if (callbacks != null) {
                    callbacks.onScaleUp(target);
                }
                return;
            default:
        }
    }
}
