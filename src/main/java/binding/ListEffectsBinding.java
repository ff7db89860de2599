/*
 * Holds the views of one effect card (layout item_effect_card) and builds that holder from an
 * inflated view. bind requires five views but keeps only thumbnail and proBadge. The three info
 * texts must exist, yet they get no fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class ListEffectsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View thumbnail;

  @NonNull
  public final View proBadge;

  /**
   * bind always passes 0 here.
   */
  public final int kind;

  public ListEffectsBinding(@NonNull CardView rootView, @NonNull View thumbnail, @NonNull View proBadge, int kind) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.proBadge = proBadge;
    this.kind = kind;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEffectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added afterwards when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_effect_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEffectsBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.proIcon;
      View proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      // Checked only for presence. Removing any info text from the layout makes bind throw, though
      // no field uses it.
      id = R.id.infoText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.secondInfoText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.thirdInfoText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a CardView.
      return new ListEffectsBinding((CardView) rootView, thumbnail, proBadge, 0);
    }
    // Example: with thumbnail present but proIcon absent, id holds R.id.proIcon and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
