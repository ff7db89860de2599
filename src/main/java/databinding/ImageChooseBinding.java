/*
 * Binds the image_choose screen: a ConstraintLayout root holding a toolbar, a search field, a tab
 * strip, done and skip buttons, a progress bar, an empty-state image and a RecyclerView. Both
 * inflate overloads end in bind, which resolves the eight IDs in order and stops at the first
 * absent one with a NullPointerException naming it. There is no two-argument inflate here, so a
 * caller with a parent passes attachToParent explicitly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;
import com.google.android.material.tabs.TabLayout;

public final class ImageChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText searchInput;

  /** The same view: the search field, its end drawable the search icon. */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes eight views but fills nine view fields, because searchInput is stored in two fields.
   * Either field reaches the same EditText; changing one of those two assignments without the
   * other would make them point at different objects.
   */
  public ImageChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText searchInput, @NonNull TabLayout tabLayout, @NonNull Button doneButton, @NonNull Button skipButton, @NonNull ProgressBar progressBar, @NonNull ImageView emptyImage, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.searchEditText = searchInput;
    this.tabLayout = tabLayout;
    this.doneButton = doneButton;
    this.skipButton = skipButton;
    this.progressBar = progressBar;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done by
    // hand below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.image_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChooseBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Each lookup is assigned to a concrete widget type. A layout element of an incompatible
      // class therefore fails here with ClassCastException, not with the missing-view message.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view passed to bind must itself be a ConstraintLayout for this cast to succeed.
      return new ImageChooseBinding((ConstraintLayout) rootView, toolbar, searchInput, tabLayout, doneButton, skipButton, progressBar, emptyImage, recyclerView);
    }
    // id holds the ID of the lookup that broke out. Example: if toolbar, searchInput and tabLayout
    // resolve but doneButton does not, the message names doneButton, and skipButton and the later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
