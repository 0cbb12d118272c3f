/*
 * Binds the individual_dragon_today layout's stock name, symbol, and price and sell texts to typed
 * fields. Either inflate overload builds the tree and passes the root to bind. bind looks up six
 * children in a fixed order, stops at the first missing one and throws with its resource name.
 * Otherwise it hands every view to the constructor, which only stores them.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinRegularTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class IndividualDragonTodayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root for this field rather than searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MediumBoldTextView stockName;

    /**
     * Declared as DinRegularTextView, and tvPrice and tvSellPer as FontTextView, so the views with
     * those ids must be of these classes or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final DinRegularTextView stockSymbol;

    @NonNull
    public final TextView tvEndPrice;

    @NonNull
    public final FontTextView tvPrice;

    @NonNull
    public final TextView tvSell;

    @NonNull
    public final FontTextView tvSellPer;

    /**
     * Stores the views as given without any checks; bind is what guarantees they all exist.
     */
    public IndividualDragonTodayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull MediumBoldTextView stockName,
            @NonNull DinRegularTextView stockSymbol, @NonNull TextView tvEndPrice,
            @NonNull FontTextView tvPrice, @NonNull TextView tvSell,
            @NonNull FontTextView tvSellPer) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.stockName = stockName;
        this.stockSymbol = stockSymbol;
        this.tvEndPrice = tvEndPrice;
        this.tvPrice = tvPrice;
        this.tvSell = tvSell;
        this.tvSellPer = tvSellPer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndividualDragonTodayBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndividualDragonTodayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout's root; attaching through inflate
        // would return parent instead.
        View root = inflater.inflate(R.layout.individual_dragon_today, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndividualDragonTodayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of the wrong type fails here with a
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Order decides which id is reported: if stockName is present but stockSymbol is
            // absent, id stays at R.id.stockSymbol and no later id is searched.
            id = R.id.stockName;
            MediumBoldTextView stockName = ViewBindings.findChildViewById(rootView, id);
            if (stockName == null) {
                break missingId;
            }

            id = R.id.stockSymbol;
            DinRegularTextView stockSymbol = ViewBindings.findChildViewById(rootView, id);
            if (stockSymbol == null) {
                break missingId;
            }

            id = R.id.tvEndPrice;
            TextView tvEndPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvEndPrice == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvSell;
            TextView tvSell = ViewBindings.findChildViewById(rootView, id);
            if (tvSell == null) {
                break missingId;
            }

            id = R.id.tvSellPer;
            FontTextView tvSellPer = ViewBindings.findChildViewById(rootView, id);
            if (tvSellPer == null) {
                break missingId;
            }

            return new IndividualDragonTodayBinding((ConstraintLayout) rootView, rootLayout, stockName,
                    stockSymbol, tvEndPrice, tvPrice, tvSell, tvSellPer);
        }
        // Reached only through a break; it converts the last id tried into its resource name for
        // the message, so bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
