/*
 * Binds the invalid-pool row layout to typed views for invalid time, new price, signal price,
 * signal time and stock name. Either inflate overload inflates the row and hands its root to bind.
 * bind casts the root, checks the five children in order, and constructs the binding only when all
 * are found. Otherwise it throws an error naming the first missing id.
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

public final class ItemFormInvalidPoolBinding implements ViewBinding {
    /**
     * Taken from R.id.tvInvalidTime; each field here is named after its id without the tv prefix.
     */
    @NonNull
    public final DinMediumCompatTextView invalidTime;
    @NonNull
    public final DinMediumCompatTextView newPrice;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DinMediumCompatTextView signalPrice;
    @NonNull
    public final DinMediumCompatTextView signalTime;
    @NonNull
    public final MediumBoldTextView stockName;

    /**
     * rootLayout is not stored; it is the same ConstraintLayout as rootView when called from bind.
     */
    public ItemFormInvalidPoolBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull DinMediumCompatTextView invalidTime, @NonNull DinMediumCompatTextView newPrice, @NonNull DinMediumCompatTextView signalPrice, @NonNull DinMediumCompatTextView signalTime, @NonNull MediumBoldTextView stockName) {
        this.rootView = rootView;
        this.invalidTime = invalidTime;
        this.newPrice = newPrice;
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
    public static ItemFormInvalidPoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormInvalidPoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the row root, not the parent, comes back for bind; adding to
        // parent is done explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_form_invalid_pool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormInvalidPoolBinding bind(@NonNull View rootView) {
        // Cast before the lookups, so a root that is not a ConstraintLayout throws
        // ClassCastException even if no child is missing.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id always holds the id being looked up. The first missing view in this order is the one
        // named in the error.
        int id = R.id.tvInvalidTime;
        // findChildViewById gives null when no child of the root has the id; the cast assumes the
        // layout declares a DinMediumCompatTextView there.
        DinMediumCompatTextView invalidTime = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (invalidTime != null) {
            id = R.id.tvNewPrice;
            DinMediumCompatTextView newPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (newPrice != null) {
                id = R.id.tvSignalPrice;
                DinMediumCompatTextView signalPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (signalPrice != null) {
                    id = R.id.tvSignalTime;
                    DinMediumCompatTextView signalTime = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (signalTime != null) {
                        id = R.id.tvStockName;
                        MediumBoldTextView stockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (stockName != null) {
                            // Builds the binding only after all five lookups are non-null, passing
                            // the root twice.
                            return new ItemFormInvalidPoolBinding(constraintLayout, constraintLayout, invalidTime, newPrice, signalPrice, signalTime, stockName);
                        }
                    }
                }
            }
        }
        // For example, with tvSignalTime absent, the first three lookups succeed, id is
        // R.id.tvSignalTime, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
