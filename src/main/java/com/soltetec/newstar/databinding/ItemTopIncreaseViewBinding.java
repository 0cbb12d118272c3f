/*
 * Binds the views of the item_top_increase_view layout. The inflate methods build the view tree
 * and hand its root to bind. bind looks up three child views by id and throws a
 * NullPointerException naming the first id it cannot find. A successful bind wraps the root
 * LinearLayout and the looked-up children in one instance, whose getRoot returns that root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopIncreaseViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tvStockName;

  public ItemTopIncreaseViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull MediumBoldTextView tvStockName, @NonNull FontTextView tvStockPercent,
      @NonNull FontTextView tvStockRatio) {
    this.rootView = rootView;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopIncreaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopIncreaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root parent's layout
    // params without attaching it. Attaching is done separately, so bind always receives the
    // layout's own root rather than parent. With attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_top_increase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopIncreaseViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup if the view passed to bind is not a
      // LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_stock_name;
      MediumBoldTextView tvStockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_percent;
      FontTextView tvStockPercent = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStockPercent == null) {
        break missingId;
      }

      id = R.id.tv_stock_ratio;
      FontTextView tvStockRatio = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStockRatio == null) {
        break missingId;
      }

      return new ItemTopIncreaseViewBinding((LinearLayout) rootView, root, tvStockName,
          tvStockPercent, tvStockRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
