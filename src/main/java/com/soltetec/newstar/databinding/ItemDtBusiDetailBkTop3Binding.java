/*
 * Binds the item_dt_busi_detail_bk_top3 layout, whose root is a FrameLayout. inflate builds the
 * tree without attaching it, optionally adds it to the parent, and then passes it to bind. bind
 * checks nine children by id before constructing the binding. The binding exposes iv as a plain
 * View, along with tv1, tv22, tv44, tv55 and tvRank. ll, tv2 and tv3 must exist but are not kept
 * in fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemDtBusiDetailBkTop3Binding implements ViewBinding {

    public final FrameLayout rootView;

    public final View iv;

    public final MediumBoldTextView tv1;

    public final TextView tv22;

    public final TextView tv44;

    public final TextView tv55;

    public final AppCompatTextView tvRank;

    /**
     * Parameter order matches bind's lookup order, not the field order. The LinearLayout and the
     * two FontTextView arguments are received but not assigned.
     */
    public ItemDtBusiDetailBkTop3Binding(FrameLayout frameLayout, View view, LinearLayout linearLayout, MediumBoldTextView mediumBoldTextView, FontTextView fontTextView, TextView textView, FontTextView fontTextView2, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView) {
        this.rootView = frameLayout;
        this.iv = view;
        this.tv1 = mediumBoldTextView;
        this.tv22 = textView;
        this.tv44 = textView2;
        this.tv55 = textView3;
        this.tvRank = appCompatTextView;
    }

    /**
     * Checks the nine children in the order above. id names the first one missing, and nothing
     * after it is looked up.
     */
    public static ItemDtBusiDetailBkTop3Binding bind(View view) {
        int id = R.id.iv;
        // iv is fetched as a plain View with no cast, so a view of any type with that id passes
        // this step.
        View findViewById = ViewBindings.findChildViewById(view, id);
        if (findViewById != null) {
            id = R.id.ll;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.tv1;
                MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                if (mediumBoldTextView != null) {
                    // tv2 and tv3 are cast to FontTextView, while tv22, tv44 and tv55 only need to
                    // be TextView. A layout change must keep these classes, or the cast fails
                    // before the null check.
                    id = R.id.tv2;
                    FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, id);
                    if (fontTextView != null) {
                        id = R.id.tv22;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tv3;
                            FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, id);
                            if (fontTextView2 != null) {
                                id = R.id.tv44;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tv55;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        // tvRank must be an AppCompatTextView. A view of another
                                        // class with this id would fail the cast.
                                        id = R.id.tv_rank;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null. The root cast to FrameLayout happens here,
                                            // after every child check.
                                            return new ItemDtBusiDetailBkTop3Binding((FrameLayout) view, findViewById, linearLayout, mediumBoldTextView, fontTextView, textView, fontTextView2, textView2, textView3, appCompatTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv44 is missing, id equals R.id.tv44, and tv55 and tv_rank are never
        // searched. The exception text is the fixed prefix plus that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDtBusiDetailBkTop3Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then adds to viewGroup only when attachToParent is true. A null viewGroup
     * with attachToParent true throws.
     */
    public static ItemDtBusiDetailBkTop3Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated against viewGroup for its layout params but not attached, so the
        // addView below is the only attachment and never happens twice.
        View inflate = layoutInflater.inflate(R.layout.item_dt_busi_detail_bk_top3, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
