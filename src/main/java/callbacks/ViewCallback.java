package callbacks;

/** A view callback of the given kind, kept by the view it serves (target). */
public final class ViewCallback {
    public final Object target;
    public final int kind;

    public ViewCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
