/*
 * Text view that fills its glyphs with a diagonal linear gradient from the top-left to the
 * bottom-right corner. The two colours are fixed in the constructor, taken from layout attributes
 * when given and otherwise from colour resources. The shader is rebuilt in onLayout whenever the
 * view's bounds change.
 */
package com.dordevan.tamilpostermaker.support;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import styleable.Styleables;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    public final int startColor;
    public final int endColor;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.gradientTextView);
            // Attribute index 1 supplies the start colour and index 0 the end colour; a missing
            // attribute falls back to the matching resource colour.
            this.startColor = a.getColor(1, ContextCompat.getColor(getContext(), 2131099791));
            this.endColor = a.getColor(0, ContextCompat.getColor(getContext(), 2131099792));
            // The TypedArray must be recycled only after both colours have been read.
            a.recycle();
            return;
        }
        this.startColor = ContextCompat.getColor(getContext(), 2131099791);
        this.endColor = ContextCompat.getColor(getContext(), 2131099792);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient's end point depends on size, so it is rebuilt only when bounds change; a
        // 300 by 60 view gets a gradient from (0,0) to (300,60), and CLAMP extends the end colours
        // past those points.
        if (changed) {
            Paint paint = getPaint();
            LinearGradient shader = new LinearGradient(
                    0.0f, 0.0f,
                    (float) getWidth(), (float) getHeight(),
                    startColor, endColor,
                    Shader.TileMode.CLAMP
            );
            paint.setShader(shader);
        }
    }
}
