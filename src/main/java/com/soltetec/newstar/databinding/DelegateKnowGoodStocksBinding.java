package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.soltetec.newstar.support.widget.HighlyAdaptiveViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for delegate_know_good_stocks. Its root must be a LinearLayout. Only the root is kept as
 * a field; bind still requires the other four views to be present.
 */
public final class DelegateKnowGoodStocksBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public DelegateKnowGoodStocksBinding(@NonNull LinearLayout linearLayout, @NonNull HighlyAdaptiveViewPager highlyAdaptiveViewPager, @NonNull HorizontalScrollView horizontalScrollView, @NonNull RadioGroup radioGroup, @NonNull CommonTitleView commonTitleView) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static DelegateKnowGoodStocksBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so the exception below names the first
        // view that came back null. Set it before each lookup.
        int id = R.id.good_stock_view_pager;
        HighlyAdaptiveViewPager highlyAdaptiveViewPager = (HighlyAdaptiveViewPager) ViewBindings.findChildViewById(view, R.id.good_stock_view_pager);
        if (highlyAdaptiveViewPager != null) {
            id = R.id.hsv;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.hsv);
            if (horizontalScrollView != null) {
                id = R.id.rg_tab_container;
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg_tab_container);
                if (radioGroup != null) {
                    id = R.id.tv_title_stocks;
                    CommonTitleView commonTitleView = (CommonTitleView) ViewBindings.findChildViewById(view, R.id.tv_title_stocks);
                    if (commonTitleView != null) {
                        return new DelegateKnowGoodStocksBinding((LinearLayout) view, highlyAdaptiveViewPager, horizontalScrollView, radioGroup, commonTitleView);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DelegateKnowGoodStocksBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DelegateKnowGoodStocksBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but the view
        // is not attached there; it is added below instead. When attachToParent is true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.delegate_know_good_stocks, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
