/*
 * Listens for the media scanner's completion for a scanned file, reads the resulting uri and
 * parses the activity's outputPath as a Uri.
 */
package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;

import java.util.Objects;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditorActivity activity;

    public MediaScanListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Objects.toString(uri);
        Uri.parse(activity.outputPath);
    }
}
