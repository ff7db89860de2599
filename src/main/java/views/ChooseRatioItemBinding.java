/*
 * Binds the ratio-choice row layout: inflate builds it, and bind checks six child ids but keeps
 * only thumbnail, name and size as fields. card, deleteIcon and ratioLabel must exist but are not
 * stored. A missing view stops binding with a NullPointerException, so a binding returned by bind
 * has all three fields set.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class ChooseRatioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View thumbnail;

  @NonNull
  public final View name;

  @NonNull
  public final View size;

  public ChooseRatioItemBinding(@NonNull ConstraintLayout rootView, @NonNull View thumbnail, @NonNull View name, @NonNull View size) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRatioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, which
    // bind needs; attaching afterwards gives the same view tree.
    View root = inflater.inflate(R.layout.item_ratio, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRatioItemBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    // Each step sets id before testing, so a break leaves id pointing at the view that failed the
    // lookup.
    missingId: {
      id = R.id.card;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // thumbnail, name and size are kept as locals for the constructor; the other lookups only
      // test presence.
      id = R.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ratioLabel;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.nameText;
      View name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sizeText;
      View size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ChooseRatioItemBinding((ConstraintLayout) rootView, thumbnail, name, size);
    }
    // For example, a layout without sizeText arrives here with id equal to R.id.sizeText, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
