/*
 * Holds the competition_revenue_ranking_item_fragment layout, whose root is a ProgressContent
 * wrapping a header row, a FixedRecycleView list and four text views. bind checks for the header,
 * then the list and the text views, and only then builds the instance. The same root object is
 * stored as both rootView and contentView, so the two fields refer to one view. getRoot returns it
 * typed as ProgressContent rather than a plain View.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public final class CompetitionAldeRelItemFragmentBinding implements ViewBinding {
    @NonNull
    public final ProgressContent contentView;
    @NonNull
    public final ProgressContent rootView;
    @NonNull
    public final FixedRecycleView rvList;
    @NonNull
    public final AppCompatTextView tvLook;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvPercent;
    @NonNull
    public final AppCompatTextView tvRank;

    /**
     * The ConstraintLayout argument (the header) is required by bind but not stored, and the first
     * and third arguments receive the same ProgressContent instance.
     */
    public CompetitionAldeRelItemFragmentBinding(@NonNull ProgressContent progressContent, @NonNull ConstraintLayout constraintLayout, @NonNull ProgressContent progressContent2, @NonNull FixedRecycleView fixedRecycleView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.rootView = progressContent;
        this.contentView = progressContent2;
        this.rvList = fixedRecycleView;
        this.tvLook = appCompatTextView;
        this.tvName = appCompatTextView2;
        this.tvPercent = appCompatTextView3;
        this.tvRank = appCompatTextView4;
    }

    @NonNull
    public static CompetitionAldeRelItemFragmentBinding bind(@NonNull View view) {
        // The header lookup runs before the root is cast, so a missing header produces a
        // NullPointerException naming R.id.header even when the root is not a ProgressContent.
        int id = R.id.header;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            // The cast assumes the inflated layout's root is a ProgressContent; any other root
            // type throws ClassCastException here.
            ProgressContent progressContent = (ProgressContent) view;
            id = R.id.rv_list;
            FixedRecycleView fixedRecycleView = (FixedRecycleView) ViewBindings.findChildViewById(view, id);
            if (fixedRecycleView != null) {
                id = R.id.tv_look;
                // The four text ids are cast to AppCompatTextView here; other bindings cast the
                // same ids to other types, which works because each lookup is confined to the root
                // being bound.
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = R.id.tv_name;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView2 != null) {
                        id = R.id.tv_percent;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView3 != null) {
                            id = R.id.tv_rank;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView4 != null) {
                                // Reached only when all six lookups succeed, so every field of the
                                // returned instance is non-null.
                                return new CompetitionAldeRelItemFragmentBinding(progressContent, constraintLayout, progressContent, fixedRecycleView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CompetitionAldeRelItemFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ProgressContent getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CompetitionAldeRelItemFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; the view is attached by addView when
        // attachToParent is true, which needs viewGroup non-null.
        View inflate = layoutInflater.inflate(R.layout.competition_revenue_ranking_item_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
