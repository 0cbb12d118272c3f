/*
 * Wraps the item_period_select layout, a LinearLayout row. inflate builds the view tree and passes
 * it to bind. bind checks thirteen child ids in a fixed order and, only once all are found, casts
 * the root and builds the binding. The first absent id ends the search and is reported by name.
 * The binding keeps the root, the stock code and name texts and a view_line view as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemPeriodSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tvStockCode;

  @NonNull
  public final MediumBoldTextView tvStockName;

  @NonNull
  public final View viewLine;

  /**
   * Receives every view bind resolves, in lookup order; only the root, the two stock texts and the
   * line view are kept as fields.
   */
  public ItemPeriodSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCycleChart, @NonNull ImageView imgAddOptional,
      @NonNull LinearLayout llSelectName, @NonNull LinearLayout llSelectPrice,
      @NonNull LinearLayout llSelectStock, @NonNull LinearLayout llSelectUp,
      @NonNull DinMediumCompatTextView tvNew, @NonNull DinMediumCompatTextView tvNewSelect,
      @NonNull MediumBoldTextView tvStockCode, @NonNull MediumBoldTextView tvStockName,
      @NonNull DinMediumCompatTextView tvStockUp, @NonNull DinMediumCompatTextView tvStockUpNew,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root itself when asked, so parent may be null only
   * when attachToParent is false; the parent is still passed so the inflater can create matching
   * layout params.
   */
  @NonNull
  public static ItemPeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_period_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodSelectBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so when a lookup fails the code after the labeled block knows
    // which one to name.
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      // Order matters for the error: if both fl_cycle_chart and view_line were absent, the message
      // would name fl_cycle_chart, since it is checked first.
      id = R.id.fl_cycle_chart;
      FrameLayout flCycleChart = ViewBindings.findChildViewById(rootView, id);
      if (flCycleChart == null) {
        break missingId;
      }

      id = R.id.img_add_optional;
      ImageView imgAddOptional = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOptional == null) {
        break missingId;
      }

      id = R.id.ll_select_name;
      LinearLayout llSelectName = ViewBindings.findChildViewById(rootView, id);
      if (llSelectName == null) {
        break missingId;
      }

      id = R.id.ll_select_price;
      LinearLayout llSelectPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPrice == null) {
        break missingId;
      }

      id = R.id.ll_select_stock;
      LinearLayout llSelectStock = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStock == null) {
        break missingId;
      }

      id = R.id.ll_select_up;
      LinearLayout llSelectUp = ViewBindings.findChildViewById(rootView, id);
      if (llSelectUp == null) {
        break missingId;
      }

      id = R.id.tv_new;
      DinMediumCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_new_select;
      DinMediumCompatTextView tvNewSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSelect == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      // findChildViewById is generic, so a view found under this id that is not a
      // MediumBoldTextView fails with ClassCastException here, not with the missing-id error.
      MediumBoldTextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      MediumBoldTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_up;
      DinMediumCompatTextView tvStockUp = ViewBindings.findChildViewById(rootView, id);
      if (tvStockUp == null) {
        break missingId;
      }

      id = R.id.tv_stock_up_new;
      DinMediumCompatTextView tvStockUpNew = ViewBindings.findChildViewById(rootView, id);
      if (tvStockUpNew == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout surfaces as ClassCastException only when every child is present.
      return new ItemPeriodSelectBinding((LinearLayout) rootView, flCycleChart, imgAddOptional,
          llSelectName, llSelectPrice, llSelectStock, llSelectUp, tvNew, tvNewSelect, tvStockCode,
          tvStockName, tvStockUp, tvStockUpNew, viewLine);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message; this line is reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
