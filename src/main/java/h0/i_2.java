package h0;

public final class i_2 {
    public float a;
}
