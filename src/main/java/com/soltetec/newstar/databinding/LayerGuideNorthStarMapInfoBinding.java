/*
 * Binds the layer_guide_north_star_map_info layout by inflating it and confirming that its
 * iv_guide image view is present beneath the root ConstraintLayout. A missing iv_guide ends bind
 * with a NullPointerException whose message carries the resource name of that id. Otherwise
 * getRoot returns the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayerGuideNorthStarMapInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayerGuideNorthStarMapInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerGuideNorthStarMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerGuideNorthStarMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the binding's root equal
    // to the inflated layout. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layer_guide_north_star_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerGuideNorthStarMapInfoBinding bind(@NonNull View rootView) {
    ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_guide);
    if (ivGuide == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_guide);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The ConstraintLayout cast throws ClassCastException if bind is handed a root of another
    // type.
    return new LayerGuideNorthStarMapInfoBinding((ConstraintLayout) rootView, ivGuide);
  }
}
