/*
 * Binds the pattern_select_detail_toolbar_ceiling layout, keeping the root and the detail title as
 * fields. bind checks the logo image, back image, header layout and title in that order, and
 * treats the root itself as the toolbar container. The first absent id is reported in a
 * NullPointerException. Both inflate overloads end in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternSelectDetailToolbarCeilingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The only child view exposed as a field; the other children are checked by bind but not kept.
   */
  public final MediumBoldTextView tvDetailTitle;

  public PatternSelectDetailToolbarCeilingBinding(ConstraintLayout rootView,
      ImageView imgAiLogoCeiling, ImageView imgBackCeiling,
      RelativeLayout rlHeader, ConstraintLayout toolbarH,
      MediumBoldTextView tvDetailTitle) {
    this.rootView = rootView;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PatternSelectDetailToolbarCeilingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternSelectDetailToolbarCeilingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.pattern_select_detail_toolbar_ceiling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternSelectDetailToolbarCeilingBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The four lookups run in this order, so the exception names the earliest missing id. For
      // example, with img_back_ceiling and tv_detail_title both gone, img_back_ceiling is
      // reported.
      id = R.id.img_ai_logo_ceiling;
      ImageView imgAiLogoCeiling = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAiLogoCeiling == null) {
        break missingId;
      }

      id = R.id.img_back_ceiling;
      ImageView imgBackCeiling = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackCeiling == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // This cast sits between lookups but needs no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before tv_detail_title is ever looked up.
      ConstraintLayout toolbarH = (ConstraintLayout) rootView;

      // tv_detail_title is named in the error only when the three earlier views were all found.
      id = R.id.tv_detail_title;
      MediumBoldTextView tvDetailTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // toolbarH fills both the root and the toolbarH parameters, since they are the same view.
      return new PatternSelectDetailToolbarCeilingBinding(toolbarH,
          imgAiLogoCeiling, imgBackCeiling, rlHeader, toolbarH, tvDetailTitle);
    }
    // The message ends with the full resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
