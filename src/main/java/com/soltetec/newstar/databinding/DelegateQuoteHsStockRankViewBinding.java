/*
 * Binds a stock-ranking screen layout to typed view references: the inflate methods create the
 * view tree from the layout resource and pass it to bind, which looks up each required child by id
 * and builds the binding. bind must succeed before any field is usable, and getRoot returns the
 * same top view that was inflated or bound.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class DelegateQuoteHsStockRankViewBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only rootView and divider are kept in fields; the other found views are taken as arguments
     * but not stored.
     */
    public DelegateQuoteHsStockRankViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull CommonTitleView header, @NonNull LinearLayout label, @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView tvPercentTip) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public static DelegateQuoteHsStockRankViewBinding bind(@NonNull View rootView) {
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.stock_rank_divider;
        // Each lookup runs only if the one before it found its view, so the first absent view ends
        // the chain.
        View view = rootView.findViewById(R.id.stock_rank_divider);
        if (view != null) {
            // Updating id before every lookup means that if this view is absent, id names exactly
            // the view that was not found.
            id = com.nortevio.silver.R.id.stock_rank_header;
            CommonTitleView commonTitleView = (CommonTitleView) rootView.findViewById(com.nortevio.silver.R.id.stock_rank_header);
            if (commonTitleView != null) {
                id = R.id.stock_rank_label;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.stock_rank_label);
                if (linearLayout != null) {
                    id = com.nortevio.silver.R.id.stock_rank_tab_layout;
                    SlidingTabLayout slidingTabLayout = (SlidingTabLayout) rootView.findViewById(com.nortevio.silver.R.id.stock_rank_tab_layout);
                    if (slidingTabLayout != null) {
                        id = com.nortevio.silver.R.id.stock_rank_view_pager;
                        ViewPager viewPager = (ViewPager) rootView.findViewById(com.nortevio.silver.R.id.stock_rank_view_pager);
                        if (viewPager != null) {
                            id = com.nortevio.silver.R.id.tv_percent_tip;
                            TextView textView = (TextView) rootView.findViewById(com.nortevio.silver.R.id.tv_percent_tip);
                            if (textView != null) {
                                // The cast requires the layout's top view to be a
                                // ConstraintLayout; any other root type throws ClassCastException
                                // here.
                                return new DelegateQuoteHsStockRankViewBinding((ConstraintLayout) rootView, view, commonTitleView, linearLayout, slidingTabLayout, viewPager, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if the tab layout is absent, id
        // still holds the tab layout id and its resource name goes into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DelegateQuoteHsStockRankViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DelegateQuoteHsStockRankViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with parent for layout params but never attached here, so attaching
        // stays under the attachToParent flag below.
        View root = inflater.inflate(R.layout.delegate_quote_hs_stock_rank_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
