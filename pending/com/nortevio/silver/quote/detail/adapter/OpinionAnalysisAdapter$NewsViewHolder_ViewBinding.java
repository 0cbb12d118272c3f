/*
 * Wires the news row holder's pie chart, description text and two image views to the inflated row,
 * and releases them on unbind. ButterKnife.bind in NewsViewHolder's constructor runs this
 * constructor, and the holder configures pieChart right after, so these lookups must succeed
 * first.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.github.mikephil.charting.charts.PieChart;

public class OpinionAnalysisAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.NewsViewHolder target;

  public OpinionAnalysisAdapter$NewsViewHolder_ViewBinding(
      OpinionAnalysisAdapter.NewsViewHolder target, View source) {
    this.target = target;

    // The layout must hold the charting library's PieChart widget under pie_chart, or the cast
    // fails.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.tv_news_desc, "field 'descView'", TextView.class);
    target.pieChartReference = Utils.findRequiredViewAsType(source, R.id.iv_pie_chart_reference_value, "field 'pieChartReference'", ImageView.class);
    target.noDataShow = Utils.findRequiredViewAsType(source, R.id.iv_no_data_show, "field 'noDataShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of nulling them
    // again.
    this.target = null;

    target.pieChart = null;
    target.descView = null;
    target.pieChartReference = null;
    target.noDataShow = null;
  }
}
