package app.colorpicker;

/** Hears the color picker dialog: the chosen color, or that it was closed without one. */
public interface ColorPickerDialogListener {
    void onColorSelected(int color);

    void onCancel();
}
