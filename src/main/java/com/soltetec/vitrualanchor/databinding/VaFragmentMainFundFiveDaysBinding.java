/*
 * Gives typed access to the bar chart and the date row container of the
 * va_fragment_main_fund_five_days layout; inflate creates the root and bind checks both children
 * before building the binding.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.vacharting.charts.BarChart;
import com.soltetec.vitrualanchor.R;

public final class VaFragmentMainFundFiveDaysBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BarChart chart;

    @NonNull
    public final LinearLayout dateContainer;

    public VaFragmentMainFundFiveDaysBinding(@NonNull ConstraintLayout rootView,
            @NonNull BarChart chart, @NonNull LinearLayout dateContainer) {
        this.rootView = rootView;
        this.chart = chart;
        this.dateContainer = dateContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaFragmentMainFundFiveDaysBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaFragmentMainFundFiveDaysBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here. Attachment happens by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.va_fragment_main_fund_five_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaFragmentMainFundFiveDaysBinding bind(@NonNull View rootView) {
        // Lookups run chart first, then ll_date_container. After a break id still names the one
        // not found, so a layout without either child reports chart.
        int id;
        missingId: {
            id = R.id.chart;
            BarChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            // The field is called dateContainer but its id is ll_date_container, so renaming the
            // id in the layout means changing this line.
            id = R.id.ll_date_container;
            LinearLayout dateContainer = rootView.findViewById(id);
            if (dateContainer == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after both lookups, so a root of the wrong type
            // surfaces as ClassCastException only when both children exist.
            return new VaFragmentMainFundFiveDaysBinding((ConstraintLayout) rootView, chart,
                    dateContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
