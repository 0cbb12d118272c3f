/*
 * Inflates and binds the item_north_star_list row layout. inflate creates the views and hands the
 * root to bind, which looks up each required child with ViewBindings.findChildViewById in a fixed
 * order. The first child it can't find stops the chain, and NullPointerException names that child.
 * On success the object holds the scroll container, a StockCodeMarketView and seven text views.
 * bind requires ll_container but does not store it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemNorthStarListBinding implements ViewBinding {

    /**
     * Holds the view given to bind, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final NewHorizontalScrollView scrollView;

    public final StockCodeMarketView marketView;

    public final DinMediumCompatTextView day;

    public final DinMediumCompatTextView hold;

    public final MediumBoldTextView industry;

    public final DinMediumCompatTextView percent;

    public final DinMediumCompatTextView ranking;

    public final DinMediumCompatTextView score;

    public final DinMediumCompatTextView tvTotalRang;

    /**
     * Arguments are positional. The DinMediumCompatTextView parameters fill day, hold,
     * percent, ranking, score and tvTotalRang in that order, and the MediumBoldTextView
     * fills industry. Swapping two same-typed arguments still compiles but shows values in the
     * wrong places.
     */
    public ItemNorthStarListBinding(ConstraintLayout rootView, ConstraintLayout rootView2, LinearLayoutCompat linearLayoutCompat, NewHorizontalScrollView newHorizontalScrollView, StockCodeMarketView stockCodeMarketView, DinMediumCompatTextView dinMediumCompatTextView, DinMediumCompatTextView dinMediumCompatTextView2, MediumBoldTextView mediumBoldTextView, DinMediumCompatTextView dinMediumCompatTextView3, DinMediumCompatTextView dinMediumCompatTextView4, DinMediumCompatTextView dinMediumCompatTextView5, DinMediumCompatTextView dinMediumCompatTextView6) {
        this.rootView = rootView;
        this.scrollView = newHorizontalScrollView;
        this.marketView = stockCodeMarketView;
        this.day = dinMediumCompatTextView;
        this.hold = dinMediumCompatTextView2;
        this.industry = mediumBoldTextView;
        this.percent = dinMediumCompatTextView3;
        this.ranking = dinMediumCompatTextView4;
        this.score = dinMediumCompatTextView5;
        this.tvTotalRang = dinMediumCompatTextView6;
    }

    public static ItemNorthStarListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemNorthStarListBinding inflate(LayoutInflater inflater, ViewGroup rootViewParent, boolean attachToParent) {
        // The layout id is written with the full com.nortevio.silver.R name because the plain R in
        // this class is the imported com.hyphenate.im.R.
        View root = inflater.inflate(com.nortevio.silver.R.layout.item_north_star_list, rootViewParent, false);
        // With the one-argument inflate, the parent is null and attachToParent is false, so
        // nothing is added. Passing true with a null parent throws at addView.
        if (attachToParent) {
            rootViewParent.addView(root);
        }
        return bind(root);
    }

    public static ItemNorthStarListBinding bind(View rootView) {
        // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
        // with ClassCastException, before any missing child can be reported.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // Before each lookup, id is set to the id being searched, so a failed check leaves it
        // naming exactly that view. For example, if tv_hold is absent, id was set to tv_hold just
        // before its lookup. The message then reads "Missing required view with ID:" followed by
        // the tv_hold resource name, even though the earlier views were found.
        int id = R.id.ll_container;
        // Only ll_container is resolved through com.hyphenate.im.R. Every later id in this method
        // uses com.nortevio.silver.R.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_container);
        if (linearLayoutCompat != null) {
            id = com.nortevio.silver.R.id.scroll_view;
            NewHorizontalScrollView newHorizontalScrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.scroll_view);
            if (newHorizontalScrollView != null) {
                id = com.nortevio.silver.R.id.svMarketView;
                StockCodeMarketView stockCodeMarketView = (StockCodeMarketView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.svMarketView);
                if (stockCodeMarketView != null) {
                    id = com.nortevio.silver.R.id.tv_day;
                    // Each typed lookup is also a cast. A view that exists under this id but has
                    // another class throws ClassCastException here, not the missing-view error.
                    DinMediumCompatTextView tv_day = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_day);
                    if (tv_day != null) {
                        id = com.nortevio.silver.R.id.tv_hold;
                        DinMediumCompatTextView dinMediumCompatTextView2 = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_hold);
                        if (dinMediumCompatTextView2 != null) {
                            id = com.nortevio.silver.R.id.tv_industry;
                            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_industry);
                            if (mediumBoldTextView != null) {
                                id = com.nortevio.silver.R.id.tv_percent;
                                DinMediumCompatTextView dinMediumCompatTextView3 = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_percent);
                                if (dinMediumCompatTextView3 != null) {
                                    id = com.nortevio.silver.R.id.tv_ranking;
                                    DinMediumCompatTextView dinMediumCompatTextView4 = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_ranking);
                                    if (dinMediumCompatTextView4 != null) {
                                        id = com.nortevio.silver.R.id.tv_score;
                                        DinMediumCompatTextView dinMediumCompatTextView5 = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_score);
                                        if (dinMediumCompatTextView5 != null) {
                                            id = com.nortevio.silver.R.id.tv_total_rang;
                                            DinMediumCompatTextView dinMediumCompatTextView6 = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_total_rang);
                                            if (dinMediumCompatTextView6 != null) {
                                                // layout goes in as both the first and second
                                                // argument, and linearLayoutCompat is passed as
                                                // well. The constructor keeps neither the second
                                                // root nor the container, so only the scroll view,
                                                // the market view and the seven text views become
                                                // fields.
                                                return new ItemNorthStarListBinding(layout, layout, linearLayoutCompat, newHorizontalScrollView, stockCodeMarketView, tv_day, dinMediumCompatTextView2, mediumBoldTextView, dinMediumCompatTextView3, dinMediumCompatTextView4, dinMediumCompatTextView5, dinMediumCompatTextView6);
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
        // Reached from whichever null check failed first. The id variable still holds that check's
        // id, so the resource name in the message points at the first absent child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
