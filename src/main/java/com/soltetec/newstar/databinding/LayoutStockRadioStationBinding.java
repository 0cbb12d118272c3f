/*
 * Binds a layout whose root element is a StockRadioStationView and which has no child lookups.
 * bind null-checks and casts the view; getRoot returns it with that type.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.StockRadioStationView;

public final class LayoutStockRadioStationBinding implements ViewBinding {
    public final StockRadioStationView rootView;

    /**
     * bind supplies the same view as both arguments, and only the first is kept.
     */
    public LayoutStockRadioStationBinding(StockRadioStationView stockRadioStationView, StockRadioStationView stockRadioStationView2) {
        this.rootView = stockRadioStationView;
    }

    /**
     * Null throws NullPointerException with the message rootView. A view of any other class throws
     * ClassCastException from the cast.
     */
    public static LayoutStockRadioStationBinding bind(View view) {
        if (view != null) {
            StockRadioStationView stockRadioStationView = (StockRadioStationView) view;
            return new LayoutStockRadioStationBinding((StockRadioStationView) view, stockRadioStationView);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutStockRadioStationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public StockRadioStationView getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent true, the inflated view is added to viewGroup, which must then be non-null.
     */
    public static LayoutStockRadioStationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_stock_radio_station, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a cast failure leaves the view attached.
        return bind(inflate);
    }
}
