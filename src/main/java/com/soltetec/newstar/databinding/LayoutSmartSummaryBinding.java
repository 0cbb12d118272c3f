/*
 * Wraps layout_smart_summary: a LinearLayout root holding three ConstraintLayout sections, five
 * FontTextViews, three MediumBoldTextView titles and a ViewPager, all of them required. inflate
 * produces the view from the resource and hands it to bind. bind finds each child by id in
 * field-declaration order and builds the binding only once all twelve are present. The first
 * missing id ends the search with a NullPointerException that names it. Callers reach the children
 * through the public final fields and use getRoot to place the whole layout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class LayoutSmartSummaryBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, cast to LinearLayout after every child lookup has
     * succeeded.
     */
    public final LinearLayout rootView;
    public final ConstraintLayout clNorth;
    public final ConstraintLayout clNorthMainNetInflow;
    public final ConstraintLayout clOverView;
    /**
     * Each field name matches the resource id that bind searches for it, except viewPager, whose
     * id constant comes from a different R class.
     */
    public final FontTextView ftHigh;
    public final FontTextView ftLow;
    public final FontTextView ftMainNetInflow;
    public final FontTextView ftMd;
    public final FontTextView ftNorth;
    public final MediumBoldTextView mdTitle;
    public final MediumBoldTextView mdTitleMainNetinflow;
    public final MediumBoldTextView mdTitleNorth;
    /**
     * Found through com.hyphenate.im.R.id.viewPager, so its lookup and any error message use that
     * class's constant.
     */
    public final ViewPager viewPager;

    /**
     * Arguments are stored in the order bind passes them, which is also the field order. Several
     * parameters share a type, so swapping two in the call would still compile but would cross the
     * fields.
     */
    public LayoutSmartSummaryBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3, FontTextView fontTextView4, FontTextView fontTextView5, MediumBoldTextView mediumBoldTextView, MediumBoldTextView mediumBoldTextView2, MediumBoldTextView mediumBoldTextView3, ViewPager viewPager) {
        this.rootView = linearLayout;
        this.clNorth = constraintLayout;
        this.clNorthMainNetInflow = constraintLayout2;
        this.clOverView = constraintLayout3;
        this.ftHigh = fontTextView;
        this.ftLow = fontTextView2;
        this.ftMainNetInflow = fontTextView3;
        this.ftMd = fontTextView4;
        this.ftNorth = fontTextView5;
        this.mdTitle = mediumBoldTextView;
        this.mdTitleMainNetinflow = mediumBoldTextView2;
        this.mdTitleNorth = mediumBoldTextView3;
        this.viewPager = viewPager;
    }

    /**
     * Lookups run in field order, and each is nested inside the previous null check. Only the
     * first missing child is reported; later ones are not searched. A child of the wrong class
     * throws ClassCastException from its cast.
     */
    public static LayoutSmartSummaryBinding bind(View view) {
        // id is updated before every lookup so the final message names the failing id. Keep that
        // pairing if lookups are added or reordered.
        int id = R.id.clNorth;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.clNorthMainNetInflow;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clNorthMainNetInflow);
            if (constraintLayout2 != null) {
                id = R.id.clOverView;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clOverView);
                if (constraintLayout3 != null) {
                    id = R.id.ftHigh;
                    FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.ftHigh);
                    if (fontTextView != null) {
                        id = R.id.ftLow;
                        FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, R.id.ftLow);
                        if (fontTextView2 != null) {
                            id = R.id.ftMainNetInflow;
                            FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(view, R.id.ftMainNetInflow);
                            if (fontTextView3 != null) {
                                id = R.id.ftMd;
                                FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(view, R.id.ftMd);
                                if (fontTextView4 != null) {
                                    id = R.id.ftNorth;
                                    FontTextView fontTextView5 = (FontTextView) ViewBindings.findChildViewById(view, R.id.ftNorth);
                                    if (fontTextView5 != null) {
                                        id = R.id.mdTitle;
                                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.mdTitle);
                                        if (mediumBoldTextView != null) {
                                            id = R.id.mdTitleMainNetinflow;
                                            MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.mdTitleMainNetinflow);
                                            if (mediumBoldTextView2 != null) {
                                                id = R.id.mdTitleNorth;
                                                MediumBoldTextView mediumBoldTextView3 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.mdTitleNorth);
                                                if (mediumBoldTextView3 != null) {
                                                    id = com.hyphenate.im.R.id.viewPager;
                                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.viewPager);
                                                    if (viewPager != null) {
                                                        // The root cast comes last, so a root that is not a
                                                        // LinearLayout throws ClassCastException only after
                                                        // all twelve children were found.
                                                        return new LayoutSmartSummaryBinding((LinearLayout) view, constraintLayout, constraintLayout2, constraintLayout3, fontTextView, fontTextView2, fontTextView3, fontTextView4, fontTextView5, mediumBoldTextView, mediumBoldTextView2, mediumBoldTextView3, viewPager);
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
        // Reached from any failed lookup. The message carries the resource name of id, not its raw
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LayoutSmartSummaryBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and no attach, so the returned root is detached and has no parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so viewGroup's layout params are used, then attaches
     * manually when attachToParent is true. With attachToParent true, viewGroup must not be null.
     */
    public static LayoutSmartSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_smart_summary, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so a failed lookup leaves the view already
        // attached to viewGroup.
        return bind(inflate);
    }
}
