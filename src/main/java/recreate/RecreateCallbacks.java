/*
 * Watches the lifecycle callbacks of one activity, matched by identity, and records when it starts
 * or is destroyed; the other callbacks do nothing.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Object currentActivity;
    public boolean starting;
    public boolean stopQueued;
    public boolean destroyed;

    public RecreateCallbacks(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The callbacks of the app's other activities arrive here too, so only the tracked one
        // counts.
        if (currentActivity == activity) {
            starting = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            // Dropping the reference lets the destroyed activity be collected and stops later
            // callbacks from matching it.
            currentActivity = null;
            destroyed = true;
        }
    }
}
