package androidx.fragment.app;

public final class E_2 {
    public final FragmentManager.FragmentLifecycleCallbacks a;
    public final boolean b;

    public E_2(FragmentManager.FragmentLifecycleCallbacks callback, boolean recursive) {
        this.a = callback;
        this.b = recursive;
    }
}
