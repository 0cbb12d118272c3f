/*
 * Binds the form-history row layout to five typed text views for prices, signal time and stock
 * name. The inflate overloads create the row and pass its root to bind. bind casts the root to
 * ConstraintLayout, then looks up each child in a fixed order. It either builds the binding or
 * throws an error naming the first child not found. All fields are final and non-null once
 * construction finishes.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemFormHistoryBinding implements ViewBinding {
    /**
     * Field names drop the tv prefix of their ids: averagePrice comes from R.id.tvAveragePrice,
     * and the same holds for the other four text views.
     */
    @NonNull
    public final DinMediumCompatTextView averagePrice;
    @NonNull
    public final DinMediumCompatTextView highPrice;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DinMediumCompatTextView signalPrice;
    @NonNull
    public final DinMediumCompatTextView signalTime;
    @NonNull
    public final MediumBoldTextView stockName;

    /**
     * rootLayout is received but not stored; bind passes the same ConstraintLayout as both
     * rootView and rootLayout.
     */
    public ItemFormHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull DinMediumCompatTextView averagePrice, @NonNull DinMediumCompatTextView highPrice, @NonNull DinMediumCompatTextView signalPrice, @NonNull DinMediumCompatTextView signalTime, @NonNull MediumBoldTextView stockName) {
        this.rootView = rootView;
        this.averagePrice = averagePrice;
        this.highPrice = highPrice;
        this.signalPrice = signalPrice;
        this.signalTime = signalTime;
        this.stockName = stockName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFormHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the row's root; if attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_form_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormHistoryBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even when every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id tracks the id being looked up, so the error below names the first missing child in
        // this order.
        int id = R.id.tvAveragePrice;
        // findChildViewById returns null when no child of the root carries the id, which moves
        // control straight to the error below.
        DinMediumCompatTextView averagePrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (averagePrice != null) {
            id = R.id.tvHighPrice;
            DinMediumCompatTextView highPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (highPrice != null) {
                id = R.id.tvSignalPrice;
                DinMediumCompatTextView signalPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (signalPrice != null) {
                    id = R.id.tvSignalTime;
                    DinMediumCompatTextView signalTime = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (signalTime != null) {
                        id = R.id.tvStockName;
                        MediumBoldTextView stockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (stockName != null) {
                            // The same object goes in twice, as the root and as rootLayout.
                            return new ItemFormHistoryBinding(constraintLayout, constraintLayout, averagePrice, highPrice, signalPrice, signalTime, stockName);
                        }
                    }
                }
            }
        }
        // For example, if tvHighPrice is absent, averagePrice is found, id becomes
        // R.id.tvHighPrice, that check fails, and the message ends with that id's resource name;
        // an id unknown to the root's resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
