/*
 * Keeps a list of back listeners and a fallback Runnable that handleBack runs; when the fallback
 * is null, handleBack does nothing.
 */
package app.backnav;

import java.util.ArrayList;

public class BackDispatcher {
    public final ArrayList<OnBackListener> backCallbacks = new ArrayList<>();
    public final Runnable fallback;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void handleBack() {
        if (fallback != null) {
            fallback.run();
        }
    }
}
