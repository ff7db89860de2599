/*
 * Dialog button listener that cancels the dialog it belongs to and performs no other action on the
 * editing screen, leaving the user's progress untouched.
 */
package app.talnedor;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.dordevan.tamilpostermaker.NewSticker.imageCropper.ManualTalneDorActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bitmap bitmap = ManualTalneDorActivity.defaultBitmap;
        dialog.cancel();
    }
}
