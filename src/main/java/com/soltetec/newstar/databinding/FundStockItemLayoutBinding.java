/*
 * Binds the fund_stock_item_layout tree with a ConstraintLayout root, and requires six children to
 * be present. Either inflate overload inflates the layout and hands it to bind. bind walks the ids
 * in a fixed order, stops at the first missing one, and reports it by resource name. When all are
 * found, the root and five children are exposed as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DividerDashView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class FundStockItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the root by R.id.conditionLayout; it is a separate view from rootView,
   * although both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout conditionLayout;

  @NonNull
  public final TextView stockCount;

  @NonNull
  public final TextView stockDescription;

  @NonNull
  public final LinearLayout stockLayout;

  /**
   * The stockName id must resolve to a FontTextView, as the generic lookup's result is stored
   * under that type.
   */
  @NonNull
  public final FontTextView stockName;

  public FundStockItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conditionLayout, @NonNull DividerDashView divider,
      @NonNull TextView stockCount, @NonNull TextView stockDescription,
      @NonNull LinearLayout stockLayout, @NonNull FontTextView stockName) {
    this.rootView = rootView;
    this.conditionLayout = conditionLayout;
    this.stockCount = stockCount;
    this.stockDescription = stockDescription;
    this.stockLayout = stockLayout;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller has to attach getRoot() and the root has no container
   * layout params.
   */
  @NonNull
  public static FundStockItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundStockItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent contributes layout params only.
    View root = inflater.inflate(R.layout.fund_stock_item_layout, parent, false);
    // addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundStockItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.conditionLayout;
      ConstraintLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      // The divider id is read from a library module's R class instead of the app's R, yet it
      // still has to match a DividerDashView inside this layout.
      id = com.igexin.hwp.R.id.divider;
      DividerDashView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stockCount;
      TextView stockCount = ViewBindings.findChildViewById(rootView, id);
      if (stockCount == null) {
        break missingId;
      }

      id = R.id.stockDescription;
      TextView stockDescription = ViewBindings.findChildViewById(rootView, id);
      if (stockDescription == null) {
        break missingId;
      }

      id = R.id.stockLayout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stockName;
      FontTextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new FundStockItemLayoutBinding((ConstraintLayout) rootView, conditionLayout, divider,
          stockCount, stockDescription, stockLayout, stockName);
    }
    // Reached only by a break. Example: if conditionLayout and divider are found but stockCount is
    // not, id equals R.id.stockCount, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
