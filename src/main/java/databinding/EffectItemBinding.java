/*
 * Holds references to the seven child views of the item_effect layout, whose root is a
 * ConstraintLayout, so callers do not look each one up again. Every inflate overload ends in the
 * three-argument one. That overload inflates without attaching and then hands the root to bind.
 * bind resolves each ID in a fixed order and either builds the object or throws for the first ID
 * it cannot find. All seven views are exposed as plain View fields, so callers must cast them
 * before using widget-specific methods.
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

/**
 * Field names differ from the layout IDs they hold: mainView is templateBg, imageView is
 * downloadIcon, iconView is proIcon, primaryView is effectName, secondaryView is nameText,
 * titleView is itemTitle and labelView is subtitleText.
 */
public final class EffectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mainView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View iconView;

  /** The template's name, shown under its preview. */
  @NonNull
  public final View primaryView;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final View titleView;

  @NonNull
  public final View labelView;

  public EffectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View mainView, @NonNull View imageView, @NonNull View iconView, @NonNull View primaryView, @NonNull View secondaryView, @NonNull View titleView, @NonNull View labelView) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.imageView = imageView;
    this.iconView = iconView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.titleView = titleView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static EffectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from that parent without adding the root to it. The add happens next and only on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectItemBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.templateBg;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.proIcon;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.effectName;
      View primaryView = ViewBindings.findChildViewById(rootView, id);
      if (primaryView == null) {
        break missingId;
      }

      id = R.id.nameText;
      View secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new EffectItemBinding((ConstraintLayout) rootView, mainView, imageView, iconView, primaryView, secondaryView, titleView, labelView);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. Example:
    // if templateBg and downloadIcon resolve but proIcon does not, the message ends with proIcon's
    // resource name, in the form package:id/proIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
