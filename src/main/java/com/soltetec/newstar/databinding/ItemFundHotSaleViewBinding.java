/*
 * Binds the hot-sale fund row layout to typed views for the fund name and its rank. The inflate
 * overloads inflate the row and pass its root to bind. bind casts the root, checks four children
 * in a fixed order, and constructs the binding only when all are present. A missing child makes it
 * throw an error naming that id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemFundHotSaleViewBinding implements ViewBinding {
    /**
     * Found under R.id.tv_fund_name.
     */
    @NonNull
    public final MediumBoldTextView fundName;
    /**
     * Found under R.id.tv_rank; unlike the other text children it is cast to AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView rank;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Receives the fund code and profit views but stores only the root, fund name and rank;
     * rootLayout is the same object as rootView when called from bind.
     */
    public ItemFundHotSaleViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull FontTextView tvFundCode, @NonNull MediumBoldTextView fundName, @NonNull FontTextView tvFundProfit, @NonNull AppCompatTextView rank) {
        this.rootView = rootView;
        this.fundName = fundName;
        this.rank = rank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFundHotSaleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFundHotSaleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the row's root is returned for bind; attaching is done by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_fund_hot_sale_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFundHotSaleViewBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type throws ClassCastException even when
        // every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = R.id.tv_fund_code;
        // findChildViewById returns null if no child of the root has the id; each cast must match
        // the widget type the layout declares.
        FontTextView tvFundCode = (FontTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFundCode != null) {
            id = R.id.tv_fund_name;
            MediumBoldTextView fundName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (fundName != null) {
                id = R.id.tv_fund_profit;
                FontTextView tvFundProfit = (FontTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFundProfit != null) {
                    id = R.id.tv_rank;
                    AppCompatTextView rank = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (rank != null) {
                        // Reached only when all four lookups returned views.
                        return new ItemFundHotSaleViewBinding(constraintLayout, constraintLayout, tvFundCode, fundName, tvFundProfit, rank);
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
