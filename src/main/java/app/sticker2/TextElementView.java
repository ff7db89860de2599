/*
 * Construction has two steps: the one-argument constructor calls attach, which builds the children
 * through StickerFrame and hooks the delete button, the handle and the body, while the
 * two-argument one leaves attach to the caller. Dragging and scaling reuse StickerView2's static
 * gesture code with the editor as callbacks, so they share its tag-based state. Look changes go
 * through setters that update the text view together with these fields or info; getTextInfo copies
 * the live geometry and background fields into info and returns that same object.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.NewSticker.View.AutoResizeTextView;

/**
 * A text element on the editor canvas. Children: 0 the selection border, 1 the background image,
 * 2 the text, 3 the delete button, 4 the scale and rotate handle. It keeps its TextElement
 * (getTextInfo) in step with what it shows.
 */
public class TextElementView extends StickerFrame {
    public EditorActivity editor;
    public ImageView bgImage;
    public AutoResizeTextView textView;
    public TextElement info = new TextElement();

    public String bgDrawable = "0";
    public String offsetText = "0,0";
    public boolean firstLayout = true;
    public int bgColor;
    public int bgAlpha = 255;
    public int touchMode;
    public double touchAngle;
    public float downX;
    public float downY;
    public int baseWidth;
    public double centerX;
    public double centerY;
    public int shadowDistance;
    public String fontName = "";
    public Typeface typeface;
    public boolean isMultiTouch;
    public boolean isRotating;
    public boolean isScaling;
    public float rotationAngle;
    public Object viewCallback;
    public int lastWidth;
    public int lastHeight;
    /**
     * One shared instance so enableTouch reinstalls the same listener; returning true consumes
     * each event so views beneath never get the gesture.
     */
    public View.OnTouchListener touchListener = (v, e) -> {
        handleTouch(this, v, e);
        return true;
    };
    public int curveProgress;
    public int alphaValue = 255;
    public int shadowProgress;
    /**
     * A percent that setTextColor reads, so it must be set before calling it.
     */
    public int textAlpha = 100;
    public int shadowColor = Color.BLACK;
    public String textValue = "";
    public float letterSpacing;
    public boolean isEditable = true;
    public boolean locked;
    public boolean touchEnabled = true;

    /**
     * Runs attach straight after the bare constructor, so this form is ready to use.
     */
    public TextElementView(Context context) {
        this(context, 0);
        attach(context);
    }

    /** Builds nothing yet: the caller sets the fields and then calls attach. */
    public TextElementView(Context context, int kind) {
        super(context);
    }

