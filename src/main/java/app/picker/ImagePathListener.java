package app.picker;

/** Hears the image file chosen for the view with that id. */
public interface ImagePathListener {
    void onPathSelected(int id, String path);
}
