/*
 * Inflates and binds the item_northward_capital_view layout, whose root is a LinearLayout. inflate
 * creates the views and passes the root to bind. bind checks in order that ll_other_container, the
 * horizontal scroll view, the StockCodeMarketView and five FontTextViews exist under the root, and
 * throws NullPointerException naming the first missing one. The constructor is handed every found
 * view but stores only the root, so getRoot is the only way in.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemNorthwardCapitalViewBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Only rootView is assigned. In calls from bind, rootView2 is the same object, and the
     * container, scroll view, market view and text view parameters are not kept.
     */
    public ItemNorthwardCapitalViewBinding(LinearLayout rootView, LinearLayout llOtherContainer, LinearLayout rootView2, NewHorizontalScrollView scrollView, StockCodeMarketView stockCodeMarketView, FontTextView tvAmountSold, FontTextView tvBuyIn, FontTextView tvNetPurchase, FontTextView tvPercent, FontTextView tvTotal) {
        this.rootView = rootView;
    }

    public static ItemNorthwardCapitalViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemNorthwardCapitalViewBinding inflate(LayoutInflater inflater, ViewGroup rootViewParent, boolean attachToParent) {
        // The parent supplies layout parameters for the inflated root, but the root is attached
        // only by the explicit addView below.
        View root = inflater.inflate(R.layout.item_northward_capital_view, rootViewParent, false);
        if (attachToParent) {
            rootViewParent.addView(root);
        }
        return bind(root);
    }

    public static ItemNorthwardCapitalViewBinding bind(View rootView) {
        // id always holds the id of the lookup about to fail or succeed. For example, if tv_buy_in
        // is missing, id was last set to tv_buy_in, and that name appears in the exception.
        int id = R.id.ll_other_container;
        LinearLayout ll_other_container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_other_container);
        if (ll_other_container != null) {
            // The root cast happens only after ll_other_container is found. A missing container is
            // therefore reported before a root of the wrong type would cause a ClassCastException.
            LinearLayout layout = (LinearLayout) rootView;
            id = R.id.scroll_view;
            NewHorizontalScrollView newHorizontalScrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
            if (newHorizontalScrollView != null) {
                id = R.id.stockCodeMarketView;
                StockCodeMarketView stockCodeMarketView = (StockCodeMarketView) ViewBindings.findChildViewById(rootView, R.id.stockCodeMarketView);
                if (stockCodeMarketView != null) {
                    id = R.id.tv_amount_sold;
                    FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_amount_sold);
                    if (fontTextView != null) {
                        id = R.id.tv_buy_in;
                        FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_buy_in);
                        if (fontTextView2 != null) {
                            id = R.id.tv_net_purchase;
                            FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_net_purchase);
                            if (fontTextView3 != null) {
                                id = R.id.tv_percent;
                                FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_percent);
                                if (fontTextView4 != null) {
                                    id = R.id.tv_total;
                                    FontTextView fontTextView5 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_total);
                                    if (fontTextView5 != null) {
                                        // layout is passed as both rootView and rootView2. The
                                        // five FontTextViews follow in lookup order: amount sold,
                                        // buy in, net purchase, percent, total.
                                        return new ItemNorthwardCapitalViewBinding(layout, ll_other_container, layout, newHorizontalScrollView, stockCodeMarketView, fontTextView, fontTextView2, fontTextView3, fontTextView4, fontTextView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is null. The message uses the last id assigned above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
