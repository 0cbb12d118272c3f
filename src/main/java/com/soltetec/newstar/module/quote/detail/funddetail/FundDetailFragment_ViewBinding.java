/*
 * Binds FundDetailFragment's view fields to required views found by id in the source view, and
 * clears them again in unbind. Each lookup fails binding if its view is missing or of the wrong
 * type. Only fields are bound, with no listeners, so unbind only nulls fields.
 */
package com.soltetec.newstar.module.quote.detail.funddetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public class FundDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  public FundDetailFragment target;

  public FundDetailFragment_ViewBinding(FundDetailFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content_fund, "field 'progressContent'", ProgressContent.class);
    // This id comes from another module's R class, matching the fragment's annotation.
    target.pieChart = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.fiveDaysBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_five_days, "field 'fiveDaysBarChart'", BarChart.class);
    target.mainInputText = Utils.findRequiredViewAsType(source, R.id.tv_main_input, "field 'mainInputText'", TextView.class);
    target.mainOutputText = Utils.findRequiredViewAsType(source, R.id.tv_main_output, "field 'mainOutputText'", TextView.class);
    target.mainPureInputText = Utils.findRequiredViewAsType(source, R.id.tv_main_input_pure, "field 'mainPureInputText'", TextView.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.ll_date_container, "field 'dateContainer'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FixedNestedScrollView.class);
    target.ctMainPieContainer = Utils.findRequiredViewAsType(source, R.id.main_pie_header, "field 'ctMainPieContainer'", ConstraintLayout.class);
    target.csMainFiveBarHeader = Utils.findRequiredViewAsType(source, R.id.main_five_bar_header, "field 'csMainFiveBarHeader'", ConstraintLayout.class);
    target.fiveDaysPureInputText = Utils.findRequiredViewAsType(source, R.id.tv_five_days_input_pure, "field 'fiveDaysPureInputText'", TextView.class);
  }

  @Override
  public void unbind() {
    FundDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call sees null and throws.
    this.target = null;

    target.progressContent = null;
    target.pieChart = null;
    target.barChart = null;
    target.fiveDaysBarChart = null;
    target.mainInputText = null;
    target.mainOutputText = null;
    target.mainPureInputText = null;
    target.dateContainer = null;
    target.root = null;
    target.ctMainPieContainer = null;
    target.csMainFiveBarHeader = null;
    target.fiveDaysPureInputText = null;
  }
}
