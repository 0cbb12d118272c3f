/*
 * Inflates item_stock_pool_list_view and binds its LinearLayout root, its add-optional text view
 * and its industry text view. bind looks up thirteen required children by id in a fixed order and
 * reuses the root itself as rootLayout. A missing child stops the lookups and raises a
 * NullPointerException naming that child's id. The other children are required to exist but are
 * not kept after the constructor returns.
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
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemRenriNexListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the id iv_add_optional but typed as TextView. The view with that id must be a
   * TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView addOptionalIcon;

  @NonNull
  public final MediumBoldTextView tvIndustry;

  /**
   * rootLayout is the same object as rootView. Only three of the fifteen parameters are stored;
   * the list, the scroll view, the stock code view and the price and percent text views are
   * dropped.
   */
  public ItemRenriNexListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOptionalIcon, @NonNull LinearLayout llOtherContainer,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvList,
      @NonNull NewHorizontalScrollView scrollView, @NonNull StockCodeMarketView stockCodeMarketView,
      @NonNull MediumBoldTextView tvIndustry, @NonNull FontTextView tvLatestPrice,
      @NonNull FontTextView tvMaxPercent, @NonNull FontTextView tvPercent,
      @NonNull FontTextView tvPeriodPct, @NonNull FontTextView tvSelectedDate,
      @NonNull FontTextView tvSelectedPrice, @NonNull FontTextView tvSupportPrice) {
    this.rootView = rootView;
    this.addOptionalIcon = addOptionalIcon;
    this.tvIndustry = tvIndustry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; callers use it as the item's top view.
    return rootView;
  }

  @NonNull
  public static ItemRenriNexListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenriNexListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the explicit addView below decides it. attachToParent
    // true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_stock_pool_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenriNexListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup leaves id on the id just searched before it breaks out. The throw after
    // the block therefore names the first absent view in the order below.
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

      // The root is taken as rootLayout without a lookup, so id is not updated here. A root that
      // is not a LinearLayout throws ClassCastException at this point, before the remaining
      // lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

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

      id = R.id.tv_latest_price;
      FontTextView tvLatestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestPrice == null) {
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

      id = R.id.tv_period_pct;
      FontTextView tvPeriodPct = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodPct == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      FontTextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.tv_selected_price;
      FontTextView tvSelectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPrice == null) {
        break missingId;
      }

      id = R.id.tv_support_price;
      FontTextView tvSupportPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportPrice == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is cast again here for the
      // rootView field.
      return new ItemRenriNexListViewBinding((LinearLayout) rootView, addOptionalIcon,
          llOtherContainer, rootLayout, rvList, scrollView, stockCodeMarketView, tvIndustry,
          tvLatestPrice, tvMaxPercent, tvPercent, tvPeriodPct, tvSelectedDate, tvSelectedPrice,
          tvSupportPrice);
    }
    // For example, if tv_period_pct is the first absent view, the message ends with that id's full
    // resource name, such as package:id/tv_period_pct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
