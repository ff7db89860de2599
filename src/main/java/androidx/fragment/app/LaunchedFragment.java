package androidx.fragment.app;

public final class LaunchedFragment {
    public final String a;
    public final int b;

    public LaunchedFragment(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
