package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

/**
 * One binding class for two layouts, told apart by kind: 0 is the text input screen
 * (activity_input_text: source, title, extra, items), 2 the sticker picker (activity_sticker_adapter:
 * root, progressBar, tabLayout, toolbar, viewPager). The fields of the other layout are null.
 */
public final class InputTextAndStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout source;

  public final View progressBar;

  public final View tabLayout;

  public final View toolbar;

  public final View viewPager;

  public final EditText title;

  public final EditText inputText;

  public final EditText inputEditText;

  public final Toolbar extra;

  public final View items;

  public final int kind;

  public InputTextAndStickerBinding(@NonNull ConstraintLayout rootView, @NonNull View progressBar, @NonNull View tabLayout, @NonNull View toolbar, @NonNull View viewPager, int kind) {
    this.rootView = rootView;
    this.source = rootView;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.title = null;
    this.inputText = null;
    this.inputEditText = null;
    this.extra = null;
    this.items = null;
    this.kind = kind;
  }

  private InputTextAndStickerBinding(@NonNull ConstraintLayout rootView, @NonNull EditText title, @NonNull Toolbar extra, @NonNull View items) {
    this.rootView = rootView;
    this.source = rootView;
    this.progressBar = null;
    this.tabLayout = null;
    this.toolbar = extra;
    this.viewPager = null;
    this.title = title;
    this.inputText = title;
    this.inputEditText = title;
    this.extra = extra;
    this.items = items;
    this.kind = 0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the text input screen. */
  @NonNull
  public static InputTextAndStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextAndStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextAndStickerBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.inputText;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.doneButton;
      View items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      return new InputTextAndStickerBinding((ConstraintLayout) rootView, title, extra, items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
