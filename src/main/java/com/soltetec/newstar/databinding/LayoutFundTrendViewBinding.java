/*
 * Binds a layout whose root view is itself a LineChart, so bind looks up no children. bind rejects
 * a null root, then casts the root to LineChart for chartView and again for rootView, so both
 * fields refer to the same chart. inflate builds the layout and optionally adds it to a parent
 * before binding.
 */
package com.soltetec.newstar.databinding;

import com.nortevio.silver.R;

public final class LayoutFundTrendViewBinding implements androidx.viewbinding.ViewBinding {


    @androidx.annotation.NonNull
    public final com.github.mikephil.charting.charts.LineChart rootView;

    @androidx.annotation.NonNull
    public final com.github.mikephil.charting.charts.LineChart chartView;

    public LayoutFundTrendViewBinding(@androidx.annotation.NonNull com.github.mikephil.charting.charts.LineChart rootView,
                                       @androidx.annotation.NonNull com.github.mikephil.charting.charts.LineChart chartView) {
        this.rootView = rootView;
        this.chartView = chartView;
    }

    @Override
    @androidx.annotation.NonNull
    public com.github.mikephil.charting.charts.LineChart getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutFundTrendViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutFundTrendViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.layout_fund_trend_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutFundTrendViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // This explicit check is needed because there is no child lookup that would fail. A null
        // root throws NullPointerException with the message rootView.
        if (rootView == null) {
            throw new java.lang.NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException here, before the binding is
        // built.
        com.github.mikephil.charting.charts.LineChart chartView = (com.github.mikephil.charting.charts.LineChart) rootView;

        return new LayoutFundTrendViewBinding((com.github.mikephil.charting.charts.LineChart) rootView,
                chartView);
    }
}
