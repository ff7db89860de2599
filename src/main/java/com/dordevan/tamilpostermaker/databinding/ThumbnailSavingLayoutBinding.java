/*
 * Binds the thumbnail_saving_layout views to typed fields. inflate builds the view tree from that
 * layout, adds it to a parent if asked, and hands it to bind. bind finds the processing
 * LinearLayout, the ProgressBar and the RecyclerView by ID and passes them, with the root, to the
 * constructor. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.dordevan.tamilpostermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class ThumbnailSavingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout processing;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ThumbnailSavingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout processing, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.processing = processing;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailSavingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root keeps no parent-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailSavingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while the root is added by
    // hand only when asked; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.thumbnail_saving_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailSavingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.processing;
      LinearLayout processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ThumbnailSavingLayoutBinding((ConstraintLayout) rootView, processing, progressBar, recyclerView);
    }
    // After a break, id still holds the ID whose lookup failed: a missing progressBar gives a
    // message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
