/*
 * Gives typed access to fragment_dragon_list, whose RelativeLayout root holds a KlineChartView.
 * inflate creates the tree and hands it to bind. bind casts the root, requires the chart under
 * kline_chart, and throws a NullPointerException with that ID's resource name if the chart is
 * absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.view.KlineChartView;

public final class FragmentDragonListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final KlineChartView klineChart;

    public FragmentDragonListBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RelativeLayout rlContainer, @NonNull KlineChartView klineChart) {
        this.rootView = rootView;
        this.klineChart = klineChart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDragonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDragonListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent only supplies layout params; attaching is a separate step, so bind always
        // gets the inflated root.
        View root = inflater.inflate(R.layout.fragment_dragon_list, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDragonListBinding bind(@NonNull View rootView) {
        // This throws ClassCastException if the layout root is not a RelativeLayout.
        RelativeLayout rlContainer = (RelativeLayout) rootView;

        // Break out with the ID of the first required view that is missing.
        int id;
        missingId:
        {
            // findChildViewById searches the root's descendants and returns null when none has the
            // ID. The root's own ID never matches, and a type mismatch throws ClassCastException
            // on assignment.
            KlineChartView klineChart = ViewBindings.findChildViewById(rootView, R.id.kline_chart);
            if (klineChart == null) {
                id = R.id.kline_chart;
                break missingId;
            }

            // The cast root fills both the rootView and container arguments.
            return new FragmentDragonListBinding(rlContainer, rlContainer, klineChart);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
