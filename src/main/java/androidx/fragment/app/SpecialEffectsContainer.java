/*
 * Keeps one ViewGroup reference, fixed at construction.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

public class SpecialEffectsContainer {
    public final ViewGroup container;

    public SpecialEffectsContainer(ViewGroup container) {
        this.container = container;
    }
}
