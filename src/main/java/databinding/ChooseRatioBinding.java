/*
 * Binds the choose_ratio screen. inflate builds it, and bind checks nine IDs in order, keeps six
 * as typed fields and passes them, with the ConstraintLayout root, to the constructor. The app bar
 * and the two labels must exist but are not stored. The one Button is exposed as both button and
 * submitButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ChooseRatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /** The same view: the button that submits the typed ratio. */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText widthInput;

  @NonNull
  public final EditText heightInput;

  /**
   * Found under the ID thumbnail, not imageView.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Found under the ID ratioRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * submitButton is filled from the same button argument, so it has no parameter of its own.
   */
  public ChooseRatioBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull EditText widthInput, @NonNull EditText heightInput, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.submitButton = button;
    this.widthInput = widthInput;
    this.heightInput = heightInput;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so the parent only supplies layout params. attachToParent true adds the
    // root by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRatioBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // The app bar is only checked for presence; a layout without it makes bind throw even though
      // no field holds it.
      id = R.id.appBar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.widthInput;
      EditText widthInput = ViewBindings.findChildViewById(rootView, id);
      if (widthInput == null) {
        break missingId;
      }

      id = R.id.heightInput;
      EditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ratioRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Like appBar, both labels are only checked for presence. They are looked up last, after
      // toolbar, so a missing label is reported only when every stored view was found.
      id = R.id.widthLabel;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.heightLabel;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Throws ClassCastException if choose_ratio's root is not a ConstraintLayout.
      return new ChooseRatioBinding((ConstraintLayout) rootView, button, widthInput, heightInput, imageView, recyclerView, toolbar);
    }
    // A layout missing both heightInput and widthLabel reports heightInput, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
