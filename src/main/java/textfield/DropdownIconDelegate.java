/*
 * Keeps the end icon of a text input layout, which is paired with an auto-complete field, in step
 * with a checked state.
 */
package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class DropdownIconDelegate {
    public final TextInputLayout textInputLayout;
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public DropdownIconDelegate(TextInputLayout textInputLayout, AutoCompleteTextView autoCompleteView) {
        this.textInputLayout = textInputLayout;
        this.autoCompleteView = autoCompleteView;
    }

    public void updateIcon(boolean checked) {
        textInputLayout.setEndIconActivated(checked);
        // Activating alone does not redraw the icon; refreshing its drawable state makes the
        // activated look show at once.
        textInputLayout.refreshEndIconDrawableState();
    }
}
