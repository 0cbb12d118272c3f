/*
 * Creates and binds item_dt_busi_detail_stocklike: a ConstraintLayout root holding a
 * MediumBoldTextView, a StockCodeView and two FontTextViews. inflate builds the view and delegates
 * to bind. bind checks the four children by ID in the order tv1 to tv4 before it constructs the
 * binding. The first absent child aborts with a NullPointerException naming its ID.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;

public final class ItemDtBusiDetailStocklikeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tv1;

  /**
   * Assigns without checks; bind has already found every view it passes.
   */
  public ItemDtBusiDetailStocklikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tv1, @NonNull StockCodeView tv2, @NonNull FontTextView tv3,
      @NonNull FontTextView tv4) {
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtBusiDetailStocklikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDtBusiDetailStocklikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.item_dt_busi_detail_stocklike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtBusiDetailStocklikeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's ID, skipping
    // the return.
    missingId: {
      id = R.id.tv1;
      MediumBoldTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      // The expected type comes from the declared variable because findChildViewById is generic. A
      // view with this ID that is not a StockCodeView fails with ClassCastException, not with the
      // missing-ID message.
      StockCodeView tv2 = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDtBusiDetailStocklikeBinding((ConstraintLayout) rootView, tv1, tv2, tv3, tv4);
    }
    // Reached only through a break. For example, if tv4 is absent, id is R.id.tv4 and its name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
