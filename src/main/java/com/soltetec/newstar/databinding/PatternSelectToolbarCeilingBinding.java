/*
 * Binds the pattern_select_toolbar_ceiling layout, keeping the root and the pattern title as
 * fields. bind checks the back image, header layout and title in that order, and uses the root
 * itself as the toolbar container. It throws a NullPointerException naming the first missing id.
 * Both inflate overloads create the tree and hand it to bind.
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

public final class PatternSelectToolbarCeilingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The only child exposed as a field; the back image and header are checked by bind but not kept.
   */
  public final MediumBoldTextView tvPatternTitle;

  public PatternSelectToolbarCeilingBinding(ConstraintLayout rootView,
      ImageView backImageCeiling, RelativeLayout rlHeader,
      ConstraintLayout toolbarH, MediumBoldTextView tvPatternTitle) {
    this.rootView = rootView;
    this.tvPatternTitle = tvPatternTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PatternSelectToolbarCeilingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternSelectToolbarCeilingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.pattern_select_toolbar_ceiling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternSelectToolbarCeilingBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checked first, so if back_image_ceiling and rl_header are both absent, the message names
      // back_image_ceiling.
      id = R.id.back_image_ceiling;
      ImageView backImageCeiling = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImageCeiling == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // Taken from the root without a lookup. A non-ConstraintLayout root throws
      // ClassCastException here, before tv_pattern_title is checked.
      ConstraintLayout toolbarH = (ConstraintLayout) rootView;

      id = R.id.tv_pattern_title;
      // The title must be a MediumBoldTextView; a view of another type under this id throws
      // ClassCastException.
      MediumBoldTextView tvPatternTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatternTitle == null) {
        break missingId;
      }

      // toolbarH fills both the root and toolbarH parameters, as they are one view.
      return new PatternSelectToolbarCeilingBinding(toolbarH, backImageCeiling,
          rlHeader, toolbarH, tvPatternTitle);
    }
    // The message carries the full resource name of the id that was missing, ending for example in
    // id/rl_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
