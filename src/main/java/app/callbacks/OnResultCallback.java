package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;

/** What to do with a finished picture; kind 8 closes the screen with RESULT_OK. */
public final class OnResultCallback {
    public final Object target;
    public final int kind;

    public OnResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onResult(Bitmap bitmap) {
        if (kind == 8) {
            Activity activity = (Activity) target;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
