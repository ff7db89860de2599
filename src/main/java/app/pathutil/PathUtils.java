/*
 * Static helpers for drawing. trimPath cuts a Path down in place to a window measured as fractions
 * of its length, and the window may wrap past the path's end. It uses a PathMeasure and two
 * scratch Paths taken from the pools. measureMatrixScale estimates a Matrix's scale from a mapped
 * vector. The other methods close a Closeable, read display density and save a canvas layer.
 */
package app.pathutil;

import app.support.ThreadLocalPool;
import app.support.Trace;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public abstract class PathUtils {
    /**
     * Each pool's get result is cast by its caller to PathMeasure, Path, Path and float[] in that
     * order, so the pools must keep returning those types.
     */
    public static final ThreadLocalPool measureCache = new ThreadLocalPool(3);
    public static final ThreadLocalPool pathCache = new ThreadLocalPool(4);
    public static final ThreadLocalPool segmentCache = new ThreadLocalPool(5);
    public static final ThreadLocalPool matrixCache = new ThreadLocalPool(6);
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0) / 2.0);

    /**
     * Trims the {@link android.graphics.Path} to the part between {@code startFraction} and
     * {@code endFraction} of its length, shifted by {@code offsetFraction} of the length and
     * wrapped around the path's end.
     */
    public static void trimPath(Path path, float startFraction, float endFraction, float offsetFraction) {
        PathMeasure measure = (PathMeasure) measureCache.get();
        Path path2 = (Path) pathCache.get();
        Path path3 = (Path) segmentCache.get();
        measure.setPath(path, false);
        float length = measure.getLength();
        // Start 1 with end 0 is treated as the full path, so the path is left as it was.
        if (startFraction == 1.0f && endFraction == 0.0f) {
            Trace.mark();
            return;
        }
        // Paths shorter than one unit, and windows spanning about the whole length, also return
        // with the path unchanged.
        if (length < 1.0f || Math.abs((endFraction - startFraction) - 1.0f) < 0.01d) {
            Trace.mark();
            return;
        }
        // Taking min and max makes the order of the two fractions irrelevant. For example, length
        // 100, start 0.2, end 0.9 and offset 0.3 give start 50 and stop 120.
        float startD = startFraction * length;
        float endD = endFraction * length;
        float startWithOffset = Math.min(startD, endD) + (offsetFraction * length);
        float stopWithOffset = Math.max(startD, endD) + (offsetFraction * length);

        // When both ends pass the length, they wrap back into range through wrapFloat, which drops
        // fractional parts. For example, 110 and 130 become 10 and 30.
        if (startWithOffset >= length && stopWithOffset >= length) {
            startWithOffset = GeometryUtils.wrapFloat(startWithOffset, length);
            stopWithOffset = GeometryUtils.wrapFloat(stopWithOffset, length);
        }
        if (startWithOffset < 0.0f) {
            startWithOffset = GeometryUtils.wrapFloat(startWithOffset, length);
        }
        if (stopWithOffset < 0.0f) {
            stopWithOffset = GeometryUtils.wrapFloat(stopWithOffset, length);
        }
        // A window of zero width empties the path instead of leaving it whole.
        if (startWithOffset == stopWithOffset) {
            path.reset();
            Trace.mark();
            return;
        }
        // If start lands past stop, start becomes negative so that the window wraps through the
        // path's start. The else branch below then adds the tail from start+length to the end.
        if (startWithOffset >= stopWithOffset) {
            startWithOffset -= length;
        }
        path2.reset();
        measure.getSegment(startWithOffset, stopWithOffset, path2, true);
        // If the kept region wraps around the path's end, append the second section.
        if (stopWithOffset > length) {
            path3.reset();
            // In the 50 to 120 example, the first getSegment yields 50 to 100, and this call adds
            // 0 to 20, so 70 units are kept.
            measure.getSegment(0.0f, stopWithOffset % length, path3, true);
            path2.addPath(path3);
        } else if (startWithOffset < 0.0f) {
            path3.reset();
            measure.getSegment(startWithOffset + length, length, path3, true);
            path2.addPath(path3);
        }
        // The result is copied into the caller's Path, so the pooled scratch paths are not handed
        // out.
        path.set(path2);
        Trace.mark();
    }

    /**
     * A null argument does nothing. Runtime exceptions from close propagate, and checked ones are
     * swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }


   public static float getDisplayDensity() {
       // Reads the system Resources, so the value is the default display's density and not one
       // tied to a specific Context.
       float density = Resources.getSystem().getDisplayMetrics().density;
       return density;
    }

    public static float measureMatrixScale(Matrix matrix) {
        // Prepare a pooled buffer with a unit vector
        float[] points = (float[]) matrixCache.get();
        // The buffer holds the origin and the point (√2/2, √2/2), a vector of length 1. The pooled
        // array must have at least four slots.
        points[0] = 0f;
        points[1] = 0f;
        points[3] = points[2] = HALF_SQRT2;

        // Transform the points with the matrix
        matrix.mapPoints(points);
        // Taking the difference of the two mapped points cancels any translation. A uniform scale
        // of s maps the vector to length s, so a scale of 2 returns 2.
        final float h = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        return h;


    }

    /**
     * @see android.graphics.Canvas#saveLayer(RectF, Paint)
     */
    public static void saveLayerCompat(Canvas canvas, RectF bounds, Paint paint) {
        // The layer stays on the canvas stack, so callers must restore it themselves.
        canvas.saveLayer(bounds, paint);
        Trace.mark();
    }
}
