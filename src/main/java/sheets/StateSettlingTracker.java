/*
 * Keeps the latest target state and posts task on the view's next animation frame at most once
 * while posted is true.
 */
package sheets;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public class StateSettlingTracker {
    public final View view;
    public final SideSheetBehavior<?> behavior;
    public boolean posted;
    public int targetState;
    public Runnable task;

    public StateSettlingTracker(View view, SideSheetBehavior<?> behavior) {
        this.view = view;
        this.behavior = behavior;
    }

    public void continueSettling(int targetState) {
        this.targetState = targetState;
        // Nothing here clears posted, and a null task posts nothing.
        if (!posted && task != null) {
            view.postOnAnimation(task);
            posted = true;
        }
    }
}
