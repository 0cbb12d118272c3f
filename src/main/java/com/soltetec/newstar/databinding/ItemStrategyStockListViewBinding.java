/*
 * Inflates item_strategy_stock_list_view and binds its LinearLayout root, its add-optional text
 * view and its industry text view. bind looks up nine required children in a fixed order and
 * reuses the root itself as rootLayout. The first absent child ends the lookups with a
 * NullPointerException carrying its resource name. The constructor keeps only the three exposed
 * views and drops the rest.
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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemStrategyStockListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under iv_add_optional but typed TextView. The view with that id must be a TextView or a
   * subclass, or the assignment in bind throws.
   */
  @NonNull
  public final TextView addOptionalIcon;

  @NonNull
  public final MediumBoldTextView tvIndustry;

  /**
   * rootLayout is the same object as rootView. The container, scroll view, stock code view and the
   * percent, price and PE rate text views are accepted but not stored.
   */
  public ItemStrategyStockListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOptionalIcon, @NonNull LinearLayout llOtherContainer,
      @NonNull LinearLayout rootLayout, @NonNull NewHorizontalScrollView scrollView,
      @NonNull StockCodeMarketView stockCodeMarketView, @NonNull MediumBoldTextView tvIndustry,
      @NonNull FontTextView tvMaxPercent, @NonNull FontTextView tvPercent,
      @NonNull FontTextView tvPrice, @NonNull FontTextView tvTtmPeRate) {
    this.rootView = rootView;
    this.addOptionalIcon = addOptionalIcon;
    this.tvIndustry = tvIndustry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrategyStockListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrategyStockListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_strategy_stock_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrategyStockListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup leaves id on the id it searched for, so the throw after the block names the
    // first absent view in the order below.
    missingId: {
      id = R.id.iv_add_optional;
      TextView addOptionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (addOptionalIcon == null) {
        break missingId;
      }

      id = R.id.ll_other_container;
      LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContainer == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id is not changed here. A root that is not a
      // LinearLayout throws ClassCastException before the later lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stockCodeMarketView;
      StockCodeMarketView stockCodeMarketView = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeMarketView == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      MediumBoldTextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_max_percent;
      FontTextView tvMaxPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      FontTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // This one id comes from a different R class than the others; the search still uses its int
      // value against rootView's descendants.
      id = com.hyphenate.im.R.id.tv_price;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ttmPeRate;
      FontTextView tvTtmPeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTtmPeRate == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast again for the rootView
      // field.
      return new ItemStrategyStockListViewBinding((LinearLayout) rootView, addOptionalIcon,
          llOtherContainer, rootLayout, scrollView, stockCodeMarketView, tvIndustry, tvMaxPercent,
          tvPercent, tvPrice, tvTtmPeRate);
    }
    // For example, if tv_ttmPeRate is the only absent child, id still holds R.id.tv_ttmPeRate. The
    // message then ends with its package:id/tv_ttmPeRate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
