/*
 * Binds the fragment_dt_ranking_fund layout, a ConstraintLayout root with a fund ranking view, a
 * calendar icon, a date text and a title. inflate creates the tree from the layout, optionally
 * adds it to a parent, and passes it to bind. bind resolves the four children or throws.
 */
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

public final class FragmentDtRankingFundBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Comes from ID dtRankingFundView; calendarIcon comes from ivCalendar and fundDate from
     * tvFundDate, so search the layout by those IDs, not by the field names.
     */
    public final DtRankingFundView rankingFundView;
    public final AppCompatImageView calendarIcon;
    public final FontTextView fundDate;
    public final MediumBoldTextView tvFundTitle;

    public FragmentDtRankingFundBinding(ConstraintLayout rootView, DtRankingFundView rankingFundView, AppCompatImageView calendarIcon, FontTextView fundDate, MediumBoldTextView tvFundTitle) {
        this.rootView = rootView;
        this.rankingFundView = rankingFundView;
        this.calendarIcon = calendarIcon;
        this.fundDate = fundDate;
        this.tvFundTitle = tvFundTitle;
    }

    /**
     * The lookup order is rankingFundView, calendarIcon, fundDate, tvFundTitle. id is reassigned
     * before each lookup, so the exception names the first one missing.
     */
    public static FragmentDtRankingFundBinding bind(View rootView) {
        int id = R.id.dtRankingFundView;
        DtRankingFundView rankingFundView = (DtRankingFundView) ViewBindings.findChildViewById(rootView, id);
        if (rankingFundView != null) {
            id = R.id.ivCalendar;
            AppCompatImageView calendarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (calendarIcon != null) {
                id = R.id.tvFundDate;
                FontTextView fundDate = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                if (fundDate != null) {
                    id = R.id.tvFundTitle;
                    MediumBoldTextView tvFundTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvFundTitle != null) {
                        // The root cast happens only after all four lookups succeed; a root that
                        // is not a ConstraintLayout then throws ClassCastException.
                        return new FragmentDtRankingFundBinding((ConstraintLayout) rootView, rankingFundView, calendarIcon, fundDate, tvFundTitle);
                    }
                }
            }
        }
        // Runs only when a lookup returned null; the resource name of that ID goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDtRankingFundBinding inflate(LayoutInflater inflater) {
        // Gives a detached root with no parent layout params; the caller attaches it later.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDtRankingFundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, so bind gets the
        // ConstraintLayout whether or not it is attached. A given parent still provides layout
        // params.
        View root = inflater.inflate(R.layout.fragment_dt_ranking_fund, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
