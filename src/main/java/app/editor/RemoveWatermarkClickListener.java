/*
 * Opens RemoveWatermarkDialog through the activity's fragment manager. Its listener is an A0_2
 * built from this click listener and the code 5.
 */
package app.editor;

import android.view.View;

import com.google.android.gms.common.api.internal.A0_2;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.NewSticker.dialog.RemoveWatermarkDialog;

public final class RemoveWatermarkClickListener implements View.OnClickListener {
    public final EditorActivity activity;

    public RemoveWatermarkClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        A0_2 callback = new A0_2(this, 5);
        RemoveWatermarkDialog removeWatermarkDialog = new RemoveWatermarkDialog();
        // The listener is assigned before show, so it is in place when the dialog appears.
        removeWatermarkDialog.listener = callback;
        removeWatermarkDialog.show(activity.getSupportFragmentManager(), "");
    }
}
