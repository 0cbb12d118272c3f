/*
 * Binds the pattern_select_toolbar layout, keeping only its ConstraintLayout root. bind needs one
 * child, the back image, and reuses the root as the toolbar container. If the back image is
 * absent, it throws a NullPointerException naming it. Both inflate overloads end in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternSelectToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public PatternSelectToolbarBinding(ConstraintLayout rootView,
      ImageView backImage, ConstraintLayout toolbarH) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PatternSelectToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternSelectToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below runs only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pattern_select_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternSelectToolbarBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // back_image is the only child looked up, so it is the only id the exception can name.
      id = R.id.back_image;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // toolbarH is the root itself; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout toolbarH = (ConstraintLayout) rootView;

      // The same view is passed as both the root and the toolbar.
      return new PatternSelectToolbarBinding(toolbarH, backImage, toolbarH);
    }
    // Reached only when back_image was not found among the root's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
