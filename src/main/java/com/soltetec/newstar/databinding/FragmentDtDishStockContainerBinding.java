/*
 * Binds the fragment_dt_dish_stock_container layout, whose root must be a LinearLayout holding a
 * DtTabLayout and a NoScrollWrapViewPager. inflate builds the tree and bind looks up the two
 * children, throwing a NullPointerException that names the first one missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtDishStockContainerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final DtTabLayout stockTabLayout;
    /**
     * Filled from the child with ID vpDtRankingStock; stockTabLayout comes from the ID of the same
     * name.
     */
    public final NoScrollWrapViewPager vpDtRankingStock;

    public FragmentDtDishStockContainerBinding(LinearLayout rootView, DtTabLayout stockTabLayout, NoScrollWrapViewPager vpDtRankingStock) {
        this.rootView = rootView;
        this.stockTabLayout = stockTabLayout;
        this.vpDtRankingStock = vpDtRankingStock;
    }

    /**
     * stockTabLayout is looked up before vpDtRankingStock, so when both are missing the message
     * names stockTabLayout. The root cast comes last and throws ClassCastException if the root is
     * not a LinearLayout.
     */
    public static FragmentDtDishStockContainerBinding bind(View rootView) {
        int id = R.id.stockTabLayout;
        DtTabLayout stockTabLayout = (DtTabLayout) ViewBindings.findChildViewById(rootView, id);
        if (stockTabLayout != null) {
            id = R.id.vpDtRankingStock;
            NoScrollWrapViewPager vpDtRankingStock = (NoScrollWrapViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpDtRankingStock != null) {
                return new FragmentDtDishStockContainerBinding((LinearLayout) rootView, stockTabLayout, vpDtRankingStock);
            }
        }
        // id holds whichever ID failed last, turned into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDtDishStockContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDtDishStockContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the layout root. Attaching, if
        // asked, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_dt_dish_stock_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
