/*
 * A plain mutable record; copy() returns a new element with every field matched, so changing the
 * copy leaves the original alone, and its String fields can be shared because strings cannot
 * change.
 */
package app.sticker2;

/**
 * A text on the editor canvas as saved and restored: position and size in pixels, the text, its
 * font and colors, and the background (bgDrawable names a drawable, "0" for none).
 */
public class TextElement {
    public int id;
    public String text = "";
    public String fontName;
    public String font;
    public float textSize;
    public int textColor;
    /**
     * A percent, 0 to 100; TextElementView scales it to 0 to 255 when coloring the text.
     */
    public int textAlpha = 100;
    public int shadowColor;
    public int shadowProgress;
    public int shadowRadius;
    public int outlineColor;
    /**
     * Kept as text; TextElementView parses it with Float.parseFloat, so it must hold a number.
     */
    public String outlineWidth = "0";
    public String bgDrawable = "0";
    public int bgColor;
    public int backgroundColor;
    public int backgroundRadius;
    /**
     * 0 to 255, unlike textAlpha's percent.
     */
    public int bgAlpha = 255;
    public float x;
    public float y;
    public int width;
    public int height;
    public String label = "";
    public float rotation;
    public float scale;
    public int curve;
    /**
     * In hundredths of an em: TextElementView divides by 100 before setLetterSpacing, so 5 means
     * 0.05 em.
     */
    public int letterSpacing;
    public String alignment;
    public String tag;

    public TextElement() {
    }

    /**
     * Builds the same defaults as the no-argument constructor.
     */
    public TextElement(int kind) {
    }

    public TextElement copy() {
        TextElement copy = new TextElement();
        copy.id = id;
        copy.text = text;
        copy.fontName = fontName;
        copy.font = font;
        copy.textSize = textSize;
        copy.textColor = textColor;
        copy.textAlpha = textAlpha;
        copy.shadowColor = shadowColor;
        copy.shadowProgress = shadowProgress;
        copy.shadowRadius = shadowRadius;
        copy.outlineColor = outlineColor;
        copy.outlineWidth = outlineWidth;
        copy.bgDrawable = bgDrawable;
        copy.bgColor = bgColor;
        copy.backgroundColor = backgroundColor;
        copy.backgroundRadius = backgroundRadius;
        copy.bgAlpha = bgAlpha;
        copy.x = x;
        copy.y = y;
        copy.width = width;
        copy.height = height;
        copy.label = label;
        copy.rotation = rotation;
        copy.scale = scale;
        copy.curve = curve;
        copy.letterSpacing = letterSpacing;
        copy.alignment = alignment;
        copy.tag = tag;
        return copy;
    }
}
