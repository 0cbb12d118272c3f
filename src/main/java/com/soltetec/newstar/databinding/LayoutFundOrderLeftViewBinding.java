/*
 * Wraps layout_fund_order_left_view, a ConstraintLayout holding an order name and two
 * DinMediumCompatTextView values for price and change. bind checks order_changed, order_name and
 * order_price in that order, and both inflate overloads finish there. The first absent id becomes
 * the NullPointerException message.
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
import com.nortevio.stock.chart.widget.text.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

public final class LayoutFundOrderLeftViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DinMediumCompatTextView orderChanged;

  @NonNull
  public final MediumBoldTextView orderName;

  @NonNull
  public final DinMediumCompatTextView orderPrice;

  /**
   * orderChanged and orderPrice share a type, so swapping them in a call compiles but puts the
   * change in the price field.
   */
  public LayoutFundOrderLeftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DinMediumCompatTextView orderChanged, @NonNull MediumBoldTextView orderName,
      @NonNull DinMediumCompatTextView orderPrice) {
    this.rootView = rootView;
    this.orderChanged = orderChanged;
    this.orderName = orderName;
    this.orderPrice = orderPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundOrderLeftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundOrderLeftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_fund_order_left_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundOrderLeftViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor call.
    missingId: {
      id = R.id.order_changed;
      DinMediumCompatTextView orderChanged = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderChanged == null) {
        break missingId;
      }

      id = R.id.order_name;
      // This MediumBoldTextView comes from com.nortevio.stock.chart.widget.text, not the
      // base.support.widget class used by other bindings. The layout must use this one, or the
      // cast throws ClassCastException.
      MediumBoldTextView orderName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_price;
      DinMediumCompatTextView orderPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top element is not a
      // ConstraintLayout; the child casts behave the same way for their own ids.
      return new LayoutFundOrderLeftViewBinding((ConstraintLayout) rootView, orderChanged, orderName,
          orderPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
