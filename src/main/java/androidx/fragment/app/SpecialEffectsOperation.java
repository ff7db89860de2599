package androidx.fragment.app;

import android.view.View;

public final class SpecialEffectsOperation {
    public final State a;
    public final Fragment c;

    public SpecialEffectsOperation(State finalState, Fragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }

    public enum State {
        REMOVED, VISIBLE, GONE, INVISIBLE;

        public void applyState(View view) {
            switch (this) {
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
