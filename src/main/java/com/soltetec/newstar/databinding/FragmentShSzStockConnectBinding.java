/*
 * Binds the fragment_sh_sz_stock_connect layout, whose root is a LinearLayout, and exposes
 * thirteen of its children: eight TextViews, four BrandButtonViews and a FontTextView. Both
 * inflate overloads hand the new tree to bind. bind resolves eighteen ids in a fixed order: the
 * five container and list views first, then the tv_ views in alphabetical order. It builds the
 * holder only when all of them are found and otherwise throws, naming the first id that failed.
 * The stored views are final, so one instance keeps the same references for the life of the view
 * tree.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.BrandButtonView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View holder for fragment_sh_sz_stock_connect. Field names drop the tv_ prefix of their ids, for
 * example tv_amount_sold becomes amountSold and tv_bbv_1 becomes tvBbv1. Five required views are
 * checked by bind but not kept as fields.
 */
public final class FragmentShSzStockConnectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView amountSold;

    /**
     * tvBbv1 to tvBbv4 are filled from the constructor parameters bbv1 to bbv4 in matching order,
     * and come from the ids tv_bbv_1 to tv_bbv_4.
     */
    @NonNull
    public final BrandButtonView tvBbv1;

    @NonNull
    public final BrandButtonView tvBbv2;

    @NonNull
    public final BrandButtonView tvBbv3;

    @NonNull
    public final BrandButtonView tvBbv4;

    @NonNull
    public final TextView buyIn;

    @NonNull
    public final TextView changeRatio;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView holdChange;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView netPurchase;

    @NonNull
    public final TextView percent;

    /**
     * The only FontTextView among the fields; the others that show text are plain TextViews.
     */
    @NonNull
    public final FontTextView selectTime;

    /**
     * The parameter order must match the call in bind. Many of the parameters are TextViews, so
     * swapping two of them still compiles but puts each view in the other's field. The first five
     * child parameters are checked for presence only and are not stored.
     */
    public FragmentShSzStockConnectBinding(@NonNull LinearLayout rootView,
                                           @NonNull AppCompatImageView ivArrowCalendar, @NonNull LinearLayout llContainer,
                                           @NonNull LinearLayout llSelectTime, @NonNull RecyclerView recyclerView,
                                           @NonNull NewHorizontalScrollView scrollView, @NonNull TextView amountSold,
                                           @NonNull BrandButtonView bbv1, @NonNull BrandButtonView bbv2,
                                           @NonNull BrandButtonView bbv3, @NonNull BrandButtonView bbv4, @NonNull TextView buyIn,
                                           @NonNull TextView changeRatio, @NonNull TextView count, @NonNull TextView holdChange,
                                           @NonNull TextView name, @NonNull TextView netPurchase, @NonNull TextView percent,
                                           @NonNull FontTextView selectTime) {
        // Only the root and the thirteen tv_ views are kept; ivArrowCalendar, llContainer,
        // llSelectTime, recyclerView and scrollView go out of scope when the constructor returns.
        this.rootView = rootView;
        this.amountSold = amountSold;
        this.tvBbv1 = bbv1;
        this.tvBbv2 = bbv2;
        this.tvBbv3 = bbv3;
        this.tvBbv4 = bbv4;
        this.buyIn = buyIn;
        this.changeRatio = changeRatio;
        this.count = count;
        this.holdChange = holdChange;
        this.name = name;
        this.netPurchase = netPurchase;
        this.percent = percent;
        this.selectTime = selectTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShSzStockConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShSzStockConnectBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params; attaching is done afterwards
        // by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sh_sz_stock_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShSzStockConnectBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one falls through to the error below.
        int id;
        // Eighteen lookups follow. Because every failure leaves the block at once, at most one
        // missing id is ever reported, even if several are absent.
        missingId: {
            id = R.id.iv_arrow_calendar;
            AppCompatImageView ivArrowCalendar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrowCalendar == null) {
                break missingId;
            }

            // The container id is read from com.hyphenate.im.R, while every other id here comes
            // from the app's own R class.
            id = com.hyphenate.im.R.id.ll_container;
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_select_time;
            LinearLayout llSelectTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSelectTime == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NewHorizontalScrollView scrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_amount_sold;
            TextView amountSold = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountSold == null) {
                break missingId;
            }

            // The four button lookups run in numeric order, so a missing tv_bbv_2 is reported
            // before a missing tv_bbv_3.
            id = R.id.tv_bbv_1;
            BrandButtonView bbv1 = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
            if (bbv1 == null) {
                break missingId;
            }

            id = R.id.tv_bbv_2;
            BrandButtonView bbv2 = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
            if (bbv2 == null) {
                break missingId;
            }

            id = R.id.tv_bbv_3;
            BrandButtonView bbv3 = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
            if (bbv3 == null) {
                break missingId;
            }

            id = R.id.tv_bbv_4;
            BrandButtonView bbv4 = (BrandButtonView) ViewBindings.findChildViewById(rootView, id);
            if (bbv4 == null) {
                break missingId;
            }

            id = R.id.tv_buy_in;
            TextView buyIn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buyIn == null) {
                break missingId;
            }

            id = R.id.tv_change_ratio;
            TextView changeRatio = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (changeRatio == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.tv_hold_change;
            TextView holdChange = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (holdChange == null) {
                break missingId;
            }

            // The id constant is shared with other layouts, but the search is limited to the views
            // under this rootView, so views from other layouts cannot match.
            id = R.id.tv_name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_net_purchase;
            TextView netPurchase = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (netPurchase == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView percent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (percent == null) {
                break missingId;
            }

            id = R.id.tv_select_time;
            // The last lookup. The cast needs a FontTextView here, although a plain TextView is
            // enough for the other text ids.
            FontTextView selectTime = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectTime == null) {
                break missingId;
            }

            // Reached only when all eighteen views were found. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new FragmentShSzStockConnectBinding((LinearLayout) rootView, ivArrowCalendar,
                    llContainer, llSelectTime, recyclerView, scrollView, amountSold, bbv1, bbv2,
                    bbv3, bbv4, buyIn, changeRatio, count, holdChange, name, netPurchase, percent,
                    selectTime);
        }
        // id holds the constant of the lookup that failed. For example, if only tv_percent is
        // absent, the sixteen earlier lookups pass and the message ends with the tv_percent
        // resource name; if the id is not known to the view's Resources, building the name throws
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
