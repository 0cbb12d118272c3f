/*
 * Binds the layer_guide_north_star_map layout, whose single required child is the iv_guide image
 * view. bind verifies that this child exists and throws a NullPointerException naming iv_guide
 * when it does not. Otherwise it wraps the root ConstraintLayout returned by getRoot.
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

public final class LayerGuideNorthStarMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayerGuideNorthStarMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerGuideNorthStarMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerGuideNorthStarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. addView attaches only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layer_guide_north_star_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerGuideNorthStarMapBinding bind(@NonNull View rootView) {
    // With one required view no label or id variable is needed: the id is passed directly both to
    // the lookup and to getResourceName for the error message.
    ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_guide);
    if (ivGuide == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_guide);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayerGuideNorthStarMapBinding((ConstraintLayout) rootView, ivGuide);
  }
}
