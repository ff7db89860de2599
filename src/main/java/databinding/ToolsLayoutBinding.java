/*
 * Inflates or wraps the tools_layout layout and binds its textToggle switch, watermarkLayout and
 * watermarkCheck under a LinearLayout root. Both inflate overloads end in bind, which looks the
 * three ids up in order and throws on the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class ToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch textToggle;

  @NonNull
  public final LinearLayout watermarkLayout;

  @NonNull
  public final ImageView watermarkCheck;

  /**
   * Takes the views as given, with no checks; bind is the checked path.
   */
  public ToolsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Switch textToggle, @NonNull LinearLayout watermarkLayout, @NonNull ImageView watermarkCheck) {
    this.rootView = rootView;
    this.textToggle = textToggle;
    this.watermarkLayout = watermarkLayout;
    this.watermarkCheck = watermarkCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to resolve the root's layout params. The root is attached afterwards
   * through addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ToolsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.textToggle;
      // The assignment casts to Switch, so a view of another type under textToggle throws
      // ClassCastException, not the missing-id exception.
      Switch textToggle = ViewBindings.findChildViewById(rootView, id);
      if (textToggle == null) {
        break missingId;
      }

      id = R.id.watermarkLayout;
      LinearLayout watermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLayout == null) {
        break missingId;
      }

      id = R.id.watermarkCheck;
      ImageView watermarkCheck = ViewBindings.findChildViewById(rootView, id);
      if (watermarkCheck == null) {
        break missingId;
      }

      // Every lookup here is kept, and the root cast needs a LinearLayout at the top of the
      // layout.
      return new ToolsLayoutBinding((LinearLayout) rootView, textToggle, watermarkLayout, watermarkCheck);
    }
    // This is reached only through a break. For example, if watermarkLayout is absent, id still
    // holds it and the message ends in id/watermarkLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
