/*
 * Handles keyboard actions, with actionType deciding what the host is. For type 0 the host is the
 * editor, and a search action updates the template and no-results views. For any other type the
 * host is a SearchView, and the current query is submitted again.
 */
package app.editor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.util.CommonUtils;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.R;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int actionType;
    public final KeyEvent.Callback host;

    public SearchEditorActionListener(KeyEvent.Callback callback, int i) {
        this.actionType = i;
        this.host = callback;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.actionType) {
            case 0:
                // For type 0 the host must be an EditorActivity, or this cast throws
                // ClassCastException.
                EditorActivity activity = (EditorActivity) this.host;
                boolean handled = false;
                // Other actions return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Non-empty text hides the template scroll view and the no-results views, then
                    // closes the keyboard. Empty text shows the no-results icon and text and hides
                    // both template views. Visibility 8 is View.GONE and 0 is View.VISIBLE.
                    if (textView.getText().toString().length() > 0) {
                        activity.findViewById(R.id.templateScrollView).setVisibility(8);
                        activity.noResultsIcon.setVisibility(8);
                        activity.noResultsText.setVisibility(8);
                        CommonUtils.hideKeyboard(activity.context);
                    } else {
                        activity.noResultsIcon.setVisibility(0);
                        activity.noResultsText.setVisibility(0);
                        activity.templateRecycler.setVisibility(8);
                        activity.findViewById(R.id.templateScrollView).setVisibility(8);
                    }
                    handled = true;
                }
                return handled;
            default:
                ((SearchView) this.host).setQuery(((SearchView) this.host).getQuery(), true);
                return true;
        }
    }
}
