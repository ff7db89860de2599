/*
 * Routes back presses to a BackDispatcher. The callback is created enabled and adds itself to the
 * dispatcher's backCallbacks when it is built. Presses from the system back dispatcher and calls
 * through OnBackListener both end in host.handleBack().
 */
package app.lifecycle;

import androidx.activity.OnBackPressedCallback;

import app.backnav.BackDispatcher;
import app.backnav.OnBackListener;

public final class LifecycleBackCallback extends OnBackPressedCallback implements OnBackListener {
    public final BackDispatcher host;

    public LifecycleBackCallback(BackDispatcher backDispatcher) {
        super(true);
        this.host = backDispatcher;
        backDispatcher.backCallbacks.add(this);
    }

    @Override
    public final void handleOnBackPressed() {
        handleBack();
    }

    @Override
    public final void handleBack() {
        this.host.handleBack();
    }
}
