/*
 * Binds the signal-pool row layout to typed views for high rate, new price, current rate, signal
 * time and stock name. The inflate overloads inflate the row and hand its root to bind. bind casts
 * the root, then looks up the five children in fixed order. It returns a binding only if all five
 * exist, and otherwise throws an error naming the first missing one.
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

public final class ItemFormSignalPoolBinding implements ViewBinding {
    /**
     * Field names drop the tv prefix of their ids: highRate comes from R.id.tvHighRate, nowRate
     * from R.id.tvNowRate, and so on.
     */
    @NonNull
    public final DinMediumCompatTextView highRate;
    @NonNull
    public final DinMediumCompatTextView newPrice;
    @NonNull
    public final DinMediumCompatTextView nowRate;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DinMediumCompatTextView signalTime;
    @NonNull
    public final MediumBoldTextView stockName;

    /**
     * rootLayout is accepted but not kept; bind passes the same ConstraintLayout for it and for
     * rootView.
     */
    public ItemFormSignalPoolBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull DinMediumCompatTextView highRate, @NonNull DinMediumCompatTextView newPrice, @NonNull DinMediumCompatTextView nowRate, @NonNull DinMediumCompatTextView signalTime, @NonNull MediumBoldTextView stockName) {
        this.rootView = rootView;
        this.highRate = highRate;
        this.newPrice = newPrice;
        this.nowRate = nowRate;
        this.signalTime = signalTime;
        this.stockName = stockName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFormSignalPoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormSignalPoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the row's root, not the parent, reaches bind;
        // attaching is explicit and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_form_signal_pool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormSignalPoolBinding bind(@NonNull View rootView) {
        // Done before the lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException even when all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id tracks the id of each lookup, so a failure reports the first missing view in this
        // order.
        int id = R.id.tvHighRate;
        // findChildViewById returns null if no child of the root has the id; the cast assumes the
        // layout declares a DinMediumCompatTextView.
        DinMediumCompatTextView highRate = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (highRate != null) {
            id = R.id.tvNewPrice;
            DinMediumCompatTextView newPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (newPrice != null) {
                id = R.id.tvNowRate;
                DinMediumCompatTextView nowRate = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (nowRate != null) {
                    id = R.id.tvSignalTime;
                    DinMediumCompatTextView signalTime = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (signalTime != null) {
                        id = R.id.tvStockName;
                        MediumBoldTextView stockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (stockName != null) {
                            // Built only after all five lookups succeed, with the root passed
                            // twice.
                            return new ItemFormSignalPoolBinding(constraintLayout, constraintLayout, highRate, newPrice, nowRate, signalTime, stockName);
                        }
                    }
                }
            }
        }
        // For example, if tvNowRate is missing, the first two lookups pass, id is R.id.tvNowRate,
        // and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
