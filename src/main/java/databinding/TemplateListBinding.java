/*
 * Inflates or wraps the template_list layout, checks twelve views in a fixed order and copies ten
 * of them plus the root into public fields of a new binding. Unlike the other bindings here, the
 * fields are mutable and set after construction. bind creates an empty instance and fills it, so
 * only a binding from bind or inflate starts fully populated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dordevan.tamilpostermaker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TemplateListBinding implements ViewBinding {
  /**
   * Every field starts null and stays null on an instance made with the public constructor.
   * Callers may also reassign the fields, since none is final.
   */
  public ConstraintLayout root;

  public View adView;

  public ImageView firstIcon;

  public ImageView proIcon;

  public ImageView lastIcon;

  public ProgressBar progressBar;

  public RecyclerView recyclerView;

  public TabLayout tabLayout;

  public Toolbar toolbar;

  public TextView titleText;

  public ViewPager2 viewPager;

  public TemplateListBinding() {
  }

  /**
   * Returns whatever root currently holds, which bind sets to the inflated layout's root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only gives the inflater layout params. A true attachToParent adds the root with addView
   * afterwards and then needs a non-null parent.
   */
  @NonNull
  public static TemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // appBar and, further down, modeSwitch are required but never stored in a field.
      id = R.id.appBar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.adView;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.proIcon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.lastIcon;
      ImageView lastIcon = ViewBindings.findChildViewById(rootView, id);
      if (lastIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.modeSwitch;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText is bound from the headerTitle id.
      id = R.id.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the code after it means all twelve ids were found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assembly happens only after every check, so a failed bind never leaves a half-filled
      // binding behind.
      TemplateListBinding binding = new TemplateListBinding();
      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException is
      // thrown.
      binding.root = (ConstraintLayout) rootView;
      binding.adView = adView;
      binding.firstIcon = firstIcon;
      binding.proIcon = proIcon;
      binding.lastIcon = lastIcon;
      binding.progressBar = progressBar;
      binding.recyclerView = recyclerView;
      binding.tabLayout = tabLayout;
      binding.toolbar = toolbar;
      binding.titleText = titleText;
      binding.viewPager = viewPager;
      return binding;
    }
    // This is reached only by a break, with id naming the failed lookup. For example, if tabLayout
    // is absent, the eight lookups before it pass and the message names id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
