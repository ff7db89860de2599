/*
 * Returning true on single tap up makes a GestureDetector using this listener report that tap from
 * onTouchEvent.
 */
package app.editor.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapConsumeListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
