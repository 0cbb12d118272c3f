/*
 * Holds typed references to the views of the home_dragon_purchases_item_view layout, whose root is
 * a ShadowLayout. A caller can call inflate, which builds the view tree and then calls bind, or it
 * can pass an already inflated view straight to bind. Both paths end in the constructor, and
 * getRoot returns the ShadowLayout so the caller can put it on screen. bind checks six child ids
 * in a fixed order and throws on the first one it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.igexin.hwp.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.belromex.view.text.MediumBoldTextView;

public final class HomeDragonPurchasesItemViewBinding implements ViewBinding {
    /**
     * This is the root of the row, and getRoot returns this same object; the caller adds it to a
     * parent or uses it as an item view.
     */
    public final ShadowLayout rootView;

    public final View divider;

    public final AppCompatTextView tvNetBuy;

    public HomeDragonPurchasesItemViewBinding(ShadowLayout rootView, View divider,
            RecyclerView labelList, MediumBoldTextView stockName,
            FontTextView stockPercent, AppCompatTextView tvNetBuy,
            FontTextView tvNetBuyValue) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvNetBuy = tvNetBuy;
    }

    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }

    public static HomeDragonPurchasesItemViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout_ attributes on the root are not resolved against any
        // parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static HomeDragonPurchasesItemViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, even when a parent is passed. With true it
        // would return the parent instead of the layout root, and bind would then search the wrong
        // view. The parent is used here only to resolve layout params.
        View root = inflater.inflate(com.nortevio.silver.R.layout.home_dragon_purchases_item_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDragonPurchasesItemViewBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // id is set again just before each lookup, so a break always carries the id of the view
        // that failed. For example, if divider is found but labelList is not, id holds
        // R.id.labelList when the message is built.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.labelList;
            RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
            if (labelList == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.stockName;
            MediumBoldTextView stockName = ViewBindings.findChildViewById(rootView, id);
            if (stockName == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.stockPercent;
            FontTextView stockPercent = ViewBindings.findChildViewById(rootView, id);
            if (stockPercent == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tvNetBuy;
            AppCompatTextView tvNetBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvNetBuy == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tvNetBuyValue;
            FontTextView tvNetBuyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNetBuyValue == null) {
                break missingId;
            }

            // The cast runs only after all six children are found. If the root is not a
            // ShadowLayout, this line throws ClassCastException instead of the missing-view error.
            return new HomeDragonPurchasesItemViewBinding((ShadowLayout) rootView, divider, labelList,
                    stockName, stockPercent, tvNetBuy, tvNetBuyValue);
        }
        // getResourceName turns the int id into a package:type/entry name, for example one ending
        // in id/labelList, and this name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
