/*
 * Holds the views of one font row (layout item_font) and builds that holder from an inflated or an
 * existing view. The inflate overloads inflate the layout detached, add the root to the parent if
 * asked, then pass it to bind. bind checks each required view and throws, naming the first one
 * that is absent. Four extra fields give the same views other names, so either name reaches one
 * view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View download;

  @NonNull
  public final View name;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final View textView;

  /**
   * bind always passes 0; any other value comes only from direct constructor calls.
   */
  public final int kind;

  /** The font option row's names for the same views: the preview is textView, the spinner secondaryView. */
  @NonNull
  public final View downloadIcon;

  @NonNull
  public final View previewText;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View proBadge;

  public ItemFontBinding(@NonNull ConstraintLayout rootView, @NonNull View download, @NonNull View name, @NonNull View secondaryView, @NonNull View textView, int kind) {
    // With no badge view given, name also fills proBadge, so both fields point at one view.
    this(rootView, download, name, secondaryView, textView, name, kind);
  }

  public ItemFontBinding(@NonNull ConstraintLayout rootView, @NonNull View download, @NonNull View name, @NonNull View secondaryView, @NonNull View textView, @NonNull View proBadge, int kind) {
    this.rootView = rootView;
    this.download = download;
    this.name = name;
    this.secondaryView = secondaryView;
    this.textView = textView;
    this.kind = kind;
    this.downloadIcon = download;
    this.previewText = textView;
    this.progressBar = secondaryView;
    this.proBadge = proBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gives the root no layout params and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still takes layout params from parent. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.downloadIcon;
      View download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The lookup order decides which view the message names when several are missing.
      id = R.id.nameView;
      View name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }

      id = R.id.label;
      View textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.proIcon;
      View proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's root is not a ConstraintLayout.
      return new ItemFontBinding((ConstraintLayout) rootView, download, name, secondaryView, textView, proBadge, 0);
    }
    // id still holds the last id tried. For example, a missing R.id.label makes the message name
    // that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
