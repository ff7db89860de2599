package app.picker;

/** Hears where the user wants to take an image from. */
public interface ImageSourceChooser {
    void onGallerySelected();

    void onCameraSelected();
}
