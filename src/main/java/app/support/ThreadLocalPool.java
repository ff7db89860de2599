package app.support;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Per-thread scratch objects; the kind picks what each thread starts with: 3 a PathMeasure, 4 and
 * 5 a Path, 6 a float[4].
 */
public final class ThreadLocalPool extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalPool(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 3:
                return new PathMeasure();
            case 4:
            case 5:
                return new Path();
            default:
                return new float[4];
        }
    }
}
