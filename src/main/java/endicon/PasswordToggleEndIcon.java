/*
 * Pairs a TextInputLayout with the EditText read from it once at construction. refreshIconState
 * asks the layout to refresh its end icon drawable state.
 */
package endicon;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleEndIcon {
    public final TextInputLayout textInputLayout;
    public EditText editText;

    public PasswordToggleEndIcon(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.editText = textInputLayout.getEditText();
    }

    public void refreshIconState() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
