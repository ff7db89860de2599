package storage;

import android.content.Context;

import java.io.File;

/** The app's folders in its external files directory (internal files when none is mounted). */
public final class FileStorage {
    public final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    public File getFolder(String name) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), name);
    }
}
