/*
 * An image target that reports Integer.MIN_VALUE for both dimensions when asked for a size. When
 * the image is loaded, it passes the bitmap and the stored savePath to the editor's applyRatio.
 */
package app.editor;

import android.graphics.Bitmap;

import util.Defaults;
import app.request.SizeCallback;
import app.target.ImageTarget;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class BitmapTarget extends ImageTarget {
    public final EditorActivity activity;
    public final String savePath;

    public BitmapTarget(EditorActivity editorActivity, String str) {
        this.activity = editorActivity;
        this.savePath = str;
    }

    @Override
    public final void requestSize(SizeCallback callback) {
        // Both arguments are the fixed Integer.MIN_VALUE, so the outcome depends only on whether
        // Defaults.isValidDimensions accepts that value. A rejection throws
        // IllegalArgumentException.
        if (Defaults.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            callback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE + ", either provide dimensions in the constructor or call override()");
    }

    /**
     * requestSize keeps no reference to the callback, so there is nothing to undo here.
     */
    @Override
    public final void release(SizeCallback callback) {
    }

    @Override
    public final void onLoaded(Object obj) {
        // The cast sits outside the try, but any exception thrown by applyRatio is discarded.
        Bitmap bitmap = (Bitmap) obj;
        try {
            activity.applyRatio(bitmap, this.savePath);
        } catch (Exception ignored) {
        }
    }
}
