/*
 * Creates and binds the item_dt_busi_detail_fund2 row layout. Its root is a LinearLayout holding a
 * NewHorizontalScrollView and ten text views. Both inflate overloads end in bind, and bind can
 * also be called on its own for a view inflated elsewhere. bind looks up every required child by
 * ID before it calls the constructor. A failed lookup stops the build with a NullPointerException
 * naming the first absent ID, so dropping or renaming one of these IDs in the layout fails on the
 * first bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemDtBusiDetailFund2Binding implements ViewBinding {
  /**
   * This is the object getRoot returns: the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  /**
   * Assigns with no checks of its own; bind is the path that confirms each view exists before
   * calling this.
   */
  public ItemDtBusiDetailFund2Binding(@NonNull LinearLayout rootView,
      @NonNull NewHorizontalScrollView hsv, @NonNull TextView tv1, @NonNull FontTextView tv10,
      @NonNull FontTextView tv2, @NonNull FontTextView tv3, @NonNull FontTextView tv4,
      @NonNull FontTextView tv5, @NonNull FontTextView tv6, @NonNull FontTextView tv7,
      @NonNull FontTextView tv8, @NonNull FontTextView tv9) {
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtBusiDetailFund2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtBusiDetailFund2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params to the root,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_dt_busi_detail_fund2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtBusiDetailFund2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found. That skips the return and reaches the exception after the block.
    missingId: {
      id = R.id.hsv;
      NewHorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Lookups run in the written order hsv, tv1, tv10, tv2 through tv9, and only the first
      // absent ID is reported. For example, with both tv10 and tv3 missing, the message names
      // tv10.
      id = R.id.tv10;
      FontTextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv2;
      FontTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      FontTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      FontTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      FontTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      FontTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      FontTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      FontTextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      FontTextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new ItemDtBusiDetailFund2Binding((LinearLayout) rootView, hsv, tv1, tv10, tv2, tv3,
          tv4, tv5, tv6, tv7, tv8, tv9);
    }
    // Turns the int held in id back into its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
