/*
 * Binds item_dt_busi_detail_fund1, rooted at a LinearLayout. inflate builds the view tree,
 * attaches it only on request, and hands it to bind, which requires tv1, tv2 and tv3 before the
 * binding is created. The binding keeps only the root and tv1.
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

public final class ItemDtBusiDetailFund1Binding implements ViewBinding {

    public final LinearLayout rootView;

    public final MediumBoldTextView tv1;

    /**
     * tv2 and tv3 arrive as the two FontTextView arguments but are not assigned to fields.
     */
    public ItemDtBusiDetailFund1Binding(LinearLayout linearLayout, MediumBoldTextView mediumBoldTextView, FontTextView fontTextView, FontTextView fontTextView2) {
        this.rootView = linearLayout;
        this.tv1 = mediumBoldTextView;
    }

    public static ItemDtBusiDetailFund1Binding bind(View view) {
        // Three lookups run in order, and id ends at the first missing one. Example: if tv1 and
        // tv2 are found and tv3 is absent, id is R.id.tv3 and the message names tv3.
        int id = R.id.tv1;
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
        if (mediumBoldTextView != null) {
            id = R.id.tv2;
            FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, id);
            if (fontTextView != null) {
                id = R.id.tv3;
                FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, id);
                if (fontTextView2 != null) {
                    // The root must be a LinearLayout. The cast runs only after all three children
                    // are found.
                    return new ItemDtBusiDetailFund1Binding((LinearLayout) view, mediumBoldTextView, fontTextView, fontTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemDtBusiDetailFund1Binding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachment false, the view is inflated standalone and never added
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is added to viewGroup only when attachToParent is true. A null viewGroup is fine unless attachToParent is
     * true.
     */
    public static ItemDtBusiDetailFund1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_dt_busi_detail_fund1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
