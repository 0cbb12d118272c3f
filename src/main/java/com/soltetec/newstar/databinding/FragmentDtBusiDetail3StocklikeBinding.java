/*
 * Gives typed access to the fragment_dt_busi_detail3_stocklike layout. inflate builds the tree,
 * and bind checks that the tab layout, the title container and the pager are present, in that
 * order, before it wraps the root. Only the LinearLayout root is kept on the instance.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.quote.dragon.widget.AutoHeightDragonViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtBusiDetail3StocklikeBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;

  public FragmentDtBusiDetail3StocklikeBinding(android.widget.LinearLayout rootView,
      DtTabLayout stockLikeTabLayout, android.widget.FrameLayout vStocklikeTitle,
      AutoHeightDragonViewPager2 vpStocklike) {
    this.rootView = rootView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDtBusiDetail3StocklikeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDtBusiDetail3StocklikeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand, and only when attachToParent is true. A null parent in
    // that case makes addView throw.
    View root = inflater.inflate(R.layout.fragment_dt_busi_detail3_stocklike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtBusiDetail3StocklikeBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so the failure path can name the first of the three views that
    // is missing.
    missingId: {
      id = R.id.stockLikeTabLayout;
      DtTabLayout stockLikeTabLayout = (DtTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (stockLikeTabLayout == null) {
        break missingId;
      }

      id = R.id.vStocklikeTitle;
      android.widget.FrameLayout vStocklikeTitle = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vStocklikeTitle == null) {
        break missingId;
      }

      id = R.id.vpStocklike;
      // The found view is cast to AutoHeightDragonViewPager2. If another widget type carries this
      // id, the cast throws ClassCastException instead of the missing-view error.
      AutoHeightDragonViewPager2 vpStocklike = (AutoHeightDragonViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpStocklike == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new FragmentDtBusiDetail3StocklikeBinding((android.widget.LinearLayout) rootView,
          stockLikeTabLayout, vStocklikeTitle, vpStocklike);
    }
    // This path is reached only through a break above, and it turns the id that failed into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
