/*
 * Gives typed access to the candlestick chart, the index chart and their labels in the
 * va_fragment_kline_with_index layout. The two inflate overloads create the root and hand it to
 * bind. bind verifies nine child ids in a fixed order and either builds the binding or throws with
 * the first absent one. The returned binding exposes the root and six of those children as fields.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortevio.stock.vachart.view.IndexChartView;
import com.nortevio.stock.vachart.view.KlineChartView;
import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.view.FontTextView;

public final class VaFragmentKlineWithIndexBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IndexChartView indexChartView;

    @NonNull
    public final KlineChartView klineChartView;

    @NonNull
    public final FontTextView markLabel;

    @NonNull
    public final TextView tvDropBtn;

    @NonNull
    public final FontTextView tvIndexLabel;

    @NonNull
    public final TextView tvMainIndex;

    public VaFragmentKlineWithIndexBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearRoot, @NonNull IndexChartView indexChartView,
            @NonNull KlineChartView klineChartView, @NonNull ConstraintLayout layoutSubIndex,
            @NonNull FontTextView markLabel, @NonNull RelativeLayout rlMainIndex,
            @NonNull ConstraintLayout topLayout, @NonNull TextView tvDropBtn,
            @NonNull FontTextView tvIndexLabel, @NonNull TextView tvMainIndex) {
        this.rootView = rootView;
        this.indexChartView = indexChartView;
        this.klineChartView = klineChartView;
        this.markLabel = markLabel;
        this.tvDropBtn = tvDropBtn;
        this.tvIndexLabel = tvIndexLabel;
        this.tvMainIndex = tvMainIndex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaFragmentKlineWithIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaFragmentKlineWithIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so bind always receives the layout's own root rather
        // than the parent. addView then attaches it, and a null parent with attachToParent true
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.va_fragment_kline_with_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaFragmentKlineWithIndexBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it still holds the id that failed and
        // the message below names it. A layout missing both mark_label and tv_main_index reports
        // mark_label, which is checked earlier.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // even when every child id exists.
            LinearLayout linearRoot = (LinearLayout) rootView;

            id = R.id.index_chart_view;
            // Each typed local takes the found view through a cast, so an id that sits on a view
            // of another class throws ClassCastException rather than taking the missing-id path.
            IndexChartView indexChartView = rootView.findViewById(id);
            if (indexChartView == null) {
                break missingId;
            }

            id = R.id.kline_chart_view;
            KlineChartView klineChartView = rootView.findViewById(id);
            if (klineChartView == null) {
                break missingId;
            }

            // layout_sub_index, rl_main_index and top_layout get no field in the binding, yet
            // removing any of them from the layout makes bind throw.
            id = R.id.layout_sub_index;
            ConstraintLayout layoutSubIndex = rootView.findViewById(id);
            if (layoutSubIndex == null) {
                break missingId;
            }

            id = R.id.mark_label;
            FontTextView markLabel = rootView.findViewById(id);
            if (markLabel == null) {
                break missingId;
            }

            id = R.id.rl_main_index;
            RelativeLayout rlMainIndex = rootView.findViewById(id);
            if (rlMainIndex == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ConstraintLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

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

            id = R.id.tv_main_index;
            TextView tvMainIndex = rootView.findViewById(id);
            if (tvMainIndex == null) {
                break missingId;
            }

            // markLabel, tvDropBtn, tvIndexLabel and tvMainIndex map to mark_label, tv_drop_btn,
            // tv_index_label and tv_main_index.
            return new VaFragmentKlineWithIndexBinding((LinearLayout) rootView, linearRoot,
                    indexChartView, klineChartView, layoutSubIndex, markLabel, rlMainIndex,
                    topLayout, tvDropBtn, tvIndexLabel, tvMainIndex);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so the message
        // shows the layout id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
