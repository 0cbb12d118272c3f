/*
 * Gives typed access to the item_news_column layout: a LinearLayout root holding an
 * HRefreshLayout, the layout_top ConstraintLayout, a RecyclerView, a column name label and a
 * tvMore text view. inflate builds the tree and passes it to bind, which finds each child in a
 * fixed order and stops at the first missing one with a NullPointerException. Every view bind
 * finds is stored in a public final field, so callers reach the list and labels directly through
 * the binding after construction.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.headline.mainnews.HRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsColumnBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final HRefreshLayout hScrollview;
    public final ConstraintLayout layoutTop;
    public final RecyclerView recyclerView;
    public final MediumBoldTextView columnName;
    public final TextView tvMore;

    /**
     * Each argument is stored as given; when called from bind, all of them are non-null.
     */
    public ItemNewsColumnBinding(LinearLayout rootLayout, HRefreshLayout hScrollview,
                                 ConstraintLayout layoutTop, RecyclerView recyclerView,
                                 MediumBoldTextView columnName, TextView tvMore) {
        this.rootLayout = rootLayout;
        this.hScrollview = hScrollview;
        this.layoutTop = layoutTop;
        this.recyclerView = recyclerView;
        this.columnName = columnName;
        this.tvMore = tvMore;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Builds the item with no parent, so no container supplies layout params.
     */
    public static ItemNewsColumnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; it receives the root via addView after
     * inflation.
     */
    public static ItemNewsColumnBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching is kept out of inflation so the returned view is the inflated LinearLayout,
        // not the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.item_news_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires h_scrollview, layout_top, recyclerView, tv_column_name and tv_more in that order. The first
     * one missing ends the chain, and its id is reported.
     */
    public static ItemNewsColumnBinding bind(View rootView) {
        int id = R.id.h_scrollview;
        HRefreshLayout hScrollview = (HRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (hScrollview != null) {
            id = R.id.layout_top;
            ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTop != null) {
                // The recyclerView field is found under the id rv, so a missing list is reported
                // under that name.
                id = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.tv_column_name;
                    MediumBoldTextView columnName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                    if (columnName != null) {
                        id = R.id.tv_more;
                        TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvMore != null) {
                            // The LinearLayout cast runs last, once all five children are found; a
                            // root of another type throws ClassCastException here.
                            return new ItemNewsColumnBinding((LinearLayout) rootView,
                                    hScrollview, layoutTop, recyclerView, columnName, tvMore);
                        }
                    }
                }
            }
        }
        // id holds the last id tried, for example R.id.tv_column_name when the label is missing
        // after the list was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
