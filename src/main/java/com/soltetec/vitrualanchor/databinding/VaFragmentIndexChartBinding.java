/*
 * Gives typed access to the index chart, the drop button text and the index label of the
 * va_fragment_index_chart layout. inflate builds the root and defers to bind. bind checks the
 * three children in turn and either returns a binding holding them or throws with the first absent
 * id.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortevio.stock.vachart.view.IndexChartView;
import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.view.FontTextView;

/**
 * Binds va_fragment_index_chart. The root must be a ConstraintLayout; tvDropBtn comes from
 * tv_drop_btn and tvIndexLabel from tv_index_label.
 */
public final class VaFragmentIndexChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IndexChartView indexChartView;

    @NonNull
    public final TextView tvDropBtn;

    @NonNull
    public final FontTextView tvIndexLabel;

    public VaFragmentIndexChartBinding(@NonNull ConstraintLayout rootView,
            @NonNull IndexChartView indexChartView, @NonNull ConstraintLayout root,
            @NonNull TextView tvDropBtn, @NonNull FontTextView tvIndexLabel) {
        this.rootView = rootView;
        this.indexChartView = indexChartView;
        this.tvDropBtn = tvDropBtn;
        this.tvIndexLabel = tvIndexLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaFragmentIndexChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaFragmentIndexChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; parent only shapes its layout params.
        // addView attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.va_fragment_index_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaFragmentIndexChartBinding bind(@NonNull View rootView) {
        // Every break leaves id on the child that was not found, so the resource name read below
        // identifies it. index_chart_view is checked first, so if it and tv_drop_btn are both
        // absent, the message names index_chart_view.
        int id;
        missingId: {
            id = R.id.index_chart_view;
            IndexChartView indexChartView = rootView.findViewById(id);
            if (indexChartView == null) {
                break missingId;
            }

            // This cast sits between the first and second lookups. A root that is not a
            // ConstraintLayout but has index_chart_view throws ClassCastException here, while one
            // lacking index_chart_view reports the missing id instead.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_drop_btn;
            TextView tvDropBtn = rootView.findViewById(id);
            if (tvDropBtn == null) {
                break missingId;
            }

            id = R.id.tv_index_label;
            FontTextView tvIndexLabel = rootView.findViewById(id);
            if (tvIndexLabel == null) {
                break missingId;
            }

            return new VaFragmentIndexChartBinding((ConstraintLayout) rootView, indexChartView, root,
                    tvDropBtn, tvIndexLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
