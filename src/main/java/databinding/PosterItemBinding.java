/*
 * Inflates or wraps the item_poster layout and checks that five views are present, keeping the
 * root, the thumbnail and the proBadge for callers. Both inflate overloads feed into bind, which
 * does every lookup, so a binding only comes back once all five ids were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class PosterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView proBadge;

  /**
   * Stores the given views as they are; bind is the path that checks them first.
   */
  public PosterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail, @NonNull ImageView proBadge) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.proBadge = proBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to resolve the root's layout params. Attaching
   * happens here through addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static PosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterItemBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // proBadge is the view with id proIcon.
      id = R.id.proIcon;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      // This id and the next two are required but not kept. The layout must have them even though
      // no field exposes them.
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

      return new PosterItemBinding((ConstraintLayout) rootView, thumbnail, proBadge);
    }
    // This is reached only through a break, with id holding the failed lookup. For example, if
    // thumbnail is found but proIcon is not, the message ends with the full resource name, in
    // package:id/proIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
