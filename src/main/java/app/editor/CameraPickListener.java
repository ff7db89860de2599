/*
 * Handles the editor's image-source choices. onPathSelected puts a new path on the StickerView2
 * whose id matches and saves state. Gallery and camera each check permissions first and only
 * request them when missing. Gallery opens a PICK chooser with request code 907. Camera creates a
 * new file, stores its absolute path in cameraImagePath and hands a FileProvider uri for it to the
 * capture app. The camera result handler later rebuilds the crop source from that path.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.picker.ImagePathListener;
import app.picker.ImageSourceChooser;
import app.sticker2.StickerView2;
import app.util.CommonUtils;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

import java.io.File;

public final class CameraPickListener implements ImagePathListener, ImageSourceChooser {
    public final EditorActivity activity;

    public CameraPickListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onPathSelected(int id, String path) {
        // canvasLayout is a static shared with the other picker listeners. Every StickerView2
        // child with this id gets the path, and each match calls saveState once.
        int childCount = EditorActivity.canvasLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = EditorActivity.canvasLayout.getChildAt(index);
            if (childAt instanceof StickerView2) {
                if (childAt.getId() == id) {
                    StickerView2 stickerView2 = (StickerView2) childAt;
                    stickerView2.setStrPath(path);
                    activity.saveState();
                }
            }
        }
    }

    @Override
    public final void onGallerySelected() {
        EditorActivity activity = this.activity;
        if (activity.permissionHelper.hasPermissions()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.PICK");
            // The gallery result comes back to the activity under request code 907.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(2132017906)), 907);
            return;
        }
        // On this tap only the permission request is made, and no picker is launched.
        activity.permissionHelper.requestPermissions();
    }

    @Override
    public final void onCameraSelected() {
        EditorActivity activity = this.activity;
        if (activity.permissionHelper.hasPermissions()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // When no app handles IMAGE_CAPTURE, nothing is launched and nothing is shown.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                File file = null;
                try {
                    // cameraImagePath is set before launch because the capture writes into this
                    // file. The crop step later finds the image only through that path.
                    file = CommonUtils.createImageFile(activity.context);
                    activity.cameraImagePath = file.getAbsolutePath();
                } catch (Exception ignored) {
                }
                if (file != null) {
                    // The authority is the package name plus ".fileprovider". getUriForFile throws
                    // when no provider with that authority is declared for the app.
                    intent.putExtra("output", FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                    activity.cameraLauncher.launch(intent);
                }
            }
            return;
        }
        activity.permissionHelper.requestPermissions();
    }
}
