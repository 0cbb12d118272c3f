/*
 * Binds the layer_guide_stock_pick layout, a ConstraintLayout with a guide image, jump and next
 * text views, and a plain View with id v_open_view. bind requires all four children, checks them
 * in that order and throws a NullPointerException that names the first absent id. On success the
 * text views and the plain view are exposed as jumpText, nextText and openView.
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

public final class LayerGuideTortaNixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final View openView;

  public LayerGuideTortaNixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull TextView jumpText, @NonNull TextView nextText,
      @NonNull View openView) {
    this.rootView = rootView;
    this.jumpText = jumpText;
    this.nextText = nextText;
    this.openView = openView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerGuideTortaNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerGuideTortaNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params without attaching. The explicit addView below attaches the
    // inflated root when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layer_guide_stock_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerGuideTortaNixBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.v_open_view;
      // v_open_view is looked up as a plain View with no cast, so any view type with that id
      // satisfies the check.
      View vOpenView = ViewBindings.findChildViewById(rootView, id);
      if (vOpenView == null) {
        break missingId;
      }

      return new LayerGuideTortaNixBinding((ConstraintLayout) rootView, ivGuide, tvJump, tvNext,
          vOpenView);
    }
    // For example, a layout lacking only v_open_view passes the first three checks, and the
    // message names v_open_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
