/*
 * Binds the fragment_northward_capital_layout tree to typed fields for its fund overview, tab
 * rows, search bar, switch, period buttons and time labels. The root of that tree is a
 * SmartRefreshLayout. inflate builds the tree and passes it to bind. bind resolves each required
 * child in a fixed order and throws on the first one it cannot find. Only when every lookup
 * succeeds does it construct the binding, so a binding built by bind has no null view field. The
 * root is exposed twice, as rootView and as refreshLayout, and both name the same object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.BrandButtonView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.select.northwardcapital.FundingOverView;
import com.soltetec.newstar.module.select.northwardcapital.SwitchButtonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNorthwardCapitalLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as refreshLayout, and getRoot returns it.
   */
  public final SmartRefreshLayout rootView;

  public final FundingOverView fundView;

  public final LinearLayout llHistoryTab;

  public final LinearLayout llSecondTab;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout searchBarBox;

  public final SwitchButtonView switchView;

  public final BrandButtonView tvBuy;

  public final BrandButtonView tvDay;

  public final AppCompatTextView tvDelayTime;

  public final BrandButtonView tvMonth;

  public final TextView tvSearch;

  public final FontTextView tvTime;

  public final BrandButtonView tvUsed;

  public final BrandButtonView tvWeek;

  /**
   * bind calls this constructor only after every lookup has returned a view. It passes the root
   * cast once, in both the rootView and refreshLayout positions.
   */
  public FragmentNorthwardCapitalLayoutBinding(SmartRefreshLayout rootView,
      FrameLayout flFlowLayout, FrameLayout flPopularListLayout,
      FrameLayout flShSzLayout, FundingOverView fundView,
      LinearLayout llHistoryTab, LinearLayout llSecondTab,
      LinearLayout llTopLayout, SmartRefreshLayout refreshLayout,
      RelativeLayout searchBarBox, SwitchButtonView switchView,
      BrandButtonView tvBuy, BrandButtonView tvDay,
      AppCompatTextView tvDelayTime, BrandButtonView tvMonth,
      TextView tvSearch, FontTextView tvTime, BrandButtonView tvUsed,
      BrandButtonView tvWeek) {
    this.rootView = rootView;
    this.fundView = fundView;
    this.llHistoryTab = llHistoryTab;
    this.llSecondTab = llSecondTab;
    this.refreshLayout = refreshLayout;
    this.searchBarBox = searchBarBox;
    this.switchView = switchView;
    this.tvBuy = tvBuy;
    this.tvDay = tvDay;
    this.tvDelayTime = tvDelayTime;
    this.tvMonth = tvMonth;
    this.tvSearch = tvSearch;
    this.tvTime = tvTime;
    this.tvUsed = tvUsed;
    this.tvWeek = tvWeek;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentNorthwardCapitalLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation, and the root is
   * attached afterwards only if attachToParent is true. Passing a null parent with attachToParent
   * set to true fails at addView.
   */
  public static FragmentNorthwardCapitalLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_northward_capital_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNorthwardCapitalLayoutBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the id it tried. For example, if
    // tv_delay_time is absent, the nine lookups before it succeed, id is left at
    // R.id.tv_delay_time, and the exception names that entry.
    missingId: {
      // The lookups run in this sequence. When several views are absent, only the first one in
      // this order is reported.
      id = R.id.fl_flow_layout;
      FrameLayout flFlowLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFlowLayout == null) {
        break missingId;
      }

      id = R.id.fl_popular_list_layout;
      FrameLayout flPopularListLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPopularListLayout == null) {
        break missingId;
      }

      id = R.id.fl_sh_sz_layout;
      FrameLayout flShSzLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flShSzLayout == null) {
        break missingId;
      }

      id = R.id.fundView;
      FundingOverView fundView = (FundingOverView) ViewBindings.findChildViewById(rootView, id);
      if (fundView == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      LinearLayout llHistoryTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.ll_second_tab;
      LinearLayout llSecondTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSecondTab == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      // refreshLayout is the root itself rather than a child, so it needs no lookup or null check.
      // The cast throws ClassCastException if the layout root is some other type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.search_bar_box;
      RelativeLayout searchBarBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarBox == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchButtonView switchView = (SwitchButtonView) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      BrandButtonView tvBuy = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_day;
      BrandButtonView tvDay = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_delay_time;
      AppCompatTextView tvDelayTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.tv_month;
      BrandButtonView tvMonth = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // This id is read from com.hyphenate.im.R, while every other id in this method comes from
      // the imported R.
      id = com.hyphenate.im.R.id.tv_time;
      FontTextView tvTime = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_used;
      BrandButtonView tvUsed = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      id = R.id.tv_week;
      BrandButtonView tvWeek = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new FragmentNorthwardCapitalLayoutBinding((SmartRefreshLayout) rootView, flFlowLayout,
          flPopularListLayout, flShSzLayout, fundView, llHistoryTab, llSecondTab, llTopLayout,
          refreshLayout, searchBarBox, switchView, tvBuy, tvDay, tvDelayTime, tvMonth, tvSearch,
          tvTime, tvUsed, tvWeek);
    }
    // getResourceName turns the numeric id into its full resource name, which the message then
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
