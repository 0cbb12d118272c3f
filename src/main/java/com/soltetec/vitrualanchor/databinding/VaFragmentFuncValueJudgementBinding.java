/*
 * Gives typed access to the score list and stock info view of the va_fragment_func_value_judgement
 * layout. Both inflate overloads create the root and pass it to bind. bind looks up each required
 * child and fails if one is absent, otherwise it builds the binding. bind also works on a view
 * inflated elsewhere.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.logic.view.StockInfoView;

public final class VaFragmentFuncValueJudgementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvScore;

    @NonNull
    public final StockInfoView stockInfo;

    public VaFragmentFuncValueJudgementBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvScore, @NonNull StockInfoView stockInfo) {
        this.rootView = rootView;
        this.rvScore = rvScore;
        this.stockInfo = stockInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaFragmentFuncValueJudgementBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaFragmentFuncValueJudgementBinding inflate( @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while never attaching lets the root get layout params that fit that
        // parent. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.va_fragment_func_value_judgement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaFragmentFuncValueJudgementBinding bind( @NonNull View rootView) {
        // id keeps the last id tried, so the exception names the first missing child: with
        // rv_score found and stock_info absent, the message ends in the resource name of
        // stock_info.
        int id;
        missingId: {
            id = R.id.rv_score;
            RecyclerView rvScore = rootView.findViewById(id);
            if (rvScore == null) {
                break missingId;
            }

            id = R.id.stock_info;
            StockInfoView stockInfo = rootView.findViewById(id);
            if (stockInfo == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, and only after
            // both children were found.
            return new VaFragmentFuncValueJudgementBinding((LinearLayout) rootView, rvScore,
                    stockInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
