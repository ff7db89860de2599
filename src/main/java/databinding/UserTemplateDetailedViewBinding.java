/*
 * Inflates or wraps the activity_user_template_detailed_view layout and checks nine views in a
 * fixed order, keeping eight of them and the root. Both inflate overloads end in bind, so a
 * returned binding has every field set. The id each field comes from is noted at its lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserTemplateDetailedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final ShapeableImageView userPhotoImage;

  @NonNull
  public final View space;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView userNameText;

  /**
   * Stores the views unchecked; bind verifies each one before calling this.
   */
  public UserTemplateDetailedViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton, @NonNull ImageView backButton, @NonNull ImageView templateImage, @NonNull ShapeableImageView userPhotoImage, @NonNull View space, @NonNull TextView descriptionText, @NonNull TextView dateText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.templateImage = templateImage;
    this.userPhotoImage = userPhotoImage;
    this.space = space;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTemplateDetailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies the root's layout params at inflation. Attaching is done afterwards by
   * addView when attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static UserTemplateDetailedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_template_detailed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplateDetailedViewBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // actionButton is the view with id download. It is cast to Button on assignment, so a view
      // of another type there throws ClassCastException.
      id = R.id.download;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // backButton comes from ic_back.
      id = R.id.ic_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // templateImage comes from is_pro.
      id = R.id.is_pro;
      ImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      // userPhotoImage comes from fullscreen_image and must be a ShapeableImageView.
      id = R.id.fullscreen_image;
      ShapeableImageView userPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoImage == null) {
        break missingId;
      }

      // space is kept as a plain View, so any view type under that id passes.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // descriptionText comes from rootL and must be a TextView.
      id = R.id.rootL;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // dateText comes from txt_download.
      id = R.id.txt_download;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // This view is required for bind to succeed, but no field keeps it.
      id = R.id.txt_no_of_downloads;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // userNameText comes from txt_user_template_item_title.
      id = R.id.txt_user_template_item_title;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new UserTemplateDetailedViewBinding((ConstraintLayout) rootView, actionButton, backButton, templateImage, userPhotoImage, space, descriptionText, dateText, userNameText);
    }
    // This is reached only through a break. For example, if txt_download is absent, the six
    // lookups before it pass and the message names id/txt_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
