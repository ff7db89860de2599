/*
 * Toggles the visibility of the wrapped text input layout's end icon; updateIcon is its only
 * operation.
 */
package textfield;

import com.google.android.material.textfield.TextInputLayout;

public class ClearIconDelegate {
    public final TextInputLayout textInputLayout;

    public ClearIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public void updateIcon(boolean visible) {
        textInputLayout.setEndIconVisible(visible);
    }
}
