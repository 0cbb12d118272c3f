/*
 * Gives typed access to the stock info view and to the price, change, amount and amount
 * description texts of the va_fragment_simple_market layout. The inflate overloads produce the
 * root and delegate to bind. bind requires all five children and returns a binding holding each,
 * otherwise it throws with the first missing id.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.logic.view.StockInfoView;
import com.soltetec.vitrualanchor.view.FontTextView;

public final class VaFragmentSimpleMarketBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StockInfoView stockInfo;

    @NonNull
    public final FontTextView amount;

    @NonNull
    public final AppCompatTextView amountDesc;

    @NonNull
    public final FontTextView changePct;

    @NonNull
    public final FontTextView price;

    public VaFragmentSimpleMarketBinding(@NonNull ConstraintLayout rootView,
            @NonNull StockInfoView stockInfo, @NonNull FontTextView amount,
            @NonNull AppCompatTextView amountDesc, @NonNull FontTextView changePct,
            @NonNull FontTextView price) {
        this.rootView = rootView;
        this.stockInfo = stockInfo;
        this.amount = amount;
        this.amountDesc = amountDesc;
        this.changePct = changePct;
        this.price = price;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaFragmentSimpleMarketBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaFragmentSimpleMarketBinding inflate( @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the returned binding always wraps the inflated
        // layout root. parent only supplies layout params and must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.va_fragment_simple_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaFragmentSimpleMarketBinding bind( @NonNull View rootView) {
        // Checks run stock_info, tv_amount, tv_amount_desc, tv_chg_pct, then tv_price. id keeps
        // the failing one, so a layout missing both tv_chg_pct and tv_price reports tv_chg_pct.
        int id;
        missingId: {
            id = R.id.stock_info;
            StockInfoView stockInfo = rootView.findViewById(id);
            if (stockInfo == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            // Field names drop the tv_ prefix: amount, amountDesc, changePct and price come from
            // tv_amount, tv_amount_desc, tv_chg_pct and tv_price.
            FontTextView amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.tv_amount_desc;
            // amountDesc is typed AppCompatTextView while the other three texts are FontTextView.
            // A view at tv_amount_desc that is not an AppCompatTextView throws ClassCastException
            // at this assignment.
            AppCompatTextView amountDesc = rootView.findViewById(id);
            if (amountDesc == null) {
                break missingId;
            }

            id = R.id.tv_chg_pct;
            FontTextView changePct = rootView.findViewById(id);
            if (changePct == null) {
                break missingId;
            }

            id = R.id.tv_price;
            FontTextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the last step and runs only after all five children
            // were found.
            return new VaFragmentSimpleMarketBinding((ConstraintLayout) rootView, stockInfo, amount,
                    amountDesc, changePct, price);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
