/*
 * Holds a TextInputLayout and the EditText it had at construction, which is null if none was
 * attached yet, and can ask the layout to refresh its end icon state.
 */
package endicon;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIcon {
    public final TextInputLayout textInputLayout;
    public EditText editText;

    public ClearTextEndIcon(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.editText = textInputLayout.getEditText();
    }

    public void refreshIconState() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
