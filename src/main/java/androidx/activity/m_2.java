package androidx.activity;

public final class m_2 {
    public Runnable b;

    public m_2(Runnable runnable) {
        this.b = runnable;
    }
}
