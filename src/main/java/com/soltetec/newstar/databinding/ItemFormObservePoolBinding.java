/*
 * Binds the observe-pool row layout to typed views for change rate, new price, see price, signal
 * time and stock name. The inflate overloads inflate the row and pass the root to bind. bind casts
 * the root, then resolves each child in turn. If any lookup fails, it throws an error naming that
 * id instead of returning a partial binding.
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

public final class ItemFormObservePoolBinding implements ViewBinding {
    /**
     * Field names drop the tv prefix: changeRate comes from R.id.tvChangeRate, seePrice from
     * R.id.tvSeePrice, and likewise for the rest.
     */
    @NonNull
    public final DinMediumCompatTextView changeRate;
    @NonNull
    public final DinMediumCompatTextView newPrice;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DinMediumCompatTextView seePrice;
    @NonNull
    public final DinMediumCompatTextView signalTime;
    @NonNull
    public final MediumBoldTextView stockName;

    /**
     * Only rootView and the five text views are kept; rootLayout receives the same object as
     * rootView from bind.
     */
    public ItemFormObservePoolBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull DinMediumCompatTextView changeRate, @NonNull DinMediumCompatTextView newPrice, @NonNull DinMediumCompatTextView seePrice, @NonNull DinMediumCompatTextView signalTime, @NonNull MediumBoldTextView stockName) {
        this.rootView = rootView;
        this.changeRate = changeRate;
        this.newPrice = newPrice;
        this.seePrice = seePrice;
        this.signalTime = signalTime;
        this.stockName = stockName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFormObservePoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormObservePoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row's root is returned; when attachToParent is true the
        // parent is added to by hand and must not be null.
        View root = inflater.inflate(R.layout.item_form_observe_pool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormObservePoolBinding bind(@NonNull View rootView) {
        // Cast first, so a root of another type fails with ClassCastException before any child is
        // looked up.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id holds the id of the current lookup, so the error below names the first missing child
        // in this order.
        int id = R.id.tvChangeRate;
        // findChildViewById returns null when no child of the root has the id, and that null sends
        // control to the error below.
        DinMediumCompatTextView changeRate = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (changeRate != null) {
            id = R.id.tvNewPrice;
            DinMediumCompatTextView newPrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (newPrice != null) {
                id = R.id.tvSeePrice;
                DinMediumCompatTextView seePrice = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (seePrice != null) {
                    id = R.id.tvSignalTime;
                    DinMediumCompatTextView signalTime = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (signalTime != null) {
                        id = R.id.tvStockName;
                        MediumBoldTextView stockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (stockName != null) {
                            // Reached only when all five lookups returned views; the root is
                            // passed as both rootView and rootLayout.
                            return new ItemFormObservePoolBinding(constraintLayout, constraintLayout, changeRate, newPrice, seePrice, signalTime, stockName);
                        }
                    }
                }
            }
        }
        // For example, if tvSeePrice is missing, changeRate and newPrice are found, id holds
        // R.id.tvSeePrice, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
