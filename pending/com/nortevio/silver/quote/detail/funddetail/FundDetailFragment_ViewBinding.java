/*
 * Connects the fragment's fund-detail view fields to the views in its inflated layout, and later
 * releases them. The constructor looks up each id under the source view, checks it against the
 * expected widget type and assigns it directly to the matching field on the target. unbind runs
 * once after that: it drops the stored target and nulls every field it set. Calling it a second
 * time throws.
 */
package com.nortevio.silver.quote.detail.funddetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class FundDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled. It becomes null once unbind has run, and that
     * null is how a repeated unbind is detected.
     */
    private FundDetailFragment target;

    public FundDetailFragment_ViewBinding(FundDetailFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent or has the wrong type, ButterKnife throws,
        // and the quoted field name is put into the message. The layout must therefore contain all
        // eleven ids.
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.unitText1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'unitText1'", TextView.class);
        target.unitText2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'unitText2'", TextView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
        target.fiveDaysBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart_five_days, "field 'fiveDaysBarChart'", BarChart.class);
        target.mainInputText = Utils.findRequiredViewAsType(source, R.id.tv_main_input, "field 'mainInputText'", TextView.class);
        target.mainOutputText = Utils.findRequiredViewAsType(source, R.id.tv_main_output, "field 'mainOutputText'", TextView.class);
        target.mainPureInputText = Utils.findRequiredViewAsType(source, R.id.tv_main_input_pure, "field 'mainPureInputText'", TextView.class);
        target.fiveDaysPureInputText = Utils.findRequiredViewAsType(source, R.id.tv_five_days_input_pure, "field 'fiveDaysPureInputText'", TextView.class);
        target.dateContainer = Utils.findRequiredViewAsType(source, R.id.ll_date_container, "field 'dateContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken before the field is nulled, so the fields below can still be
        // cleared through it.
        FundDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field stops the fragment from holding views that belong to a layout it no
        // longer uses.
        target.progressContent = null;
        target.unitText1 = null;
        target.unitText2 = null;
        target.pieChart = null;
        target.barChart = null;
        target.fiveDaysBarChart = null;
        target.mainInputText = null;
        target.mainOutputText = null;
        target.mainPureInputText = null;
        target.fiveDaysPureInputText = null;
        target.dateContainer = null;
    }
}
