package app.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.OnResultCallback;

/**
 * Hands bitmap to callback on the main thread once the current event is done, so the caller can
 * set callback right after constructing the task.
 */
public final class ImageLoaderTask implements Runnable {
    public final Activity activity;
    public final Bitmap bitmap;
    public OnResultCallback callback;

    public ImageLoaderTask(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (callback != null && !activity.isFinishing()) {
            callback.onResult(bitmap);
        }
    }
}
