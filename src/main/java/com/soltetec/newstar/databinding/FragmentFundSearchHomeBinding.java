/*
 * Wraps the fund search home layout and gives typed access to its scroll root, search history
 * view, tab indicator and hot-sell pager. Callers either inflate the layout with inflate, which
 * always finishes in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find, throwing an exception
 * that names that id, so a binding exists only when all three children were found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.soltetec.newstar.module.fund.search.HistorySearchView;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.soltetec.newstar.support.widget.WrapContentViewpager;

public final class FragmentFundSearchHomeBinding implements ViewBinding {
  @NonNull
  public final FixedNestedScrollView rootView;

  @NonNull
  public final HistorySearchView historySearchView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final WrapContentViewpager hotSellPager;

  public FragmentFundSearchHomeBinding(@NonNull FixedNestedScrollView rootView,
      @NonNull HistorySearchView historySearchView, @NonNull MagicIndicator magicIndicator,
      @NonNull WrapContentViewpager hotSellPager) {
    this.rootView = rootView;
    this.historySearchView = historySearchView;
    this.magicIndicator = magicIndicator;
    this.hotSellPager = hotSellPager;
  }

  @Override
  @NonNull
  public FixedNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false keeps the view
    // detached so that attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.fragment_fund_search_home, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundSearchHomeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one is named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw below.
    missingId: {
      id = R.id.historySearchView;
      HistorySearchView historySearchView = ViewBindings.findChildViewById(rootView, id);
      if (historySearchView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp_hot_sell;
      WrapContentViewpager hotSellPager = ViewBindings.findChildViewById(rootView, id);
      if (hotSellPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a
      // FixedNestedScrollView fails here with ClassCastException.
      return new FragmentFundSearchHomeBinding((FixedNestedScrollView) rootView, historySearchView,
          magicIndicator, hotSellPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
