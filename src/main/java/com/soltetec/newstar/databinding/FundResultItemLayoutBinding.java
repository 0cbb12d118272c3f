/*
 * Binds the fund_result_item_layout layout, a row of fund figures under a LinearLayout root, to
 * typed fields. The row holds a StockCodeMarketView, date and net value FontTextViews, several
 * StockPercentTextViews and a NewHorizontalScrollView with a container inside. Callers either
 * inflate through this class or pass an existing root to bind. bind checks all eleven children in
 * order and throws with the first missing id. The scroll view's id is resolved from another
 * module's R class, which the layout has to match.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;
import com.soltetec.newstar.support.widget.StockPercentTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundResultItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * StockPercentTextView is a project widget used for buildNowText, oneMonthText, oneYearMaxText,
   * oneYearText, threeMonthText and todayYearText. Each view under those ids must be declared with
   * that type.
   */
  @NonNull
  public final StockPercentTextView buildNowText;

  /**
   * dateText and netValueText are FontTextView, another project widget type that the layout must
   * use for those ids.
   */
  @NonNull
  public final FontTextView dateText;

  /**
   * Looked up by the id ll_other_container. It is the one child whose id uses underscores rather
   * than the camel case of the others.
   */
  @NonNull
  public final LinearLayout llOtherContainer;

  @NonNull
  public final FontTextView netValueText;

  @NonNull
  public final StockPercentTextView oneMonthText;

  @NonNull
  public final StockPercentTextView oneYearMaxText;

  @NonNull
  public final StockPercentTextView oneYearText;

  /**
   * Same widget type and same id source as the scroll view in fund_result_stock_label_layout.
   */
  @NonNull
  public final NewHorizontalScrollView scrollView;

  @NonNull
  public final StockCodeMarketView stockCodeMarketView;

  @NonNull
  public final StockPercentTextView threeMonthText;

  @NonNull
  public final StockPercentTextView todayYearText;

  /**
   * Argument order follows bind's lookups, from buildNowText to todayYearText, and matches the
   * field order.
   */
  public FundResultItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull StockPercentTextView buildNowText, @NonNull FontTextView dateText,
      @NonNull LinearLayout llOtherContainer,
      @NonNull FontTextView netValueText, @NonNull StockPercentTextView oneMonthText,
      @NonNull StockPercentTextView oneYearMaxText, @NonNull StockPercentTextView oneYearText,
      @NonNull NewHorizontalScrollView scrollView, @NonNull StockCodeMarketView stockCodeMarketView,
      @NonNull StockPercentTextView threeMonthText, @NonNull StockPercentTextView todayYearText) {
    this.rootView = rootView;
    this.buildNowText = buildNowText;
    this.dateText = dateText;
    this.llOtherContainer = llOtherContainer;
    this.netValueText = netValueText;
    this.oneMonthText = oneMonthText;
    this.oneYearMaxText = oneYearMaxText;
    this.oneYearText = oneYearText;
    this.scrollView = scrollView;
    this.stockCodeMarketView = stockCodeMarketView;
    this.threeMonthText = threeMonthText;
    this.todayYearText = todayYearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fund_result_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundResultItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups go through the ids in alphabetical order, from buildNowText to todayYearText. If
      // oneYearText and todayYearText are both missing, the message names oneYearText because it
      // is checked first.
      id = R.id.buildNowText;
      StockPercentTextView buildNowText = ViewBindings.findChildViewById(rootView, id);
      if (buildNowText == null) {
        break missingId;
      }

      id = R.id.dateText;
      FontTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ll_other_container;
      LinearLayout llOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherContainer == null) {
        break missingId;
      }

      id = R.id.netValueText;
      FontTextView netValueText = ViewBindings.findChildViewById(rootView, id);
      if (netValueText == null) {
        break missingId;
      }

      id = R.id.oneMonthText;
      StockPercentTextView oneMonthText = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthText == null) {
        break missingId;
      }

      id = R.id.oneYearMaxText;
      StockPercentTextView oneYearMaxText = ViewBindings.findChildViewById(rootView, id);
      if (oneYearMaxText == null) {
        break missingId;
      }

      id = R.id.oneYearText;
      StockPercentTextView oneYearText = ViewBindings.findChildViewById(rootView, id);
      if (oneYearText == null) {
        break missingId;
      }

      // This id comes from com.lorneza.data.R rather than the app's R. The scroll view in the layout
      // must carry the id named there.
      id = com.lorneza.data.R.id.scrollView;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The view under this id must be a StockCodeMarketView, a project widget, for the assignment
      // to succeed.
      id = R.id.stockCodeMarketView;
      StockCodeMarketView stockCodeMarketView = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeMarketView == null) {
        break missingId;
      }

      id = R.id.threeMonthText;
      StockPercentTextView threeMonthText = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthText == null) {
        break missingId;
      }

      id = R.id.todayYearText;
      StockPercentTextView todayYearText = ViewBindings.findChildViewById(rootView, id);
      if (todayYearText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all eleven children are found.
      return new FundResultItemLayoutBinding((LinearLayout) rootView, buildNowText, dateText,
          llOtherContainer, netValueText, oneMonthText, oneYearMaxText, oneYearText, scrollView,
          stockCodeMarketView, threeMonthText, todayYearText);
    }
    // The message carries the resource name of the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
