/*
 * Mirrors the left order view for layout_fund_order_right_view: an order name plus price and
 * change values under a ConstraintLayout root. bind looks up order_right_changed, order_right_name
 * and order_right_price in turn, and both inflate overloads end there. A missing id stops the
 * lookup, and its resource name goes into a NullPointerException.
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

public final class LayoutFundOrderRightViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DinMediumCompatTextView orderRightChanged;

  @NonNull
  public final MediumBoldTextView orderRightName;

  @NonNull
  public final DinMediumCompatTextView orderRightPrice;

  /**
   * orderRightChanged and orderRightPrice are both DinMediumCompatTextView. The constructor takes
   * the change before the name and price, and a swapped pair still compiles.
   */
  public LayoutFundOrderRightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DinMediumCompatTextView orderRightChanged,
      @NonNull MediumBoldTextView orderRightName, @NonNull DinMediumCompatTextView orderRightPrice) {
    this.rootView = rootView;
    this.orderRightChanged = orderRightChanged;
    this.orderRightName = orderRightName;
    this.orderRightPrice = orderRightPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundOrderRightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no LayoutParams for the root and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundOrderRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that root stays the layout's own top view for bind to
    // cast.
    View root = inflater.inflate(R.layout.layout_fund_order_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundOrderRightViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.order_right_changed;
      DinMediumCompatTextView orderRightChanged =
          (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderRightChanged == null) {
        break missingId;
      }

      id = R.id.order_right_name;
      // Uses the same MediumBoldTextView class as the left order view, from
      // com.nortevio.stock.chart.widget.text. A view of the base.support.widget class throws
      // ClassCastException here.
      MediumBoldTextView orderRightName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderRightName == null) {
        break missingId;
      }

      id = R.id.order_right_price;
      DinMediumCompatTextView orderRightPrice =
          (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderRightPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every public field is set.
      return new LayoutFundOrderRightViewBinding((ConstraintLayout) rootView, orderRightChanged,
          orderRightName, orderRightPrice);
    }
    // Example: if only order_right_price is missing, the first two lookups pass, id ends as
    // order_right_price's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
