/*
 * Exposes the views of the fragment_stock_change_enter layout: a title view, a list and an
 * empty-state text under a LinearLayout root. inflate creates the views and passes the root to
 * bind. bind fills the fields after finding every required child, and otherwise throws naming the
 * missing one. All fields are final and set only in the constructor.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.nortevio.stock.chart.widget.FixedRecycleView;

/**
 * Binds fragment_stock_change_enter. llStockChangeContainer and rootView always refer to the same
 * LinearLayout.
 */
public final class FragmentStockChangeEnterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStockChangeContainer;

  @NonNull
  public final CommonTitleView stockChangeTitle;

  @NonNull
  public final FixedRecycleView stocksRv;

  @NonNull
  public final TextView tvEmptyView;

  public FragmentStockChangeEnterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStockChangeContainer, @NonNull CommonTitleView stockChangeTitle,
      @NonNull FixedRecycleView stocksRv, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.llStockChangeContainer = llStockChangeContainer;
    this.stockChangeTitle = stockChangeTitle;
    this.stocksRv = stocksRv;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockChangeEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockChangeEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_change_enter, parent, false);
    // attachToParent must only be true with a non-null parent, since the root is added with
    // addView here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockChangeEnterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // This step takes the container from the root itself rather than by an id lookup, so it
      // cannot break out of the block. It throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llStockChangeContainer = (LinearLayout) rootView;

      // The lookups run title, list, then empty view. The first one that returns null decides
      // which id the exception names.
      id = R.id.stock_change_title;
      CommonTitleView stockChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockChangeTitle == null) {
        break missingId;
      }

      id = R.id.stocks_rv;
      FixedRecycleView stocksRv = ViewBindings.findChildViewById(rootView, id);
      if (stocksRv == null) {
        break missingId;
      }

      // The empty-state text is required like the others; a layout without tv_empty_view cannot be
      // bound at all.
      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new FragmentStockChangeEnterBinding((LinearLayout) rootView, llStockChangeContainer,
          stockChangeTitle, stocksRv, tvEmptyView);
    }
    // id still holds whichever lookup failed, since every break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
