/*
 * Holds the views of the invitation_list layout: inflate creates that layout and hands its root to
 * bind, which finds each required child by ID. Several fields carry names other than their IDs
 * (btnPremium is proIcon, progressBar is loadingProgress, tvTitle is gradientTitle). The
 * constructor only stores what bind found.
 */
package com.dordevan.tamilpostermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public final class InvitationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView effectsRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already checked by bind; nothing here looks them up or checks them.
   */
  public InvitationListBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView, @NonNull ImageView btnPremium, @NonNull ProgressBar progressBar, @NonNull RecyclerView effectsRecyclerView, @NonNull TextView titleText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnPremium = btnPremium;
    this.progressBar = progressBar;
    this.effectsRecyclerView = effectsRecyclerView;
    this.titleText = titleText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Shown when no templates arrived: the title text under the list. */
  @NonNull
  public TextView getEmptyView() {
    return titleText;
  }

  /** Shown while the list loads: the progress bar. */
  @NonNull
  public ProgressBar getLoadingView() {
    return progressBar;
  }

  @NonNull
  public static InvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by hand below,
    // and a null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.invitation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationListBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // appBar must be present but is not kept in any field.
      id = R.id.appBar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.proIcon;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.effectsRecyclerView;
      RecyclerView effectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (effectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gradientTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException even when every child is found.
      return new InvitationListBinding((ConstraintLayout) rootView, adView, btnPremium, progressBar, effectsRecyclerView, titleText, tvTitle);
    }
    // Each break leaves id at the lookup that failed, e.g. a layout without loadingProgress ends
    // here with that ID, and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
