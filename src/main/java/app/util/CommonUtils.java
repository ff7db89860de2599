/*
 * Static helpers for the camera's output file and for dismissing the soft keyboard.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** A new empty JPEG file in the app's pictures folder, for the camera to write to. */
    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir("Pictures");
        // Shared storage can be unavailable, so the app's internal files folder is the fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // createTempFile needs an existing folder. The file gets a random part after the millis,
        // so repeated calls do not collide.
        dir.mkdirs();
        return File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view whose window token can close the keyboard.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
