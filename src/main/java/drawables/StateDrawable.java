/*
 * A Drawable base that adds only a public running flag and its setter.
 */
package drawables;

import android.graphics.drawable.Drawable;

public abstract class StateDrawable extends Drawable {
    public boolean running;

    public void setRunning(boolean running) {
        this.running = running;
    }
}
