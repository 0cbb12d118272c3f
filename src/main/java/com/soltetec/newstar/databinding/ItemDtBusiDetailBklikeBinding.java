/*
 * Binds the item_dt_busi_detail_bklike layout, which has a ConstraintLayout root. The one-argument
 * inflate delegates to the three-argument one with no parent; that version inflates, optionally
 * attaches, and calls bind. bind verifies seven children in turn and then builds the binding. Of
 * those children, only tv1 is held in a field.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;

public final class ItemDtBusiDetailBklikeBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MediumBoldTextView tv1;

    /**
     * Receives every child found by bind, in lookup order, but assigns only the root and tv1.
     */
    public ItemDtBusiDetailBklikeBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, MediumBoldTextView mediumBoldTextView, StockCodeView stockCodeView, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3, FontTextView fontTextView4) {
        this.rootView = constraintLayout;
        this.tv1 = mediumBoldTextView;
    }

    /**
     * Stops at the first absent child and names it through id. A wrong view class fails its cast
     * instead.
     */
    public static ItemDtBusiDetailBklikeBinding bind(View view) {
        // The first lookup is ll3. If it is absent, none of the text views are searched, and id
        // still holds R.id.ll3 for the message.
        int id = R.id.ll3;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.tv1;
            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
            if (mediumBoldTextView != null) {
                id = R.id.tv2;
                // tv2 must be a StockCodeView here, while tv31, tv32, tv4 and tv5 must be
                // FontTextView. A class mismatch in the layout fails the cast rather than reaching
                // the null check.
                StockCodeView stockCodeView = (StockCodeView) ViewBindings.findChildViewById(view, id);
                if (stockCodeView != null) {
                    id = R.id.tv31;
                    FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, id);
                    if (fontTextView != null) {
                        id = R.id.tv32;
                        FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, id);
                        if (fontTextView2 != null) {
                            id = R.id.tv4;
                            FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(view, id);
                            if (fontTextView3 != null) {
                                id = R.id.tv5;
                                FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(view, id);
                                if (fontTextView4 != null) {
                                    // The cast of the root to ConstraintLayout runs only after all
                                    // seven children are found.
                                    return new ItemDtBusiDetailBklikeBinding((ConstraintLayout) view, linearLayout, mediumBoldTextView, stockCodeView, fontTextView, fontTextView2, fontTextView3, fontTextView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its resource name for the message. Example: if
        // tv31 is found and tv32 is missing, the message reports tv32.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDtBusiDetailBklikeBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a parent and is never
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is attached to viewGroup only when attachToParent is true. The binding is built from the
     * inflated view in either case.
     */
    public static ItemDtBusiDetailBklikeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_dt_busi_detail_bklike, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
