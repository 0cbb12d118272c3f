/*
 * Binds individual_buy_sell_header_item, a ConstraintLayout whose one required child is the
 * TextView tvBuyFive. inflate builds the tree and passes the root to bind. bind casts the root,
 * finds tvBuyFive and returns the object, or throws a NullPointerException naming tvBuyFive when
 * it is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class IndividualBuySellHeaderItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView tvBuyFive;

    /**
     * bind passes the same root object as both rootView and rootLayout.
     */
    public IndividualBuySellHeaderItemBinding(ConstraintLayout rootView,
            ConstraintLayout rootLayout, TextView tvBuyFive) {
        this.rootView = rootView;
        this.tvBuyFive = tvBuyFive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IndividualBuySellHeaderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IndividualBuySellHeaderItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the item root itself; when attachToParent is
        // true the addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.individual_buy_sell_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IndividualBuySellHeaderItemBinding bind(View rootView) {
        // The cast precedes the lookup, so a root of another type throws ClassCastException even
        // if tvBuyFive exists.
        ConstraintLayout root = (ConstraintLayout) rootView;

        TextView tvBuyFive = ViewBindings.findChildViewById(rootView, R.id.tvBuyFive);
        if (tvBuyFive == null) {
            // The single id is resolved directly into the message; no labelled block is needed for
            // one child.
            String missingId = rootView.getResources().getResourceName(R.id.tvBuyFive);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new IndividualBuySellHeaderItemBinding(root, root, tvBuyFive);
    }
}
