/*
 * Gives typed access to the views of the fragment_new_select_stock layout: a LinearLayout root
 * containing capital, hot-focus and trend widgets, several LinearLayout section containers, a
 * refresh layout, a nested scroll view and an included risk-report layout. The inflate overloads
 * inflate the layout detached and hand the root to bind. bind looks up all fifteen child ids in a
 * fixed order and wraps riskReportView in LayoutRiskReportBinding. Every lookup must succeed: the
 * first missing id aborts with a NullPointerException naming it, and the constructor is called
 * only after all fifteen pass.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.HotFocusView;
import com.soltetec.newstar.module.select.InstitutionalTrendsView;
import com.soltetec.newstar.module.select.northwardcapital.NorthwardCapitalView;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewSelectStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NorthwardCapitalView capitalView;

  @NonNull
  public final HotFocusView hotFocusView;

  @NonNull
  public final LinearLayout llFastIconContainer;

  @NonNull
  public final LinearLayout llHomeBarContainer;

  @NonNull
  public final LinearLayout llElroToContainer;

  @NonNull
  public final LinearLayout llStrategyPickStockContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the binding of the included risk-report layout rather than the include's root view; its
   * inner views are reached through this binding.
   */
  @NonNull
  public final LayoutRiskReportBinding riskReportView;

  @NonNull
  public final InstitutionalTrendsView trendsView;

  /**
   * Takes every view bind finds, in the same order bind looks them up. bind calls it only once all
   * of them are non-null.
   */
  public FragmentNewSelectStockBinding(@NonNull LinearLayout rootView,
      @NonNull NorthwardCapitalView capitalView, @NonNull HotFocusView hotFocusView,
      @NonNull LinearLayout llAiSelectStockContainer, @NonNull LinearLayout llFastIconContainer,
      @NonNull LinearLayout llHomeBarContainer, @NonNull LinearLayout llHotSearchContainer,
      @NonNull LinearLayout llNewTodayFocusContainer,
      @NonNull LinearLayout llQuantSelectStockContainer,
      @NonNull LinearLayout llElroToContainer, @NonNull LinearLayout llStrategyContainer,
      @NonNull LinearLayout llStrategyPickStockContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutRiskReportBinding riskReportView,
      @NonNull FixedNestedScrollView scrollView, @NonNull InstitutionalTrendsView trendsView) {
    this.rootView = rootView;
    this.capitalView = capitalView;
    this.hotFocusView = hotFocusView;
    this.llFastIconContainer = llFastIconContainer;
    this.llHomeBarContainer = llHomeBarContainer;
    this.llElroToContainer = llElroToContainer;
    this.llStrategyPickStockContainer = llStrategyPickStockContainer;
    this.refreshLayout = refreshLayout;
    this.riskReportView = riskReportView;
    this.trendsView = trendsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSelectStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSelectStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind receives the layout root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_select_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSelectStockBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.capitalView;
      NorthwardCapitalView capitalView = ViewBindings.findChildViewById(rootView, id);
      if (capitalView == null) {
        break missingId;
      }

      id = R.id.hotFocusView;
      HotFocusView hotFocusView = ViewBindings.findChildViewById(rootView, id);
      if (hotFocusView == null) {
        break missingId;
      }

      // Each section container from here on is required. If any one is removed from the layout,
      // bind throws naming its id.
      id = R.id.ll_ai_select_stock_container;
      LinearLayout llAiSelectStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAiSelectStockContainer == null) {
        break missingId;
      }

      id = R.id.ll_fast_icon_container;
      LinearLayout llFastIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFastIconContainer == null) {
        break missingId;
      }

      id = R.id.ll_home_bar_container;
      LinearLayout llHomeBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHomeBarContainer == null) {
        break missingId;
      }

      id = R.id.ll_hot_search_container;
      LinearLayout llHotSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHotSearchContainer == null) {
        break missingId;
      }

      id = R.id.ll_new_today_focus_container;
      LinearLayout llNewTodayFocusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNewTodayFocusContainer == null) {
        break missingId;
      }

      id = R.id.ll_quant_select_stock_container;
      LinearLayout llQuantSelectStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (llQuantSelectStockContainer == null) {
        break missingId;
      }

      id = R.id.ll_special_stock_container;
      // The view with id ll_special_stock_container is the one held in llElroToContainer.
      LinearLayout llElroToContainer = ViewBindings.findChildViewById(rootView, id);
      if (llElroToContainer == null) {
        break missingId;
      }

      id = R.id.ll_strategy_container;
      LinearLayout llStrategyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStrategyContainer == null) {
        break missingId;
      }

      id = R.id.ll_strategy_pick_stock_container;
      LinearLayout llStrategyPickStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStrategyPickStockContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.riskReportView;
      View riskReportView = ViewBindings.findChildViewById(rootView, id);
      if (riskReportView == null) {
        break missingId;
      }
      // riskReportView is an included layout, so its own children are resolved by
      // LayoutRiskReportBinding.bind before the remaining lookups continue.
      LayoutRiskReportBinding binding_riskReportView = LayoutRiskReportBinding.bind(riskReportView);

      id = R.id.scroll_view;
      // The scroll view is checked like the others, so a layout without scroll_view fails here
      // even if trendsView is present.
      FixedNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.trendsView;
      InstitutionalTrendsView trendsView = ViewBindings.findChildViewById(rootView, id);
      if (trendsView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root throws
      // ClassCastException, and only after every lookup has passed.
      return new FragmentNewSelectStockBinding((LinearLayout) rootView, capitalView, hotFocusView,
          llAiSelectStockContainer, llFastIconContainer, llHomeBarContainer, llHotSearchContainer,
          llNewTodayFocusContainer, llQuantSelectStockContainer, llElroToContainer,
          llStrategyContainer, llStrategyPickStockContainer, refreshLayout,
          binding_riskReportView, scrollView, trendsView);
    }
    // id keeps the value set before the failed lookup. For example, a missing hotFocusView leaves
    // id at R.id.hotFocusView, and the thirteen lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
