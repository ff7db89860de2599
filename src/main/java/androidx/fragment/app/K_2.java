package androidx.fragment.app;

public final class K_2 {
    public final String a;
    public final int b;

    public K_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
