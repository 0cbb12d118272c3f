/*
 * Holds typed references to the delegate_follow_stock_list layout, which has a LinearLayout root.
 * bind requires three child ids in order: quote_title_bar, rv_stock and tv_percent_tip. It returns
 * the holder only if all three are found, otherwise throws a NullPointerException naming the first
 * missing id. The stock list and the percent tip text are exposed as final fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class DelegateFollowStockListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView stockRecyclerView;

  @NonNull
  public final TextView percentTipText;

  /**
   * Parameters follow bind's lookup order and are filled by position. The root and
   * quoteTitleBarLayout are both LinearLayouts, so swapping them would still compile.
   */
  public DelegateFollowStockListBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout quoteTitleBarLayout, @NonNull RecyclerView stockRecyclerView,
      @NonNull TextView percentTipText) {
    this.rootLayout = rootLayout;
    this.stockRecyclerView = stockRecyclerView;
    this.percentTipText = percentTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DelegateFollowStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateFollowStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The explicit addView keeps the returned view the
    // layout root, and it needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.delegate_follow_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateFollowStockListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // quote_title_bar is required and checked first, so a layout without it fails here before
      // the list or the tip text are looked up.
      id = R.id.quote_title_bar;
      LinearLayout quoteTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_stock;
      RecyclerView stockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stockRecyclerView == null) {
        break missingId;
      }

      // tv_percent_tip is looked up as a plain TextView, so any TextView subclass in the layout
      // satisfies it.
      id = R.id.tv_percent_tip;
      TextView percentTipText = ViewBindings.findChildViewById(rootView, id);
      if (percentTipText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DelegateFollowStockListBinding((LinearLayout) rootView, quoteTitleBarLayout,
          stockRecyclerView, percentTipText);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
