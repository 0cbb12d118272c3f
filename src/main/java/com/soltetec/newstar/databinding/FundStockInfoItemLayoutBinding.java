/*
 * Binds the fund_stock_info_item_layout tree, whose LinearLayoutCompat root holds a
 * StockPercentTextView and a MediumBoldTextView. inflate builds the view hierarchy and delegates
 * to bind. bind resolves the two children by id in order and throws on the first one it cannot
 * find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.support.widget.StockPercentTextView;

public final class FundStockInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds the StockPercentTextView found by R.id.lastRate; the view with that id has to be of this
   * type.
   */
  @NonNull
  public final StockPercentTextView lastRate;

  @NonNull
  public final MediumBoldTextView stockName;

  public FundStockInfoItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StockPercentTextView lastRate, @NonNull MediumBoldTextView stockName) {
    this.rootView = rootView;
    this.lastRate = lastRate;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root has no container layout params and is not attached.
   */
  @NonNull
  public static FundStockInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundStockInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done separately so that bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fund_stock_info_item_layout, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundStockInfoItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lastRate;
      StockPercentTextView lastRate = ViewBindings.findChildViewById(rootView, id);
      if (lastRate == null) {
        break missingId;
      }

      id = R.id.stockName;
      MediumBoldTextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // The root cast means the layout must start with a LinearLayoutCompat element.
      return new FundStockInfoItemLayoutBinding((LinearLayoutCompat) rootView, lastRate,
          stockName);
    }
    // Only reached through a break: if lastRate is missing, id still holds R.id.lastRate and
    // stockName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
