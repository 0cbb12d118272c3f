/*
 * Binds the item_dragon_tiger_stock layout, whose root is a ConstraintLayout, even though the
 * class name differs from the layout name. inflate builds the tree, attaches it on request, and
 * calls bind. bind finds six children in order and throws with the first missing id. Only the root
 * and tvName are kept as fields. The container, the three sum views and the stock code view are
 * required by bind but not stored.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;

public final class ItemEvviTixStockBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView tvName;

    /**
     * Arguments follow bind's lookup order. tv_name arrives as the fourth argument and becomes
     * tvName.
     */
    public ItemEvviTixStockBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, FontTextView fontTextView, TextView textView, FontTextView fontTextView2, FontTextView fontTextView3, StockCodeView stockCodeView) {
        this.rootView = constraintLayout;
        this.tvName = textView;
    }

    /**
     * ll_container resolves through the imported com.hyphenate.im.R. Every later id and the layout
     * itself use com.nortevio.silver.R. Keep the R class of each id unchanged when editing.
     */
    public static ItemEvviTixStockBinding bind(View view) {
        int id = R.id.ll_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            // Example: a missing tvBuySum leaves id at that value, so tv_name through v_stock_code
            // are skipped and the message carries tvBuySum's resource name.
            id = com.nortevio.silver.R.id.tvBuySum;
            FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, id);
            if (fontTextView != null) {
                // tv_name only needs to be a TextView. The three sum views must be FontTextView
                // and v_stock_code a StockCodeView, or the cast fails.
                id = com.nortevio.silver.R.id.tv_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = com.nortevio.silver.R.id.tvNetSum;
                    FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, id);
                    if (fontTextView2 != null) {
                        id = com.nortevio.silver.R.id.tvSaleSum;
                        FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(view, id);
                        if (fontTextView3 != null) {
                            id = com.nortevio.silver.R.id.v_stock_code;
                            StockCodeView stockCodeView = (StockCodeView) ViewBindings.findChildViewById(view, id);
                            if (stockCodeView != null) {
                                // The ConstraintLayout cast of the root runs only after all six
                                // children have been found.
                                return new ItemEvviTixStockBinding((ConstraintLayout) view, linearLayout, fontTextView, textView, fontTextView2, fontTextView3, stockCodeView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves whichever id was set last, from either R class, so the message
        // names the exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemEvviTixStockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout name is qualified with com.nortevio.silver.R because the plain R in this file is
     * the com.hyphenate.im one. The view is added to viewGroup only when attachToParent is true.
     */
    public static ItemEvviTixStockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, attachment depends on attachToParent alone.
        View inflate = layoutInflater.inflate(com.nortevio.silver.R.layout.item_dragon_tiger_stock, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
