/*
 * Holds typed references into a stock item layout: a ConstraintLayout root, an inner
 * ConstraintLayout, two image views and two text views using custom text classes. inflate creates
 * the tree and passes it to bind. bind resolves the five children in a fixed order and builds the
 * binding only after all succeed. No state is shared beyond the final fields set by the
 * constructor.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.widget.text.DinMediumCompatTextView;
import com.belromex.view.text.MediumBoldTextView;

public final class ItemHomeNewExamineStockBinding implements ViewBinding {

    /**
     * Outer root returned by getRoot; clStock is a separate inner ConstraintLayout found by id
     * below it.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout clStock;

    public final AppCompatImageView ivBg;

    public final AppCompatImageView ivRank;

    public final MediumBoldTextView tvStockName;

    public final DinMediumCompatTextView tvStockPercent;

    public ItemHomeNewExamineStockBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clStock, @NonNull AppCompatImageView ivBg,
            @NonNull AppCompatImageView ivRank, @NonNull MediumBoldTextView tvStockName,
            @NonNull DinMediumCompatTextView tvStockPercent) {
        this.rootView = rootView;
        this.clStock = clStock;
        this.ivBg = ivBg;
        this.ivRank = ivRank;
        this.tvStockName = tvStockName;
        this.tvStockPercent = tvStockPercent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeNewExamineStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNewExamineStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; attaching follows only when requested.
        View root = inflater.inflate(R.layout.item_home_new_examine_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeNewExamineStockBinding bind(@NonNull View rootView) {
        // Looks up each required child; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // Each lookup's result is assigned to a declared view type. If the layout puts a
            // different class at that id, the assignment throws ClassCastException instead of
            // returning a partial binding.
            id = R.id.clStock;
            ConstraintLayout clStock = ViewBindings.findChildViewById(rootView, id);
            if (clStock == null) {
                break missingId;
            }

            // Ids here mix snake_case and camelCase. Each must match the name declared in the
            // layout exactly, or the lookup returns null and bind throws.
            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivRank;
            AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.tvStockName;
            MediumBoldTextView tvStockName = ViewBindings.findChildViewById(rootView, id);
            if (tvStockName == null) {
                break missingId;
            }

            // Last check: if clStock, iv_bg, ivRank and tvStockName are all found but this one is
            // not, the exception names tvStockPercent.
            id = R.id.tvStockPercent;
            DinMediumCompatTextView tvStockPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvStockPercent == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The root must itself be a
            // ConstraintLayout.
            return new ItemHomeNewExamineStockBinding((ConstraintLayout) rootView, clStock, ivBg,
                    ivRank, tvStockName, tvStockPercent);
        }
        // Converts the failing numeric id into its resource name, so the message is readable
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
