/*
 * Creates and binds item_dt_dish_composite: a ConstraintLayout root holding a Guideline and three
 * text views. inflate builds the view and delegates to bind. bind casts the root, then finds gl,
 * tvName1, tvName2 and tvName3 by ID in that order. The first one absent stops the build with a
 * NullPointerException naming its ID.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemDtDishCompositeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName1;

  /**
   * bind passes one ConstraintLayout as both rootView and root, and no argument is checked here.
   */
  public ItemDtDishCompositeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull Guideline gl, @NonNull AppCompatTextView tvName1, @NonNull FontTextView tvName2,
      @NonNull FontTextView tvName3) {
    this.rootView = rootView;
    this.tvName1 = tvName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtDishCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtDishCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only supplies layout params, and addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_dt_dish_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtDishCompositeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type throws ClassCastException ahead
      // of any missing-ID error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.gl;
      // A Guideline is a View, so it is found by ID like the text views, and the layout must give
      // it this ID.
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.tvName1;
      // The declared type sets the expected class. A tvName1 that is not an AppCompatTextView
      // fails with ClassCastException here.
      AppCompatTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      FontTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvName3;
      FontTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      return new ItemDtDishCompositeBinding((ConstraintLayout) rootView, root, gl, tvName1, tvName2,
          tvName3);
    }
    // id still holds the first ID that was not found. For example, if tvName3 is the only absent
    // view, its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
