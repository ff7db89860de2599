package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text layer. The text is laid out inside t and drawn over an optional background filling s;
 * the stroke, when H is above 0, is drawn under the fill with its own paint v.
 */
public class TextSticker extends StickerItem {

    private static final float DEFAULT_TEXT_SIZE_SP = 24f;
    private static final int PADDING = 12;

    private final Context context;
    /** Scale the default text size and the first bounds are built with. */
    private final float scale;
    private final int kind;

    /** Bounds of the whole sticker. */
    public final Rect s = new Rect();
    /** Area the text is laid out in. */
    public final Rect t = new Rect();
    /** Fill paint. */
    public final TextPaint u = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Stroke paint. */
    public final TextPaint v = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public Layout.Alignment z = Layout.Alignment.ALIGN_CENTER;
    public String A;
    /** Font path: an asset name or a file path. */
    public String B;
    /** Texture path. */
    public String C;
    public int D = 0xFFFFFFFF;
    /** Stroke colour. */
    public int E = 0xFF000000;
    /** Shadow colour. */
    public int F = 0;
    /** Shadow radius. */
    public float G;
    /** Stroke width. */
    public int H;
    /** Opacity, 0-255. */
    public int I = 255;
    public Typeface K = Typeface.DEFAULT;
    /** The layer came from an old template. */
    public boolean L;
    /** The font is the default one. */
    public boolean M;

    private Drawable background;
    private Bitmap texture;

    public TextSticker(Context context, float scale, int kind) {
        this.context = context;
        this.scale = scale;
        this.kind = kind;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_TEXT_SIZE_SP * scale, context.getResources().getDisplayMetrics());
        u.setTextSize(textSize);
        u.setColor(D);
        v.setTextSize(textSize);
        v.setStyle(Paint.Style.STROKE);
        v.setStrokeJoin(Paint.Join.ROUND);
        v.setColor(E);
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        s.set(0, 0, width, (int) (textSize * 2));
        t.set(s);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(o);
        if (background != null) {
            background.setBounds(s);
            background.draw(canvas);
        }
        String text = A == null ? "" : A;
        int layoutWidth = Math.max(1, t.width());
        canvas.translate(t.left, t.top + (t.height() - layoutHeight(text, layoutWidth)) / 2f);
        if (H > 0) {
            new StaticLayout(text, v, layoutWidth, z, 1f, 0f, true).draw(canvas);
        }
        new StaticLayout(text, u, layoutWidth, z, 1f, 0f, true).draw(canvas);
        canvas.restore();
    }

    private int layoutHeight(String text, int width) {
        return new StaticLayout(text, u, width, z, 1f, 0f, true).getHeight();
    }

    @Override
    public int getWidth() {
        return s.width();
    }

    @Override
    public int getHeight() {
        return s.height();
    }

    @Override
    public Drawable getDrawable() {
        return background;
    }

    /** Resizes the bounds to fit the text at the current size: the widest line and every line. */
    public TextSticker m() {
        String text = A == null ? "" : A;
        float widest = 0f;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, u.measureText(line) + v.getStrokeWidth());
        }
        int width = (int) Math.ceil(widest) + 1;
        int height = layoutHeight(text, width);
        s.set(0, 0, width + PADDING * 2, height + PADDING * 2);
        t.set(PADDING, PADDING, PADDING + width, PADDING + height);
        return this;
    }

    public TextSticker resizeText() {
        return m();
    }

    public String getText() {
        return A;
    }

    public void setText(String text) {
        A = text;
    }

    public Rect getTextRect() {
        return t;
    }

    public TextPaint getTextPaint() {
        return u;
    }

    public TextPaint getStrokePaint() {
        return v;
    }

    /** Text colour. */
    public TextSticker r(int color) {
        D = color;
        u.setColor(color);
        u.setAlpha(I);
        return this;
    }

    public TextSticker setTextColor(int color) {
        return r(color);
    }

    public void applyTextColor(int color) {
        r(color);
    }

    public int getTextColor() {
        return D;
    }

    public int getStrokeColor() {
        return E;
    }

    public void setStrokeColor(int color) {
        E = color;
        v.setColor(color);
    }

    /** Stroke width. */
    public TextSticker q(int size) {
        H = size;
        v.setStrokeWidth(size);
        return this;
    }

    public int getStrokeSize() {
        return H;
    }

    /** Shadow colour. */
    public TextSticker o(int color) {
        F = color;
        u.setShadowLayer(G, 0f, 0f, color);
        return this;
    }

    public void applyShadowColor(int color) {
        o(color);
    }

    public int getShadowColor() {
        return F;
    }

    /** Shadow radius. */
    public TextSticker p(float radius) {
        G = radius;
        if (radius > 0f) {
            u.setShadowLayer(radius, 0f, 0f, F);
        } else {
            u.clearShadowLayer();
        }
        return this;
    }

    public float getShadowRadius() {
        return G;
    }

    /** Text size in pixels, for both paints. */
    public TextSticker s(float size) {
        u.setTextSize(size);
        v.setTextSize(size);
        return this;
    }

    public TextSticker setTextSize(float size) {
        return s(size);
    }

    /** Typeface and the path it was loaded from. */
    public TextSticker u(Typeface typeface, String path) {
        K = typeface;
        B = path;
        u.setTypeface(typeface);
        v.setTypeface(typeface);
        return this;
    }

    public TextSticker setFont(Typeface typeface, String path) {
        return u(typeface, path);
    }

    public String getFontPath() {
        return B;
    }

    /** Fills the text with a repeated bitmap; a null bitmap clears the texture. */
    public TextSticker t(Bitmap bitmap, String path) {
        texture = bitmap;
        C = path;
        if (bitmap == null) {
            u.setShader(null);
        } else {
            u.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        return this;
    }

    public void applyTexture(Bitmap bitmap, String path) {
        t(bitmap, path);
    }

    public String getTexturePath() {
        return C;
    }

    /** Background drawn behind the text, filling the bounds. */
    public TextSticker n(Drawable drawable) {
        background = drawable;
        return this;
    }

    public void applyBackground(Drawable drawable) {
        n(drawable);
    }

    public Drawable getBackground() {
        return background;
    }

    public Layout.Alignment getTextAlign() {
        return z;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        z = alignment;
    }

    public int getTextAlpha() {
        return I;
    }

    public void setTextAlpha(int alpha) {
        I = alpha;
        u.setAlpha(alpha);
        v.setAlpha(alpha);
    }

    public boolean isOldTemplate() {
        return L;
    }

    public void setOldTemplate(boolean oldTemplate) {
        L = oldTemplate;
    }

    public boolean isDefaultTypeface() {
        return M;
    }

    public void setDefaultTypeface(boolean defaultTypeface) {
        M = defaultTypeface;
    }
}