    /** Builds the child views and takes the editor from the context. */
    public void attach(Context context) {
        if (context instanceof EditorActivity) {
            editor = (EditorActivity) context;
        }
        int handle = StickerView2.dp(context, 24);
        LayoutParams inner = addBorder(context, handle);
        bgImage = new ImageView(context);
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bgImage, new LayoutParams(inner));
        textView = new AutoResizeTextView(context);
        textView.setGravity(Gravity.CENTER);
        // 100 sp until bind supplies a positive textSize.
        textView.setTextSize(100);
        addView(textView, new LayoutParams(inner));
        addHandles(context, handle);
        // The border and handles hide at once and the editor is told before the 200 ms fade ends;
        // the parent is read at click time.
        deleteButton.setOnClickListener(v -> {
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setDuration(200);
            fade.setAnimationListener(new ViewRemovalListener(this, (ViewGroup) getParent(), 1));
            startAnimation(fade);
            setBorderVisibility(false);
            if (editor != null) {
                editor.onStickerDismissed();
            }
        });
        // Scales this whole view with the editor as callbacks and consumes every handle touch.
        scaleButton.setOnTouchListener((v, e) -> {
            StickerView2.scaleWithTouch(this, e, editor);
            return true;
        });
        setLayoutParams(new LayoutParams(StickerView2.dp(context, 200), StickerView2.dp(context, 200)));
        enableTouch();
    }

    public void enableTouch() {
        setOnTouchListener(touchListener);
    }

    /** Drag on the text: selects it on down and moves it with the finger. */
    public static void handleTouch(TextElementView view, View touched, MotionEvent event) {
        StickerView2.moveWithTouch(view, event, view.editor);
    }

    public void applyElement(TextElement element) {
        bind(element);
    }

    /** Shows element: its text, look, position and size. */
    public void bind(TextElement element) {
        // Needs attach to have run, since the text view and layout params are used directly; info
        // becomes element itself, so later setters such as setTextColor write into the caller's
        // object.
        info = element;
        textValue = element.text != null ? element.text : "";
        textView.setText(textValue);
        if (element.textSize > 0) {
            textView.setTextSize(element.textSize);
        }
        textAlpha = element.textAlpha;
        setTextColor(element.textColor);
        shadowColor = element.shadowColor;
        shadowProgress = element.shadowProgress;
        // No offset and blur radius shadowProgress; a radius of 0 draws no shadow.
        textView.setShadowLayer(shadowProgress, 0, 0, shadowColor);
        letterSpacing = element.letterSpacing;
        textView.setLetterSpacing(letterSpacing / 100.0f);
        // bgColor goes in before setBgDrawable, which falls back to it when the name is "0".
        bgColor = element.bgColor;
        setBgAlpha(element.bgAlpha);
        setBgDrawable(element.bgDrawable);
        fontName = element.fontName != null ? element.fontName : "";
        ViewGroup.LayoutParams params = getLayoutParams();
        // A zero or negative width or height keeps the current size.
        if (element.width > 0 && element.height > 0) {
            params.width = element.width;
            params.height = element.height;
            setLayoutParams(params);
        }
        setX(element.x);
        setY(element.y);
        setRotation(element.rotation);
    }

    /** The element shown, with the position, size and rotation the view has now. */
    public TextElement getTextInfo() {
        // Updates info in place and returns that same object, so a result kept from an earlier
        // call changes when this runs again.
        info.text = textView.getText().toString();
        info.x = getX();
        info.y = getY();
        // Before layout getWidth is 0, so the requested width from the layout params stands in.
        info.width = getWidth() > 0 ? getWidth() : getLayoutParams().width;
        info.height = getHeight() > 0 ? getHeight() : getLayoutParams().height;
        info.rotation = getRotation();
        info.fontName = fontName;
        info.bgDrawable = bgDrawable;
        info.bgColor = bgColor;
        info.bgAlpha = bgAlpha;
        return info;
    }

    /**
     * fontName reaches info only through getTextInfo; the Typeface stays in the view.
     */
    public void setFont(String name, Typeface face) {
        fontName = name;
        typeface = face;
        textView.setTypeface(face);
    }

    /** The text color at textAlpha percent opacity. */
    public void setTextColor(int color) {
        info.textColor = color;
        // textAlpha is a percent: 50 gives 50 * 255 / 100 = 127 in integer math, 100 gives 255.
        textView.setTextColor(Color.argb(textAlpha * 255 / 100, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        info.shadowColor = color;
        // A radius of at least 1, so choosing a color shows a shadow even when shadowProgress is
        // 0, offset by shadowDistance on both axes.
        textView.setShadowLayer(Math.max(shadowProgress, 1), shadowDistance, shadowDistance, color);
    }

    public void setOutlineColor(int color) {
        info.outlineColor = color;
        // The color is kept only in info; the paint gets the stroke width parsed from
        // info.outlineWidth, which throws NumberFormatException unless it is a number.
        textView.getPaint().setStrokeWidth(Float.parseFloat(info.outlineWidth));
        textView.invalidate();
    }

    /** A plain background color in place of a background drawable. */
    public void setBgColor(int color) {
        bgColor = color;
        bgDrawable = "0";
        bgImage.setImageDrawable(null);
        bgImage.setBackgroundColor(color);
        bgImage.setImageAlpha(bgAlpha);
    }

    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        bgImage.setImageAlpha(alpha);
        // The background drawable, such as a plain color, takes the same 0 to 255 alpha.
        if (bgImage.getBackground() != null) {
            bgImage.getBackground().setAlpha(alpha);
        }
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    /** The drawable of that name as background; "0" for none. */
    public void setBgDrawable(String name) {
        bgDrawable = name != null ? name : "0";
        if (bgDrawable.equals("0")) {
            bgImage.setImageDrawable(null);
            // With bgColor 0 the current background is left as it was.
            if (bgColor != 0) {
                bgImage.setBackgroundColor(bgColor);
            }
            return;
        }
        // getIdentifier gives 0 for an unknown name; then the view is unchanged though bgDrawable
        // still holds that name.
        int resId = getResources().getIdentifier(bgDrawable, "drawable", getContext().getPackageName());
        if (resId != 0) {
            // Cleared so a background color does not show behind the drawable.
            bgImage.setBackground(null);
            bgImage.setImageResource(resId);
            bgImage.setImageAlpha(bgAlpha);
        }
    }
}
