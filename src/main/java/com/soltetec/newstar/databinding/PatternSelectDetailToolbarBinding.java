/*
 * Binds the pattern_select_detail_toolbar layout, keeping only its ConstraintLayout root. bind
 * checks that the back image and header layout are present, then reuses the root as the toolbar
 * container. It throws a NullPointerException naming the first id it cannot find. Both inflate
 * overloads end in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternSelectDetailToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public PatternSelectDetailToolbarBinding(ConstraintLayout rootView,
      ImageView imgBack, RelativeLayout rlHeader,
      ConstraintLayout toolbarH) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PatternSelectDetailToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternSelectDetailToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent alone decides the addView below, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pattern_select_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternSelectDetailToolbarBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // img_back is checked before rl_header, so if both are absent the message names img_back.
      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // toolbarH is the root itself rather than a looked-up child, so it cannot be missing. It is
      // passed to the constructor twice, once as the root and once as the toolbar.
      ConstraintLayout toolbarH = (ConstraintLayout) rootView;

      return new PatternSelectDetailToolbarBinding(toolbarH, imgBack, rlHeader,
          toolbarH);
    }
    // The message holds the full resource name of the missing id, such as one ending in
    // id/rl_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
