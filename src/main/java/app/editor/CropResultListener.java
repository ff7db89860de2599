/*
 * Acts as both a color-picker listener and a result callback for the editor. A picked color
 * becomes the shadow color. For results, action 1 takes a finished camera capture and opens a
 * free-style crop of it, while any other action hides the text panel on RESULT_OK.
 */
package app.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.auth.TaggedHolder;
import app.colorpicker.ColorPickerDialogListener;
import app.result.ResultCallback;
import app.result.ResultData;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.R;

import java.io.File;

public final class CropResultListener implements ColorPickerDialogListener, ResultCallback {
    public final int action;
    public final EditorActivity activity;

    public CropResultListener(EditorActivity editorActivity, int i) {
        this.action = i;
        this.activity = editorActivity;
    }

    @Override
    public final void onColorSelected(int color) {
        activity.applyShadowColor(color);
    }

    /**
     * Action 1 handles the camera result and starts uCrop. Any other action hides the text panel
     * on RESULT_OK.
     */
    @Override
    public final void onResult(Object obj) {
        switch (this.action) {
            case 1:
                ResultData result = (ResultData) obj;
                EditorActivity activity = this.activity;
                // A cancelled capture does nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // A name stamped with the current time in the cache directory gives each
                        // crop output its own file.
                        Uri fromFile = Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));
                        Bundle bundle = new Bundle();
                        // These uCrop option keys select PNG output, the toolbar color and
                        // free-style cropping. They are merged into the crop bundle's options
                        // before the crop activity starts.
                        bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
                        bundle.putInt("com.yalantis.ucrop.ToolbarColor", activity.getResources().getColor(R.color.colorPrimary));
                        bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                        // The crop source is the file the camera wrote, found through
                        // cameraImagePath, which was set when the camera was launched.
                        TaggedHolder newCropBundle = TaggedHolder.newCropBundle(Uri.fromFile(new File(activity.cameraImagePath)), fromFile);
                        Bundle bundle2 = (Bundle) newCropBundle.secondary;
                        bundle2.putAll(bundle);
                        newCropBundle.startCropActivity(activity);
                    } catch (Exception e) {
                        // Any failure during setup, including a null cameraImagePath, ends in a
                        // short toast and no crop.
                        Toast.makeText(activity.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                if (((ResultData) obj).resultCode == Activity.RESULT_OK) {
                    this.activity.findViewById(R.id.textPanel).setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        Log.e("EditorActivity", "onCancel: ");
    }
}
