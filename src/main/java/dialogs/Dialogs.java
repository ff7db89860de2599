/*
 * Keeps at most one blocking progress dialog in the static host and replaces any open one on each
 * show. hideLoading and dismissLoading both close it and forget it, and showMessage shows a long
 * toast.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

/** The one loading dialog, shown while a screen loads its content. */
public final class Dialogs {
    public static Dialog host;

    private Dialogs() {
    }

    public static void showLoading(Context context) {
        dismissLoading();
        host = new Dialog(context);
        host.setContentView(new ProgressBar(context));
        // Because the dialog is not cancelable, back presses and outside taps leave it up until
        // dismissLoading runs.
        host.setCancelable(false);
        host.show();
    }

    public static void dismissLoading() {
        if (host != null && host.isShowing()) {
            host.dismiss();
        }
        host = null;
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
