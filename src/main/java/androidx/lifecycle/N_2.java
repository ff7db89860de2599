package androidx.lifecycle;

public final class N_2 {
    public final int a;

    public N_2(int kind) {
        this.a = kind;
    }
}
