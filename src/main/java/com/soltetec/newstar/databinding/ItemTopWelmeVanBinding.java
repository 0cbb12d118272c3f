/*
 * Binds the views of the item_top_hot_stock layout. inflate builds the tree and passes its root to
 * bind. bind checks five child ids in order (stock name, price, price rate, background circle,
 * rank image) and throws a NullPointerException naming the first missing one. On success the root
 * ConstraintLayout and the stock-name view are kept in public final fields, and getRoot returns
 * the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopWelmeVanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvStockName;

  public ItemTopWelmeVanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvStockName, @NonNull ConstraintLayout root,
      @NonNull DinMediumCompatTextView dtvPrice, @NonNull DinMediumCompatTextView dtvPriceRate,
      @NonNull ImageView ivBgCircle, @NonNull ImageView ivRank) {
    this.rootView = rootView;
    this.atvStockName = atvStockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopWelmeVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopWelmeVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the real attach happens on the next line, so
    // the returned binding always wraps the inflated root. A null parent with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_top_hot_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopWelmeVanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The stock name is checked before the root cast. A layout missing atv_stock_name therefore
      // reports that id even if the root is not a ConstraintLayout.
      id = R.id.atv_stock_name;
      AppCompatTextView atvStockName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvStockName == null) {
        break missingId;
      }
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.dtv_price;
      DinMediumCompatTextView dtvPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dtvPrice == null) {
        break missingId;
      }

      id = R.id.dtv_price_rate;
      DinMediumCompatTextView dtvPriceRate = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dtvPriceRate == null) {
        break missingId;
      }

      id = R.id.iv_bg_circle;
      ImageView ivBgCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgCircle == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      return new ItemTopWelmeVanBinding((ConstraintLayout) rootView, atvStockName, root, dtvPrice,
          dtvPriceRate, ivBgCircle, ivRank);
    }
    // Here id holds whichever lookup failed. For example, if dtv_price is present but
    // dtv_price_rate is not, the message names dtv_price_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
