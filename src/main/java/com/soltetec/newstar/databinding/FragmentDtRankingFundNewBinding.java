/*
 * Binds the fragment_dt_ranking_fund_new layout: a ConstraintLayout holding a fund chart with left
 * and right axis unit labels, an empty-chart placeholder, a ranking view, date and title texts,
 * several text and marker views, a data-update icon and a legend. Both inflate overloads create
 * the tree from that layout and pass its root to bind. bind resolves sixteen children in a fixed
 * order and stops at the first absent one with a NullPointerException naming its ID. Only after
 * every lookup succeeds does it cast the root and build the binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinRegularTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.quote.dragonnew.DtRankingFundChart;
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.DtRankingFundView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtRankingFundNewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MediumBoldTextView chartLeftAxisUnit;
    public final MediumBoldTextView chartRightAxisUnit;
    /**
     * Comes from ID dtFundChart; emptyChart comes from empty_chart, calendarIcon from ivCalendar
     * and fundDate from tvFundDate. The other fields match their IDs.
     */
    public final DtRankingFundChart fundChart;
    public final DtRankingFundView rankingFundView;
    /**
     * Typed as plain View, so the layout may use any view class for empty_chart; likewise vJmc and
     * vNum.
     */
    public final View emptyChart;
    public final AppCompatImageView calendarIcon;
    public final DinRegularTextView fundDate;
    public final MediumBoldTextView tvFundTitle;
    public final AppCompatTextView tvJmc;
    public final AppCompatTextView tvJmr;
    public final AppCompatTextView tvNum;
    public final AppCompatTextView tvUpdate;
    public final View vJmc;
    public final View vNum;

    /**
     * Takes seventeen views in the order bind finds them, root first. Callers outside bind must
     * supply every argument in that order.
     */
    public FragmentDtRankingFundNewBinding(ConstraintLayout rootView, MediumBoldTextView chartLeftAxisUnit, MediumBoldTextView chartRightAxisUnit, DtRankingFundChart fundChart, DtRankingFundView rankingFundView, View emptyChart, AppCompatImageView calendarIcon, AppCompatImageView ivDataUpdateIcon, RelativeLayout rlLegend, DinRegularTextView fundDate, MediumBoldTextView tvFundTitle, AppCompatTextView tvJmc, AppCompatTextView tvJmr, AppCompatTextView tvNum, AppCompatTextView tvUpdate, View vJmc, View vNum) {
        this.rootView = rootView;
        this.chartLeftAxisUnit = chartLeftAxisUnit;
        this.chartRightAxisUnit = chartRightAxisUnit;
        this.fundChart = fundChart;
        this.rankingFundView = rankingFundView;
        this.emptyChart = emptyChart;
        this.calendarIcon = calendarIcon;
        this.fundDate = fundDate;
        this.tvFundTitle = tvFundTitle;
        this.tvJmc = tvJmc;
        this.tvJmr = tvJmr;
        this.tvNum = tvNum;
        this.tvUpdate = tvUpdate;
        this.vJmc = vJmc;
        this.vNum = vNum;
    }

    /**
     * The sixteen lookups run in this order: chartLeftAxisUnit, chartRightAxisUnit, dtFundChart,
     * dtRankingFundView, empty_chart, ivCalendar, ivDataUpdateIcon, rlLegend, tvFundDate,
     * tvFundTitle, tvJmc, tvJmr, tvNum, tvUpdate, vJmc, vNum. Each nested check runs only if the
     * previous view was found. For example, if rlLegend and tvNum are both absent, the chain stops
     * at the eighth lookup and the message names rlLegend.
     */
    public static FragmentDtRankingFundNewBinding bind(View rootView) {
        int id = R.id.chartLeftAxisUnit;
        MediumBoldTextView chartLeftAxisUnit = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
        if (chartLeftAxisUnit != null) {
            id = R.id.chartRightAxisUnit;
            MediumBoldTextView chartRightAxisUnit = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (chartRightAxisUnit != null) {
                id = R.id.dtFundChart;
                DtRankingFundChart fundChart = (DtRankingFundChart) ViewBindings.findChildViewById(rootView, id);
                if (fundChart != null) {
                    id = R.id.dtRankingFundView;
                    DtRankingFundView rankingFundView = (DtRankingFundView) ViewBindings.findChildViewById(rootView, id);
                    if (rankingFundView != null) {
                        id = R.id.empty_chart;
                        // No cast is applied, so any view with this ID passes; the typed lookups
                        // above and below throw ClassCastException if the view class differs.
                        View emptyChart = ViewBindings.findChildViewById(rootView, id);
                        if (emptyChart != null) {
                            id = R.id.ivCalendar;
                            AppCompatImageView calendarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (calendarIcon != null) {
                                // ivDataUpdateIcon and rlLegend are required like every other
                                // child: bind throws if either is absent.
                                id = R.id.ivDataUpdateIcon;
                                AppCompatImageView ivDataUpdateIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivDataUpdateIcon != null) {
                                    id = R.id.rlLegend;
                                    RelativeLayout rlLegend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (rlLegend != null) {
                                        id = R.id.tvFundDate;
                                        DinRegularTextView fundDate = (DinRegularTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (fundDate != null) {
                                            id = R.id.tvFundTitle;
                                            MediumBoldTextView tvFundTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvFundTitle != null) {
                                                id = R.id.tvJmc;
                                                AppCompatTextView tvJmc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvJmc != null) {
                                                    id = R.id.tvJmr;
                                                    AppCompatTextView tvJmr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvJmr != null) {
                                                        id = R.id.tvNum;
                                                        AppCompatTextView tvNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvNum != null) {
                                                            id = R.id.tvUpdate;
                                                            AppCompatTextView tvUpdate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvUpdate != null) {
                                                                id = R.id.vJmc;
                                                                View vJmc = ViewBindings.findChildViewById(rootView, id);
                                                                if (vJmc != null) {
                                                                    id = R.id.vNum;
                                                                    View vNum = ViewBindings.findChildViewById(rootView, id);
                                                                    if (vNum != null) {
                                                                        // The root is cast only here, after all sixteen
                                                                        // children are found. A root that is not a
                                                                        // ConstraintLayout fails with ClassCastException
                                                                        // rather than the missing-view message.
                                                                        return new FragmentDtRankingFundNewBinding((ConstraintLayout) rootView, chartLeftAxisUnit, chartRightAxisUnit, fundChart, rankingFundView, emptyChart, calendarIcon, ivDataUpdateIcon, rlLegend, fundDate, tvFundTitle, tvJmc, tvJmr, tvNum, tvUpdate, vJmc, vNum);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the failure path reaches here. id still holds the ID whose lookup returned null,
        // and getResourceName expands it to a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDtRankingFundNewBinding inflate(LayoutInflater inflater) {
        // Gives a detached root with no parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDtRankingFundNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the ConstraintLayout root itself, which bind
        // needs. A non-null parent still shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_dt_ranking_fund_new, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
