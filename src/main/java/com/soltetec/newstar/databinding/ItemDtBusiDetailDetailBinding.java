/*
 * Binds item_dt_busi_detail_detail, a layout rooted at a LinearLayout. inflate creates the view
 * tree without attaching it, adds it to the parent on request, and then calls bind. bind must find
 * twelve children in a fixed sequence before the constructor runs. Only the root and tv2 are
 * stored in fields. The horizontal scroll view, the StockCodeView and the nine FontTextView
 * children are checked for presence and type but not kept.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ItemDtBusiDetailDetailBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final MediumBoldTextView tv2;

    /**
     * Thirteen arguments arrive in bind's lookup order, with the root first. tv2 is the sixth
     * argument and the only child assigned.
     */
    public ItemDtBusiDetailDetailBinding(LinearLayout linearLayout, NewHorizontalScrollView newHorizontalScrollView, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3, MediumBoldTextView mediumBoldTextView, StockCodeView stockCodeView, FontTextView fontTextView4, FontTextView fontTextView5, FontTextView fontTextView6, FontTextView fontTextView7, FontTextView fontTextView8, FontTextView fontTextView9) {
        this.rootView = linearLayout;
        this.tv2 = mediumBoldTextView;
    }

    /**
     * The lookups are nested, so each runs only after the previous one succeeded. id is reassigned
     * before every search and so names the first missing child when the chain falls through to the
     * throw.
     */
    public static ItemDtBusiDetailDetailBinding bind(View view) {
        int id = R.id.hsv;
        NewHorizontalScrollView newHorizontalScrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(view, id);
        if (newHorizontalScrollView != null) {
            id = R.id.tv1;
            FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, id);
            if (fontTextView != null) {
                // Ids are checked in name-sort order rather than numeric order: tv1, tv10, tv11,
                // then tv2 through tv9. Example: with tv10 missing, tv11 and every later view are
                // never searched.
                id = R.id.tv10;
                FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, id);
                if (fontTextView2 != null) {
                    id = R.id.tv11;
                    FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(view, id);
                    if (fontTextView3 != null) {
                        id = R.id.tv2;
                        // tv2 is cast to MediumBoldTextView and tv3 to StockCodeView. Every other
                        // tvN id must be a FontTextView, or the cast throws ClassCastException
                        // before the null check.
                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                        if (mediumBoldTextView != null) {
                            id = R.id.tv3;
                            StockCodeView stockCodeView = (StockCodeView) ViewBindings.findChildViewById(view, id);
                            if (stockCodeView != null) {
                                id = R.id.tv4;
                                FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(view, id);
                                if (fontTextView4 != null) {
                                    id = R.id.tv5;
                                    FontTextView fontTextView5 = (FontTextView) ViewBindings.findChildViewById(view, id);
                                    if (fontTextView5 != null) {
                                        id = R.id.tv6;
                                        FontTextView fontTextView6 = (FontTextView) ViewBindings.findChildViewById(view, id);
                                        if (fontTextView6 != null) {
                                            id = R.id.tv7;
                                            FontTextView fontTextView7 = (FontTextView) ViewBindings.findChildViewById(view, id);
                                            if (fontTextView7 != null) {
                                                id = R.id.tv8;
                                                FontTextView fontTextView8 = (FontTextView) ViewBindings.findChildViewById(view, id);
                                                if (fontTextView8 != null) {
                                                    id = R.id.tv9;
                                                    FontTextView fontTextView9 = (FontTextView) ViewBindings.findChildViewById(view, id);
                                                    if (fontTextView9 != null) {
                                                        // The root is cast to LinearLayout only here, after
                                                        // all twelve children were found.
                                                        return new ItemDtBusiDetailDetailBinding((LinearLayout) view, newHorizontalScrollView, fontTextView, fontTextView2, fontTextView3, mediumBoldTextView, stockCodeView, fontTextView4, fontTextView5, fontTextView6, fontTextView7, fontTextView8, fontTextView9);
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
        // A missing child produces a NullPointerException whose message is the fixed prefix joined
        // to getResourceName(id). Example: if only the last lookup failed, the message carries the
        // name of tv9.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDtBusiDetailDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching and adds only when attachToParent is true. attachToParent true with a null viewGroup throws
     * NullPointerException.
     */
    public static ItemDtBusiDetailDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the root take the parent's
        // layout params, while attachment is left to the check below.
        View inflate = layoutInflater.inflate(R.layout.item_dt_busi_detail_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
