/*
 * Binds a layout whose only required child is a BubbleChartView. The chart and the
 * ConstraintLayout root are exposed as final fields. Inflate builds the tree from
 * layout_north_star_map_item, and bind fills both fields or throws naming bubbleChart.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.BubbleChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNorthStarMapItemBinding implements ViewBinding {

    @NonNull
    public final BubbleChartView bubbleChart;

    @NonNull
    public final ConstraintLayout rootView;

    public LayoutNorthStarMapItemBinding(@NonNull ConstraintLayout rootView, @NonNull BubbleChartView bubbleChart) {
        this.rootView = rootView;
        this.bubbleChart = bubbleChart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutNorthStarMapItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNorthStarMapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_north_star_map_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNorthStarMapItemBinding bind(@NonNull View rootView) {
        // With a single lookup no running id is needed, so the failure branch names bubbleChart
        // directly.
        BubbleChartView bubbleChart = (BubbleChartView) ViewBindings.findChildViewById(rootView, R.id.bubbleChart);
        if (bubbleChart == null) {
            String missingId = rootView.getResources().getResourceName(R.id.bubbleChart);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to ConstraintLayout after the chart check. A root of another type
        // throws ClassCastException here.
        return new LayoutNorthStarMapItemBinding((ConstraintLayout) rootView, bubbleChart);
    }
}
