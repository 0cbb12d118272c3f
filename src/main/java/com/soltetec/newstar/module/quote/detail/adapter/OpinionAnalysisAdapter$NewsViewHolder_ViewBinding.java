/*
 * Binds the sentiment card holder to its layout by fetching the pie chart, the description text
 * and the two images that the adapter shows or hides depending on whether sentiment counts exist.
 * unbind nulls all four fields and the stored target, so the holder no longer points at the row's
 * views.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.soltetec.newstar.R;

public class OpinionAnalysisAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.NewsViewHolder target;

  public OpinionAnalysisAdapter$NewsViewHolder_ViewBinding(OpinionAnalysisAdapter.NewsViewHolder target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.tv_news_desc, "field 'descView'", TextView.class);
    target.pieChartReference = Utils.findRequiredViewAsType(source, R.id.iv_pie_chart_reference_value, "field 'pieChartReference'", ImageView.class);
    target.noDataShow = Utils.findRequiredViewAsType(source, R.id.iv_no_data_show, "field 'noDataShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisAdapter.NewsViewHolder target = this.target;
    // Throws on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.descView = null;
    target.pieChartReference = null;
    target.noDataShow = null;
  }
}
