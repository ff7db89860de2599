package androidx.fragment.app;

public class e_2 {
    public final Runnable a;
    public boolean b;

    public e_2(Runnable onComplete) {
        this.a = onComplete;
    }

    public final void d() {
        if (!b) {
            b = true;
            a.run();
        }
    }
}
