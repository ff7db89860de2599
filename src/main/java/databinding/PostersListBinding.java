/*
 * Inflates or wraps the activity_posters_list layout, checks seven views in a fixed order and
 * keeps six of them plus the root. Both inflate overloads end in bind, which throws on the first
 * absent id, so every field of a returned binding is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class PostersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adView is typed as a plain View, so any view type under the adView id satisfies the lookup.
   */
  @NonNull
  public final View adView;

  @NonNull
  public final ImageView removead;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Takes the views as given; only bind checks that they exist.
   */
  public PostersListBinding(@NonNull ConstraintLayout rootView, @NonNull View adView, @NonNull ImageView removead, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.adView = adView;
    this.removead = removead;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. When attachToParent is true the root is
   * added with addView, which needs parent to be non-null.
   */
  @NonNull
  public static PostersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_posters_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostersListBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // appBar must be present for bind to succeed, though no field keeps it.
      id = R.id.appBar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.adView;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.proIcon;
      // removead holds the view with id proIcon. The assignment casts it to ImageView, so a view
      // of another type there throws ClassCastException instead of the missing-id exception.
      ImageView removead = ViewBindings.findChildViewById(rootView, id);
      if (removead == null) {
        break missingId;
      }

      // progressBar is bound from the loadingProgress id.
      id = R.id.loadingProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // emptyText is bound from the titleText id.
      id = R.id.titleText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind needs a layout whose root is one.
      return new PostersListBinding((ConstraintLayout) rootView, adView, removead, progressBar, recyclerView, toolbar, emptyText);
    }
    // This runs only after a break, and id still holds the failed lookup. For example, a layout
    // lacking loadingProgress gives a message ending in id/loadingProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
