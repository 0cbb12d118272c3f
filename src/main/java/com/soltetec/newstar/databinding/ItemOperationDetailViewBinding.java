/*
 * Inflates and binds item_operation_detail_view, a LinearLayout row with a horizontal scroll view
 * and eleven views with ids tv1 to tv11. bind looks each one up with
 * ViewBindings.findChildViewById and either builds the binding or throws NullPointerException
 * naming the first absent id. Of all these views, the binding keeps only the root and tv2. The
 * others must exist for bind to succeed but are not reachable through fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemOperationDetailViewBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * This is the only child exposed as a field: the MediumBoldTextView found under R.id.tv2.
     */
    public final MediumBoldTextView tv2;

    /**
     * Parameters come in the order bind passes them: hsv, then tv1, tv10, tv11, then tv2 through
     * tv9. Only rootView and tv2 are stored.
     */
    public ItemOperationDetailViewBinding(LinearLayout rootView, NewHorizontalScrollView hsv, DinMediumCompatTextView tv1, FontTextView tv10, FontTextView tv11, MediumBoldTextView tv2, StockCodeView tv3, FontTextView tv4, FontTextView tv5, FontTextView tv6, FontTextView tv7, FontTextView tv8, FontTextView tv9) {
        this.rootView = rootView;
        this.tv2 = tv2;
    }

    public static ItemOperationDetailViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ItemOperationDetailViewBinding inflate(LayoutInflater inflater, ViewGroup rootViewParent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attachment happens solely through the
        // addView call when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_operation_detail_view, rootViewParent, false);
        if (attachToParent) {
            rootViewParent.addView(root);
        }
        return bind(root);
    }

    public static ItemOperationDetailViewBinding bind(View rootView) {
        // id is updated before each lookup, so when a check fails it holds that view's id and the
        // exception names the right resource.
        int id = R.id.hsv;
        NewHorizontalScrollView newHorizontalScrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.hsv);
        if (newHorizontalScrollView != null) {
            id = R.id.tv1;
            DinMediumCompatTextView dinMediumCompatTextView = (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv1);
            if (dinMediumCompatTextView != null) {
                // The lookup order is tv1, tv10, tv11, then tv2 to tv9. So if both tv10 and tv5
                // are missing, the exception names tv10, because it is checked first.
                id = R.id.tv10;
                FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv10);
                if (fontTextView != null) {
                    id = R.id.tv11;
                    FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv11);
                    if (fontTextView2 != null) {
                        id = R.id.tv2;
                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv2);
                        if (mediumBoldTextView != null) {
                            id = R.id.tv3;
                            // tv3 is cast to StockCodeView rather than a text view class. Any
                            // other view class under this id throws ClassCastException at this
                            // cast.
                            StockCodeView stockCodeView = (StockCodeView) ViewBindings.findChildViewById(rootView, R.id.tv3);
                            if (stockCodeView != null) {
                                id = R.id.tv4;
                                FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv4);
                                if (fontTextView3 != null) {
                                    id = R.id.tv5;
                                    FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv5);
                                    if (fontTextView4 != null) {
                                        id = R.id.tv6;
                                        FontTextView fontTextView5 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv6);
                                        if (fontTextView5 != null) {
                                            id = R.id.tv7;
                                            FontTextView fontTextView6 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv7);
                                            if (fontTextView6 != null) {
                                                id = R.id.tv8;
                                                FontTextView fontTextView7 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv8);
                                                if (fontTextView7 != null) {
                                                    id = R.id.tv9;
                                                    FontTextView fontTextView8 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.tv9);
                                                    if (fontTextView8 != null) {
                                                        // The root is cast to LinearLayout only here, after
                                                        // all twelve children are found. A root of another
                                                        // type surfaces as ClassCastException only when no
                                                        // child is missing.
                                                        return new ItemOperationDetailViewBinding((LinearLayout) rootView, newHorizontalScrollView, dinMediumCompatTextView, fontTextView, fontTextView2, mediumBoldTextView, stockCodeView, fontTextView3, fontTextView4, fontTextView5, fontTextView6, fontTextView7, fontTextView8);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from the first failed null check. The message uses the id assigned just before
        // that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
