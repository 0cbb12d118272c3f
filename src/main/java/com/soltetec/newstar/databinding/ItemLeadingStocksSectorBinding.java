/*
 * Binds the item_leading_stocks_sector layout, rooted in a FrameLayout, through inflate and bind.
 * bind needs four children, the sort, percent and stock name views and a line view, and throws a
 * NullPointerException naming the first one it cannot find; the stock name and line views are kept
 * as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLeadingStocksSectorBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final MediumBoldTextView tvStockName;
    public final View vLine;

    public ItemLeadingStocksSectorBinding(FrameLayout rootLayout, FontTextView ivSort,
                                          FontTextView tvPercent, MediumBoldTextView tvStockName,
                                          View vLine) {
        this.rootLayout = rootLayout;
        this.tvStockName = tvStockName;
        this.vLine = vLine;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static ItemLeadingStocksSectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; when attachToParent is true the root is added to parent with
     * addView, so parent must then be non-null.
     */
    public static ItemLeadingStocksSectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_leading_stocks_sector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run iv_sort, tv_percent, tv_stock_name, v_line, and id tracks the current one so
     * that a failure names it.
     */
    public static ItemLeadingStocksSectorBinding bind(View rootView) {
        int id = R.id.iv_sort;
        FontTextView ivSort = (FontTextView) ViewBindings.findChildViewById(rootView, id);
        if (ivSort != null) {
            id = R.id.tv_percent;
            FontTextView tvPercent = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPercent != null) {
                id = R.id.tv_stock_name;
                MediumBoldTextView tvStockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvStockName != null) {
                    id = R.id.v_line;
                    // v_line is taken as a plain View with no cast, so any view class with that id
                    // satisfies this check.
                    View vLine = ViewBindings.findChildViewById(rootView, id);
                    if (vLine != null) {
                        // The FrameLayout cast comes last, after every child is found; a root of
                        // another type throws ClassCastException here.
                        return new ItemLeadingStocksSectorBinding((FrameLayout) rootView,
                                ivSort, tvPercent, tvStockName, vLine);
                    }
                }
            }
        }
        // If only v_line is missing, id is R.id.v_line here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
