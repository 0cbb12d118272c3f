/*
 * Holds typed references to the delegate_dt_dish_fund layout, which has a ConstraintLayout root.
 * The fields cover the fund chart, the ranking fund view, their axis unit and title texts, and
 * several labels and marker views. bind requires fifteen child ids in a fixed order, from the two
 * axis unit texts through vNum. It fails on the first one absent, and only after all are found
 * does it pass them to the constructor in the same order. Every field is final and set once, so an
 * instance is a fixed snapshot of the views found at bind time.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragonnew.DtRankingFundChart;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.DtRankingFundView;

/**
 * The getRoot, inflate and bind methods follow the same contract as the other bindings in this
 * package; only the layout resource and the set of required ids differ.
 */
public final class DelegateDtDishFundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MediumBoldTextView leftAxisUnitText;

  @NonNull
  public final MediumBoldTextView rightAxisUnitText;

  @NonNull
  public final DtRankingFundChart fundChart;

  @NonNull
  public final DtRankingFundView rankingFundView;

  @NonNull
  public final View emptyChartView;

  @NonNull
  public final AppCompatImageView dataUpdateIcon;

  @NonNull
  public final AppCompatTextView dataUpdateContentText;

  @NonNull
  public final FontTextView fundDateText;

  @NonNull
  public final MediumBoldTextView fundTitleText;

  @NonNull
  public final AppCompatTextView jmcText;

  @NonNull
  public final AppCompatTextView jmrText;

  @NonNull
  public final AppCompatTextView numText;

  @NonNull
  public final View jmcView;

  @NonNull
  public final View numView;

  /**
   * Parameters follow bind's lookup order, and bind passes its results by position. Several
   * parameters share a type (four AppCompatTextViews, three MediumBoldTextViews, three plain
   * Views), so a reordering would still compile but would put views into the wrong fields.
   */
  public DelegateDtDishFundBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MediumBoldTextView leftAxisUnitText, @NonNull MediumBoldTextView rightAxisUnitText,
      @NonNull DtRankingFundChart fundChart, @NonNull DtRankingFundView rankingFundView,
      @NonNull View emptyChartView, @NonNull AppCompatImageView dataUpdateIcon,
      @NonNull RelativeLayout legendLayout, @NonNull AppCompatTextView dataUpdateContentText,
      @NonNull FontTextView fundDateText, @NonNull MediumBoldTextView fundTitleText,
      @NonNull AppCompatTextView jmcText, @NonNull AppCompatTextView jmrText,
      @NonNull AppCompatTextView numText, @NonNull View jmcView, @NonNull View numView) {
    this.rootLayout = rootLayout;
    this.leftAxisUnitText = leftAxisUnitText;
    this.rightAxisUnitText = rightAxisUnitText;
    this.fundChart = fundChart;
    this.rankingFundView = rankingFundView;
    this.emptyChartView = emptyChartView;
    this.dataUpdateIcon = dataUpdateIcon;
    this.dataUpdateContentText = dataUpdateContentText;
    this.fundDateText = fundDateText;
    this.fundTitleText = fundTitleText;
    this.jmcText = jmcText;
    this.jmrText = jmrText;
    this.numText = numText;
    this.jmcView = jmcView;
    this.numView = numView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DelegateDtDishFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateDtDishFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params of the parent's type. The explicit
    // addView keeps the returned view the layout root whether or not it is attached.
    View root = inflater.inflate(R.layout.delegate_dt_dish_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateDtDishFundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before the lookup, so a break leaves id equal to the view that could
    // not be found. The check order is the order of the statements below.
    missingId: {
      id = R.id.chartLeftAxisUnit;
      MediumBoldTextView leftAxisUnitText = ViewBindings.findChildViewById(rootView, id);
      if (leftAxisUnitText == null) {
        break missingId;
      }

      id = R.id.chartRightAxisUnit;
      MediumBoldTextView rightAxisUnitText = ViewBindings.findChildViewById(rootView, id);
      if (rightAxisUnitText == null) {
        break missingId;
      }

      // The chart and the ranking fund view are resolved as their own widget classes. A view with
      // this id but a different class fails with a ClassCastException instead of a null.
      id = R.id.dtFundChart;
      DtRankingFundChart fundChart = ViewBindings.findChildViewById(rootView, id);
      if (fundChart == null) {
        break missingId;
      }

      id = R.id.dtRankingFundView;
      DtRankingFundView rankingFundView = ViewBindings.findChildViewById(rootView, id);
      if (rankingFundView == null) {
        break missingId;
      }

      // empty_chart is held only as a plain View, so any widget type in the layout satisfies this
      // lookup.
      id = R.id.empty_chart;
      View emptyChartView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChartView == null) {
        break missingId;
      }

      id = R.id.ivDataUpdateIcon;
      AppCompatImageView dataUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataUpdateIcon == null) {
        break missingId;
      }

      // rlLegend is required like the others: a layout without it makes bind throw, even though
      // this class declares no field for it.
      id = R.id.rlLegend;
      RelativeLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.tvDataUpdateContent;
      AppCompatTextView dataUpdateContentText = ViewBindings.findChildViewById(rootView, id);
      if (dataUpdateContentText == null) {
        break missingId;
      }

      id = R.id.tvFundDate;
      FontTextView fundDateText = ViewBindings.findChildViewById(rootView, id);
      if (fundDateText == null) {
        break missingId;
      }

      id = R.id.tvFundTitle;
      MediumBoldTextView fundTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fundTitleText == null) {
        break missingId;
      }

      id = R.id.tvJmc;
      AppCompatTextView jmcText = ViewBindings.findChildViewById(rootView, id);
      if (jmcText == null) {
        break missingId;
      }

      id = R.id.tvJmr;
      AppCompatTextView jmrText = ViewBindings.findChildViewById(rootView, id);
      if (jmrText == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // vJmc and vNum are plain Views, checked just like the typed ones, so their absence also
      // aborts binding.
      id = R.id.vJmc;
      View jmcView = ViewBindings.findChildViewById(rootView, id);
      if (jmcView == null) {
        break missingId;
      }

      id = R.id.vNum;
      View numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      // Arguments are passed positionally in lookup order; the cast requires a ConstraintLayout
      // root.
      return new DelegateDtDishFundBinding((ConstraintLayout) rootView, leftAxisUnitText,
          rightAxisUnitText, fundChart, rankingFundView, emptyChartView, dataUpdateIcon,
          legendLayout, dataUpdateContentText, fundDateText, fundTitleText, jmcText, jmrText,
          numText, jmcView, numView);
    }
    // Runs only after a break. getResourceName expands the numeric id to its package:type/name
    // form, or throws Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
