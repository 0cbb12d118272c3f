/*
 * Binds the layer_guide_home layout, a ConstraintLayout holding a guide image and two text views.
 * bind looks up iv_guide, tv_jump and tv_next in that order and throws a NullPointerException
 * naming the first missing id. On success, tv_jump and tv_next are exposed as jumpText and
 * nextText alongside the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayerGuideHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView nextText;

  public LayerGuideHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide,
      @NonNull TextView jumpText, @NonNull TextView nextText) {
    this.rootView = rootView;
    this.jumpText = jumpText;
    this.nextText = nextText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerGuideHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerGuideHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching is left to addView, so the inflated root,
    // not parent, reaches bind.
    View root = inflater.inflate(R.layout.layer_guide_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerGuideHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // iv_guide is required: without it bind throws before the text views are looked up.
      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a wrong root type surfaces
      // here as ClassCastException rather than earlier.
      return new LayerGuideHomeBinding((ConstraintLayout) rootView, ivGuide, tvJump, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
