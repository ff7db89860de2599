package util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small helpers shared by the editor lists and the path geometry.
 */
public final class Helpers {
    private Helpers() {
    }

    /** base + (to - from) * fraction, the linear step that interpolation uses. */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    /** The prefix followed by the number, e.g. "btxt3". */
    public static String numbered(int number, String prefix) {
        return prefix + number;
    }

    /** Sets the text colour of label to the colour resource colorRes. */
    public static void setTextColorRes(Context context, int colorRes, TextView label) {
        label.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
