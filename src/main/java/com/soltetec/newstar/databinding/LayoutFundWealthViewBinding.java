/*
 * Binds the fund wealth section layout: a ConstraintLayout root holding three FundWealthItemView
 * children and a title bar, each kept as a final field. inflate builds the tree and optionally
 * adds it to a parent. bind then looks up the four children by id in a fixed order, and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.soltetec.newstar.databinding;

import com.nortevio.silver.R;

public final class LayoutFundWealthViewBinding implements androidx.viewbinding.ViewBinding {


    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The three item fields share one class, so only their ids fund_wealth_first,
     * fund_wealth_second and fund_wealth_third tell them apart.
     */
    @androidx.annotation.NonNull
    public final com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthFirst;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthSecond;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthThird;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.support.widget.CommonTitleView titleBar;

    /**
     * The three FundWealthItemView parameters are positional and of the same type. bind passes
     * them first, second, third; a swap would compile but put the views in the wrong fields.
     */
    public LayoutFundWealthViewBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                        @androidx.annotation.NonNull com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthFirst,
                                        @androidx.annotation.NonNull com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthSecond,
                                        @androidx.annotation.NonNull com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthThird,
                                        @androidx.annotation.NonNull com.soltetec.newstar.support.widget.CommonTitleView titleBar) {
        this.rootView = rootView;
        this.fundWealthFirst = fundWealthFirst;
        this.fundWealthSecond = fundWealthSecond;
        this.fundWealthThird = fundWealthThird;
        this.titleBar = titleBar;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutFundWealthViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutFundWealthViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the addView below does it. parent must be non-null when
        // attachToParent is true, and a given parent shapes the root's LayoutParams even when
        // attachToParent is false.
        android.view.View root = inflater.inflate(R.layout.layout_fund_wealth_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutFundWealthViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each child view; break out on the first one missing.
        int id;
        // Lookups run first, second, third, then the title bar. A break on any of them carries
        // that id to the throw below.
        missingId: {
            id = R.id.fund_wealth_first;
            com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fundWealthFirst == null) {
                break missingId;
            }

            id = R.id.fund_wealth_second;
            com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fundWealthSecond == null) {
                break missingId;
            }

            id = R.id.fund_wealth_third;
            com.soltetec.newstar.module.fund.wealth.FundWealthItemView fundWealthThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fundWealthThird == null) {
                break missingId;
            }

            // The title bar id is fund_wealth_title_bar, which does not match the field name
            // titleBar.
            id = R.id.fund_wealth_title_bar;
            com.soltetec.newstar.support.widget.CommonTitleView titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
            return new LayoutFundWealthViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    fundWealthFirst, fundWealthSecond, fundWealthThird, titleBar);
        }
        // Reached only through a break. If the first two items exist but fund_wealth_third does
        // not, id holds that id, and getResourceName turns it into the name shown in the message.
        android.content.res.Resources res = rootView.getResources();
        java.lang.String missingId = res.getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
