/*
 * Stores a fragment lifecycle callback with the recursive flag passed at construction; neither
 * changes afterwards.
 */
package androidx.fragment.app;

public final class FragmentLifecycleCallbacksHolder {
    public final FragmentManager.FragmentLifecycleCallbacks a;
    public final boolean b;

    public FragmentLifecycleCallbacksHolder(FragmentManager.FragmentLifecycleCallbacks callback, boolean recursive) {
        this.a = callback;
        this.b = recursive;
    }
}
