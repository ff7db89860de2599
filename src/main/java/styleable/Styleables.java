package styleable;

import com.dordevan.tamilpostermaker.R;

/**
 * Attribute sets that the app's own views read from their layout XML.
 */
public final class Styleables {
    /** endColor at index 0, startColor at index 1. */
    public static final int[] gradientTextView = R.styleable.GradientTextView;

    private Styleables() {
    }
}
