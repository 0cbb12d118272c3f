/*
 * Binds the funding_overview tree: a ConstraintLayout root holding a combined history chart, an
 * oval line chart, a progress view, price and tip text views, title text views, divider views and
 * an included time layout. Both inflate overloads inflate and then call bind. bind resolves every
 * child by id in a fixed order; the included layout is wrapped in its own binding as soon as its
 * root view is found. The first id with no view aborts bind with a NullPointerException naming
 * that resource.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.quatalia.opinion.render.DrawOvalLineChart;
import com.soltetec.newstar.module.select.northwardcapital.HistoryCombinedChart;

public final class FundingOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * HistoryCombinedChart found by R.id.history_chart; it is the first lookup, so its absence is
   * reported before any other.
   */
  @NonNull
  public final HistoryCombinedChart historyChart;

  @NonNull
  public final LinearLayout fundOverviewLayout;

  @NonNull
  public final LinearLayout minLayout;

  /**
   * Must be a DrawOvalLineChart, found by R.id.opinion_line_chart.
   */
  @NonNull
  public final DrawOvalLineChart opinionLineChart;

  /**
   * Its id comes from a library module's R class, yet the view must sit inside this layout and be
   * a ProgressContent.
   */
  @NonNull
  public final ProgressContent progressContent;

  /**
   * Not a raw view: bind finds the view with id rlTime and wraps it with
   * ChatTimeLayoutBinding.bind, so callers reach the included layout's children through this
   * binding.
   */
  @NonNull
  public final ChatTimeLayoutBinding timeLayout;

  @NonNull
  public final AppCompatTextView fundTipText;

  @NonNull
  public final AppCompatTextView historyText;

  /**
   * FontTextView whose id, tv_price, comes from a library module's R class instead of the app's R.
   */
  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final AppCompatTextView selectIndexText;

  /**
   * Found by R.id.tv_sh_price; it pairs in the layout with shTipText, found by R.id.tv_sh_tip.
   */
  @NonNull
  public final FontTextView shPriceText;

  @NonNull
  public final AppCompatTextView shTipText;

  /**
   * Found by R.id.tv_sz_price; it pairs with szTipText, found by R.id.tv_sz_tip.
   */
  @NonNull
  public final FontTextView szPriceText;

  @NonNull
  public final AppCompatTextView szTipText;

  /**
   * The three title fields are MediumBoldTextViews found by tv_title_1, tv_title_2 and tv_title_3,
   * in that order.
   */
  @NonNull
  public final MediumBoldTextView title1Text;

  @NonNull
  public final MediumBoldTextView title2Text;

  @NonNull
  public final MediumBoldTextView title3Text;

  /**
   * divider1, divider2 and divider3 come from R.id.v, R.id.v1 and R.id.v2; they are typed as plain
   * View, so any view class with those ids is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Found by R.id.v_line, the last lookup bind makes.
   */
  @NonNull
  public final View dividerLine;

  /**
   * bind is the only caller shown, and it passes the views in this parameter order.
   */
  public FundingOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryCombinedChart historyChart, @NonNull LinearLayout fundLayout,
      @NonNull LinearLayout fundOverviewLayout, @NonNull LinearLayout minLayout,
      @NonNull DrawOvalLineChart opinionLineChart, @NonNull ProgressContent progressContent,
      @NonNull ChatTimeLayoutBinding timeLayout, @NonNull AppCompatTextView fundTipText,
      @NonNull AppCompatTextView historyText, @NonNull FontTextView priceText,
      @NonNull AppCompatTextView selectIndexText, @NonNull FontTextView shPriceText,
      @NonNull AppCompatTextView shTipText, @NonNull FontTextView szPriceText,
      @NonNull AppCompatTextView szTipText, @NonNull MediumBoldTextView title1Text,
      @NonNull MediumBoldTextView title2Text, @NonNull MediumBoldTextView title3Text,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.historyChart = historyChart;
    this.fundOverviewLayout = fundLayout;
    this.minLayout = minLayout;
    this.opinionLineChart = opinionLineChart;
    this.progressContent = progressContent;
    this.timeLayout = timeLayout;
    this.fundTipText = fundTipText;
    this.historyText = historyText;
    this.priceText = priceText;
    this.selectIndexText = selectIndexText;
    this.shPriceText = shPriceText;
    this.shTipText = shTipText;
    this.szPriceText = szPriceText;
    this.szTipText = szTipText;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
    this.title3Text = title3Text;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned unattached and has no container layout
   * params.
   */
  @NonNull
  public static FundingOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundingOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent supplies layout params only, and attaching is done below.
    View root = inflater.inflate(R.layout.funding_overview, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundingOverviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first null, so a layout missing several ids
    // reports only the earliest one.
    missingId: {
      id = R.id.history_chart;
      HistoryCombinedChart historyChart = ViewBindings.findChildViewById(rootView, id);
      if (historyChart == null) {
        break missingId;
      }

      id = R.id.ll_fund_overview;
      LinearLayout fundLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundLayout == null) {
        break missingId;
      }

      id = R.id.ll_min_layout;
      LinearLayout fundOverviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundOverviewLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_index;
      LinearLayout minLayout = ViewBindings.findChildViewById(rootView, id);
      if (minLayout == null) {
        break missingId;
      }

      id = R.id.opinion_line_chart;
      DrawOvalLineChart opinionLineChart = ViewBindings.findChildViewById(rootView, id);
      if (opinionLineChart == null) {
        break missingId;
      }

      // This id comes from a library R class; it must still match a ProgressContent under this
      // root.
      id = com.hyphenate.im.R.id.progressContent;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View, and its null check happens before
      // it is wrapped.
      id = R.id.rlTime;
      View timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      // The nested binding is built here, right after rlTime is found and before tv_fund_tip and
      // the remaining ids are looked up.
      ChatTimeLayoutBinding bindingtimeLayout = ChatTimeLayoutBinding.bind(timeLayout);

      id = R.id.tv_fund_tip;
      AppCompatTextView fundTipText = ViewBindings.findChildViewById(rootView, id);
      if (fundTipText == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      // Another library-sourced id; the view found must be a FontTextView.
      id = com.hyphenate.im.R.id.tv_price;
      FontTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_select_index;
      AppCompatTextView selectIndexText = ViewBindings.findChildViewById(rootView, id);
      if (selectIndexText == null) {
        break missingId;
      }

      id = R.id.tv_sh_price;
      FontTextView shPriceText = ViewBindings.findChildViewById(rootView, id);
      if (shPriceText == null) {
        break missingId;
      }

      id = R.id.tv_sh_tip;
      AppCompatTextView shTipText = ViewBindings.findChildViewById(rootView, id);
      if (shTipText == null) {
        break missingId;
      }

      id = R.id.tv_sz_price;
      FontTextView szPriceText = ViewBindings.findChildViewById(rootView, id);
      if (szPriceText == null) {
        break missingId;
      }

      id = R.id.tv_sz_tip;
      AppCompatTextView szTipText = ViewBindings.findChildViewById(rootView, id);
      if (szTipText == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      MediumBoldTextView title1Text = ViewBindings.findChildViewById(rootView, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      MediumBoldTextView title2Text = ViewBindings.findChildViewById(rootView, id);
      if (title2Text == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      MediumBoldTextView title3Text = ViewBindings.findChildViewById(rootView, id);
      if (title3Text == null) {
        break missingId;
      }

      // The short ids v, v1, v2 and v_line are looked up as plain Views, so only their presence is
      // checked, not their class.
      id = R.id.v;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.v1;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.v2;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all the lookups have
      // succeeded.
      return new FundingOverviewBinding((ConstraintLayout) rootView, historyChart, fundLayout,
          fundOverviewLayout, minLayout, opinionLineChart, progressContent, bindingtimeLayout,
          fundTipText, historyText, priceText, selectIndexText, shPriceText, shTipText, szPriceText,
          szTipText, title1Text, title2Text, title3Text, divider1, divider2, divider3, dividerLine);
    }
    // Reached only by a break. Example: if everything up to tv_sh_price is found but tv_sh_tip is
    // absent, id equals R.id.tv_sh_tip and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
