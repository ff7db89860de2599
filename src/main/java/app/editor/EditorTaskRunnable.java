/*
 * A runnable whose task number picks the work. Task 0 rescales the editor's sourceBitmap against
 * the preview view and records the scale factors. Task 1 clears Glide's disk cache. Task 2 sets
 * pendingRefresh.
 */
package app.editor;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

public final class EditorTaskRunnable implements Runnable {
    public final int task;
    public final EditorActivity activity;

    public EditorTaskRunnable(EditorActivity editorActivity, int i) {
        this.task = i;
        this.activity = editorActivity;
    }

    @Override
    public final void run() {
        EditorActivity activity = this.activity;
        switch (this.task) {
            case 0:
                try {
                    Bitmap bitmap = activity.sourceBitmap;
                    // The view size is read when the task runs. If the view has not been measured,
                    // its size is 0, createScaledBitmap throws, and the catch leaves everything
                    // unchanged.
                    int width = activity.previewView.getWidth();
                    int height = activity.previewView.getHeight();
                    // With no source bitmap, bitmap stays null and the getHeight below throws. The
                    // catch logs it, and the scales and sourceBitmap keep their old values.
                    if (bitmap == null) {
                        bitmap = null;
                    } else {
                        float viewWidth = (float) width;
                        float viewHeight = (float) height;
                        float widthRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                        float heightRatio = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
                        // A source wider than the view is scaled to the view height, otherwise to
                        // the view width, keeping the aspect ratio either way. In a 1080x1500
                        // view, 2000x1000 is wider and becomes 3000x1500, while 800x1200 becomes
                        // 1080x1620.
                        if (((float) bitmap.getWidth()) > viewWidth) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (widthRatio * viewHeight), (int) viewHeight, false);
                        } else {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) viewWidth, (int) (heightRatio * viewWidth), false);
                        }
                    }
                    // The scales are the fitted size over the original one, read before the fitted
                    // bitmap replaces it.
                    float scaledHeight = (float) bitmap.getHeight();
                    // For 2000x1000 scaled to 3000x1500, scaleX and scaleY are both 1.5.
                    activity.scaleX = ((float) bitmap.getWidth()) / ((float) activity.sourceBitmap.getWidth());
                    activity.scaleY = scaledHeight / ((float) activity.sourceBitmap.getHeight());
                    activity.sourceBitmap = bitmap;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    Glide glide = Glide.get(activity);
                    // Glide refuses to clear its disk cache on the main thread, so on it this
                    // branch throws IllegalArgumentException. The catch only handles
                    // InterruptedException, so that exception escapes, and this task must run on a
                    // background thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        glide.clearDiskCache();
                        Thread.sleep(100);
                    } else {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                activity.pendingRefresh = true;
                return;
            default:
                return;
        }
    }
}
