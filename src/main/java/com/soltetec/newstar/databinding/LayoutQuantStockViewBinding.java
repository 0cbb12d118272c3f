/*
 * Binds a layout whose LinearLayout root holds a CirclePageIndicatorCustom and a QuantViewPager,
 * found under the ids pattern_stock_indicator and pattern_stock_view_pager. inflate produces the
 * root and passes it to bind. bind looks up both views in that order and throws a
 * NullPointerException naming the first id it cannot find. A built binding exposes the root
 * through getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom;
import com.soltetec.newstar.module.select.quantstock.QuantViewPager;

public final class LayoutQuantStockViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutQuantStockViewBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicatorCustom patternStockIndicator,
      @NonNull QuantViewPager patternStockViewpager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuantStockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuantStockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quant_stock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuantStockViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pattern_stock_indicator;
      // Checked first, so a layout missing both views reports pattern_stock_indicator.
      CirclePageIndicatorCustom patternStockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (patternStockIndicator == null) {
        break missingId;
      }

      id = R.id.pattern_stock_view_pager;
      // The view under this id must be a QuantViewPager; a view of another class with the same id
      // fails the typed assignment with ClassCastException instead.
      QuantViewPager patternStockViewpager = ViewBindings.findChildViewById(rootView, id);
      if (patternStockViewpager == null) {
        break missingId;
      }

      // A binding is built only when both views are present, and the root must be a LinearLayout
      // for the cast.
      return new LayoutQuantStockViewBinding((LinearLayout) rootView, patternStockIndicator,
          patternStockViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
