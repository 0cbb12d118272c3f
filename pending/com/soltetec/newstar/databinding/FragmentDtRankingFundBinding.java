package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.DtRankingFundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the views of fragment_dt_ranking_fund. The root is cast to ConstraintLayout
 * only after all four children are found.
 */
public final class FragmentDtRankingFundBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DtRankingFundView dtRankingFundView;
    public final AppCompatImageView ivCalendar;
    public final FontTextView tvFundDate;
    public final MediumBoldTextView tvFundTitle;

    public FragmentDtRankingFundBinding(ConstraintLayout rootView, DtRankingFundView dtRankingFundView, AppCompatImageView ivCalendar, FontTextView tvFundDate, MediumBoldTextView tvFundTitle) {
        this.rootView = rootView;
        this.dtRankingFundView = dtRankingFundView;
        this.ivCalendar = ivCalendar;
        this.tvFundDate = tvFundDate;
        this.tvFundTitle = tvFundTitle;
    }

    /**
     * The lookup order is dtRankingFundView, ivCalendar, tvFundDate, tvFundTitle. id is reassigned
     * before each lookup, so the exception names the first one missing.
     */
    public static FragmentDtRankingFundBinding bind(View rootView) {
        int id = R.id.dtRankingFundView;
        DtRankingFundView dtRankingFundView = (DtRankingFundView) ViewBindings.findChildViewById(rootView, id);
        if (dtRankingFundView != null) {
            id = R.id.ivCalendar;
            AppCompatImageView ivCalendar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCalendar != null) {
                id = R.id.tvFundDate;
                FontTextView tvFundDate = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFundDate != null) {
                    id = R.id.tvFundTitle;
                    MediumBoldTextView tvFundTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvFundTitle != null) {
                        return new FragmentDtRankingFundBinding((ConstraintLayout) rootView, dtRankingFundView, ivCalendar, tvFundDate, tvFundTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root gets no layout params from the inflater until a caller adds it to a
     * container.
     */
    public static FragmentDtRankingFundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The binding always wraps the inflated layout root. Attaching is a separate addView call that
     * needs a non-null parent.
     */
    public static FragmentDtRankingFundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dt_ranking_fund, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
