/*
 * Binds one upload list row, a ConstraintLayout with a thumbnail, an info text and a delete icon,
 * to three fields typed only as View. The three inflate overloads funnel into the last one, which
 * inflates item_user_upload and calls bind. bind resolves the children in a fixed order and throws
 * naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class UserUploadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View detailsText;

  @NonNull
  public final View actionButton;

  public UserUploadItemBinding(@NonNull ConstraintLayout rootView, @NonNull View imageView, @NonNull View detailsText, @NonNull View actionButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.detailsText = detailsText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false here, so the row gets layout params from parent but is not added to it.
   */
  @NonNull
  public static UserUploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static UserUploadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, and attaching happens below by hand, so attachToParent set to
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserUploadItemBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // The field names differ from the ids: thumbnail fills imageView, infoText fills detailsText
      // and deleteIcon fills actionButton.
      id = R.id.thumbnail;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoText;
      View detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with a ClassCastException.
      return new UserUploadItemBinding((ConstraintLayout) rootView, imageView, detailsText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
