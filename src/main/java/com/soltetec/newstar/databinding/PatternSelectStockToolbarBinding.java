/*
 * Binds the pattern_select_stock_toolbar layout, keeping its root and the stock title text view.
 * bind looks up the back image and the title, and uses the root itself as the app bar. It throws a
 * NullPointerException naming the first id not found. Both inflate overloads build the tree and
 * pass it to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternSelectStockToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MediumBoldTextView tvPatternTitleStock;

  public PatternSelectStockToolbarBinding(ConstraintLayout rootView,
      ImageView imgBack, ConstraintLayout appBar,
      MediumBoldTextView tvPatternTitleStock) {
    this.rootView = rootView;
    this.tvPatternTitleStock = tvPatternTitleStock;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PatternSelectStockToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PatternSelectStockToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through addView when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pattern_select_stock_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PatternSelectStockToolbarBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // img_back is looked up first, so if both children are absent the message names img_back.
      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // appBar is the root cast to ConstraintLayout, not a lookup, so it cannot be missing.
      // Another root type throws ClassCastException here.
      ConstraintLayout appBar = (ConstraintLayout) rootView;

      id = R.id.tv_pattern_title_stock;
      // The title must be a MediumBoldTextView; a plain TextView under this id throws
      // ClassCastException.
      MediumBoldTextView tvPatternTitleStock = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatternTitleStock == null) {
        break missingId;
      }

      // appBar fills both the root and the appBar parameters.
      return new PatternSelectStockToolbarBinding(appBar, imgBack, appBar,
          tvPatternTitleStock);
    }
    // The message is the fixed prefix followed by the full resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
