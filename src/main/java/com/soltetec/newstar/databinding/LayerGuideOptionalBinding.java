/*
 * Binds the layer_guide_optional layout. inflate builds it, and bind finds iv_guide, tv_jump and
 * tv_next under the root ConstraintLayout, stopping with a NullPointerException on the first id
 * not found. The instance exposes the jump and next text views as jumpText and nextText and
 * returns the root from getRoot.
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

public final class LayerGuideOptionalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView nextText;

  public LayerGuideOptionalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide,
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
  public static LayerGuideOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerGuideOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. Whether the root is attached depends on
    // attachToParent, and a true value with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layer_guide_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerGuideOptionalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // Each failed check leaves id at the current view. A layout with iv_guide but no tv_jump
      // therefore reports tv_jump and never looks up tv_next.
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

      return new LayerGuideOptionalBinding((ConstraintLayout) rootView, ivGuide, tvJump, tvNext);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
