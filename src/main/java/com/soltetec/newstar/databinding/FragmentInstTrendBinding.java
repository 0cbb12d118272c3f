/*
 * Binds fragment_inst_trend: a LinearLayout root containing a ProgressContent, a
 * NewHorizontalScrollView, a RecyclerView and a series of text views, two of them
 * AppCompatTextViews and one a FontTextView. inflate builds the layout from the
 * com.nortevio.silver resources and passes the root to bind. bind looks up each child in a fixed
 * order and builds the binding only when all are found. If any is missing, it throws a
 * NullPointerException naming the first one. Ids here are read from two different R classes, and
 * every lookup matches on the int value from the class it names.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

/**
 * Holds the views of fragment_inst_trend. In this file the unqualified R is com.hyphenate.im.R, so
 * every id from com.nortevio.silver is written out in full.
 */
public final class FragmentInstTrendBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  public final LinearLayout rootView;

  public final LinearLayout llContainer;

  public final ProgressContent progressContent;

  public final RecyclerView recyclerView;

  public final NewHorizontalScrollView scrollView;

  public final TextView tvAmountSold;

  public final TextView tvBuyIn;

  public final TextView tvName;

  public final TextView tvNetPurchase;

  public final TextView tvPercent;

  public final AppCompatTextView tvTag;

  public final AppCompatTextView tvTime;

  public final TextView tvTotal;

  public final TextView tvUpDownCount;

  public final FontTextView tvUpdateTime;

  public FragmentInstTrendBinding(LinearLayout rootView,
      LinearLayout llContainer, ProgressContent progressContent,
      RecyclerView recyclerView, NewHorizontalScrollView scrollView,
      TextView tvAmountSold, TextView tvBuyIn, TextView tvName,
      TextView tvNetPurchase, TextView tvPercent, AppCompatTextView tvTag,
      AppCompatTextView tvTime, TextView tvTotal, TextView tvUpDownCount,
      FontTextView tvUpdateTime) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvAmountSold = tvAmountSold;
    this.tvBuyIn = tvBuyIn;
    this.tvName = tvName;
    this.tvNetPurchase = tvNetPurchase;
    this.tvPercent = tvPercent;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.tvUpDownCount = tvUpDownCount;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentInstTrendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInstTrendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with com.nortevio.silver because the unqualified R in this file
    // is the other class. attachToRoot is false so the returned view is the layout root that bind
    // expects, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_inst_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the root's descendants are searched. The root must be a LinearLayout, which the final
   * cast checks after every lookup has passed.
   */
  public static FragmentInstTrendBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Uses com.hyphenate.im.R. The match is on the int value, so the layout's container must
      // carry that class's value for ll_container.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // From here the ids switch to com.nortevio.silver.R; only ll_container and tv_time use the
      // unqualified R.
      id = com.nortevio.silver.R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.scroll_view;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_amount_sold;
      TextView tvAmountSold = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSold == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_buy_in;
      TextView tvBuyIn = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyIn == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_net_purchase;
      TextView tvNetPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPurchase == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Like ll_container, tv_time is read from com.hyphenate.im.R, unlike the lookups around it.
      // If that value does not match the id on the layout's view, the lookup returns null and bind
      // throws with tv_time's name.
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_up_down_count;
      TextView tvUpDownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDownCount == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_update_time;
      FontTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Reached only when all the lookups above succeeded. The views are passed in the order the
      // constructor declares them, so each view lands in the matching field.
      return new FragmentInstTrendBinding((LinearLayout) rootView, llContainer, progressContent,
          recyclerView, scrollView, tvAmountSold, tvBuyIn, tvName, tvNetPurchase, tvPercent, tvTag,
          tvTime, tvTotal, tvUpDownCount, tvUpdateTime);
    }
    // id still holds the value that failed, whichever R class supplied it, and getResourceName
    // turns it into a full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
