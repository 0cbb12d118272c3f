/*
 * Connects the item_inst_trend_view layout to typed view references: inflate builds the view tree
 * and hands it to bind, which looks up nine required children by id and wraps the root in a
 * binding object. bind checks the children one at a time in a fixed order and stops at the first
 * one that is absent, throwing with that view's resource name. The root LinearLayout and the
 * industry text view are kept as public fields, and getRoot returns the root so callers can attach
 * or display it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.StockCodeMarketView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInstTrendViewBinding implements ViewBinding {
    /**
     * Same object that getRoot returns and that bind received as rootView.
     */
    public final LinearLayout rootLayout;
    public final MediumBoldTextView tvIndustry;

    /**
     * bind passes the root in both root positions and a non-null view for every other argument.
     */
    public ItemInstTrendViewBinding(LinearLayout rootLayout, LinearLayout llOtherContainer,
                                    LinearLayout rootLayout2, NewHorizontalScrollView scrollView,
                                    StockCodeMarketView stockCodeMarketView, FontTextView tvAddRatio,
                                    MediumBoldTextView tvIndustry, FontTextView tvInstCount,
                                    FontTextView tvMarketValue, FontTextView tvPrice,
                                    FontTextView tvUpDown) {
        this.rootLayout = rootLayout;
        this.tvIndustry = tvIndustry;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is
     * attached nowhere.
     */
    public static ItemInstTrendViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static ItemInstTrendViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout params;
        // with true, LayoutInflater would return the parent instead of the inflated root, and bind
        // would search the wrong view.
        View root = inflater.inflate(R.layout.item_inst_trend_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout holding every child looked up below; a child whose
     * class differs from its cast fails with ClassCastException rather than reaching the
     * missing-id message.
     */
    public static ItemInstTrendViewBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed check it still holds the id of
        // the view that was not found, and the error below uses it.
        int id = R.id.ll_other_container;
        LinearLayout llOtherContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llOtherContainer != null) {
            // The root cast happens only after ll_other_container is found, so a missing first
            // child is reported before a wrong root type is noticed.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.scroll_view;
            NewHorizontalScrollView scrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = R.id.stockCodeMarketView;
                StockCodeMarketView stockCodeMarketView = (StockCodeMarketView) ViewBindings.findChildViewById(rootView, id);
                if (stockCodeMarketView != null) {
                    id = R.id.tv_add_ratio;
                    FontTextView tvAddRatio = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvAddRatio != null) {
                        id = R.id.tv_industry;
                        MediumBoldTextView tvIndustry = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvIndustry != null) {
                            id = R.id.tv_inst_count;
                            FontTextView tvInstCount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvInstCount != null) {
                                id = R.id.tv_market_value;
                                FontTextView tvMarketValue = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvMarketValue != null) {
                                    id = com.hyphenate.im.R.id.tv_price;
                                    FontTextView tvPrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPrice != null) {
                                        id = R.id.tv_up_down;
                                        FontTextView tvUpDown = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvUpDown != null) {
                                            // Reached only when all nine lookups return non-null
                                            // views.
                                            return new ItemInstTrendViewBinding((LinearLayout) rootView,
                                                    llOtherContainer, rootLayout, scrollView,
                                                    stockCodeMarketView, tvAddRatio, tvIndustry,
                                                    tvInstCount, tvMarketValue, tvPrice, tvUpDown);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_market_value is absent, the chain stops at its check with id still equal
        // to R.id.tv_market_value, so the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
