/*
 * Pairs a fragment with the state its view should end in; State.applyState applies that state to a
 * given view.
 */
package androidx.fragment.app;

import android.view.View;

public final class SpecialEffectsOperation {
    public final State finalState;
    public final Fragment fragment;

    public SpecialEffectsOperation(State finalState, Fragment fragment) {
        this.finalState = finalState;
        this.fragment = fragment;
    }

    public enum State {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        public void applyState(View view) {
            switch (this) {
                // Detaches the view only when its parent is a ViewGroup; otherwise the view stays
                // where it is.
                case REMOVED -> {
                    if (view.getParent() instanceof android.view.ViewGroup) {
                        ((android.view.ViewGroup) view.getParent()).removeView(view);
                    }
                }
                case VISIBLE -> view.setVisibility(View.VISIBLE);
                case GONE -> view.setVisibility(View.GONE);
                case INVISIBLE -> view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
