/*
 * Holds the share screen's views (layout activity_share) and builds that holder from an inflated
 * view. bind walks fourteen ids in a fixed order, keeps ten of them as typed fields, and throws at
 * the first absent one, naming its resource. appBar, shareIconFour, shareTitle and shareSubtitle
 * must exist but get no fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton uploadButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ImageView shareIconOne;

  @NonNull
  public final ImageView shareIconTwo;

  @NonNull
  public final ImageView shareIconThree;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView filePathText;

  /**
   * The constructor only stores the views and checks nothing, so bind is where presence and types
   * are enforced.
   */
  public ShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton uploadButton, @NonNull AppCompatButton secondaryButton, @NonNull ImageView shareIconOne, @NonNull ImageView shareIconTwo, @NonNull ImageView shareIconThree, @NonNull ImageView previewImage, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView filePathText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.uploadButton = uploadButton;
    this.secondaryButton = secondaryButton;
    this.shareIconOne = shareIconOne;
    this.shareIconTwo = shareIconTwo;
    this.shareIconThree = shareIconThree;
    this.previewImage = previewImage;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.filePathText = filePathText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Shown once the template's upload reports success: the upload button. */
  @NonNull
  public AppCompatButton getSuccessView() {
    // This is the same object as uploadButton, so showing or hiding it through either name affects
    // one view.
    return uploadButton;
  }

  /** Shown while the upload is pending: the progress bar. */
  @NonNull
  public ProgressBar getPendingView() {
    // The same object as the progressBar field.
    return progressBar;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gives the root no layout params and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then calling addView attaches the root once. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // appBar is only checked for presence; a layout without it fails here before any button is
      // looked up.
      id = R.id.appBar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // findChildViewById returns the type the variable asks for. A view of another class with
      // this id therefore throws ClassCastException here rather than giving null.
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      AppCompatButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.shareIconOne;
      ImageView shareIconOne = ViewBindings.findChildViewById(rootView, id);
      if (shareIconOne == null) {
        break missingId;
      }

      id = R.id.shareIconTwo;
      ImageView shareIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (shareIconTwo == null) {
        break missingId;
      }

      id = R.id.shareIconThree;
      ImageView shareIconThree = ViewBindings.findChildViewById(rootView, id);
      if (shareIconThree == null) {
        break missingId;
      }

      // Required by bind, yet only the first three share icons get fields.
      id = R.id.shareIconFour;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This Toolbar is the androidx.appcompat one, so a platform Toolbar with this id fails the
      // cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // shareTitle and shareSubtitle are required but unused; removing either from the layout
      // breaks bind.
      id = R.id.shareTitle;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.filePathText;
      TextView filePathText = ViewBindings.findChildViewById(rootView, id);
      if (filePathText == null) {
        break missingId;
      }

      id = R.id.shareSubtitle;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ShareBinding((ConstraintLayout) rootView, primaryButton, uploadButton, secondaryButton, shareIconOne, shareIconTwo, shareIconThree, previewImage, progressBar, toolbar, filePathText);
    }
    // Example: if shareIconOne is absent, id holds R.id.shareIconOne and the message is "Missing
    // required view with ID: " followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
