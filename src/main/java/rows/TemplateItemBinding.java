/*
 * Inflates or wraps the template_item layout and holds its six required child views with the
 * ConstraintLayout root; every inflate overload ends in bind, which fails if any of those views is
 * absent.
 */
package rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class TemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View thumbnail;

  @NonNull
  public final View proBadge;

  @NonNull
  public final View title;

  @NonNull
  public final View sizeText;

  @NonNull
  public final View typeText;

  @NonNull
  public final View moreButton;

  /**
   * Stores the views as given, without checks; bind is the path that verifies they exist.
   */
  public TemplateItemBinding(@NonNull ConstraintLayout rootView, @NonNull View thumbnail, @NonNull View proBadge, @NonNull View title, @NonNull View sizeText, @NonNull View typeText, @NonNull View moreButton) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.proBadge = proBadge;
    this.title = title;
    this.sizeText = sizeText;
    this.typeText = typeText;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a parent's type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent supply layout params without
    // inflate attaching the view; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateItemBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    // Each break leaves this labelled block with id set to the view that was not found, which
    // skips the constructor call.
    missingId: {
      id = R.id.thumbnail;
      View thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Field names differ from the ids: proBadge comes from proIcon, title from itemTitle and
      // typeText from typeView.
      id = R.id.proIcon;
      View proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sizeText;
      View sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.typeView;
      View typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.moreButton;
      View moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new TemplateItemBinding((ConstraintLayout) rootView, thumbnail, proBadge, title, sizeText, typeText, moreButton);
    }
    // getResourceName gives the full name in the form package:id/entry, and that name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
