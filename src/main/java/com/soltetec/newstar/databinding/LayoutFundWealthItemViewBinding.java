/*
 * Binds the wealth item layout, a ConstraintLayout root with four children found by id. inflate
 * builds the tree, optionally adds it to a parent, and calls bind. bind requires all four lookups
 * to succeed before it casts the root and calls the constructor; otherwise it throws a
 * NullPointerException naming the first missing id. Callers reach the subtitle and title text
 * views through the fields subTitle and title.
 */
package com.soltetec.newstar.databinding;

import com.nortevio.silver.R;

public final class LayoutFundWealthItemViewBinding implements androidx.viewbinding.ViewBinding {


    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Filled from the constructor parameter wealthItemSubTitle, which bind found under
     * wealth_item_sub_title; the field name matches neither.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subTitle;

    /**
     * Filled from wealthItemTitle, the view bind found under wealth_item_title.
     */
    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.MediumBoldTextView title;

    /**
     * Arguments arrive in bind's lookup order: enter page, image, subtitle, title. The root is
     * stored unchanged as rootView.
     */
    public LayoutFundWealthItemViewBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView wealthItemEnterPage,
                                            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView wealthItemIv,
                                            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView wealthItemSubTitle,
                                            @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView wealthItemTitle) {
        this.rootView = rootView;
        this.subTitle = wealthItemSubTitle;
        this.title = wealthItemTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutFundWealthItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutFundWealthItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true the addView below does the
        // attaching, and parent must then be non-null.
        android.view.View root = inflater.inflate(R.layout.layout_fund_wealth_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutFundWealthItemViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each child view; break out on the first one missing.
        int id;
        // wealth_item_enter_page and wealth_item_iv are required just like the text views. If
        // either is absent, the break skips the constructor and no binding is built.
        missingId: {
            id = R.id.wealth_item_enter_page;
            androidx.appcompat.widget.AppCompatImageView wealthItemEnterPage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wealthItemEnterPage == null) {
                break missingId;
            }

            id = R.id.wealth_item_iv;
            androidx.appcompat.widget.AppCompatImageView wealthItemIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wealthItemIv == null) {
                break missingId;
            }

            id = R.id.wealth_item_sub_title;
            androidx.appcompat.widget.AppCompatTextView wealthItemSubTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wealthItemSubTitle == null) {
                break missingId;
            }

            id = R.id.wealth_item_title;
            com.soltetec.newstar.base.support.widget.MediumBoldTextView wealthItemTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wealthItemTitle == null) {
                break missingId;
            }

            return new LayoutFundWealthItemViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    wealthItemEnterPage, wealthItemIv, wealthItemSubTitle, wealthItemTitle);
        }
        // Example: a layout with every id except wealth_item_title passes three lookups, the
        // fourth returns null, and the message names wealth_item_title.
        android.content.res.Resources res = rootView.getResources();
        java.lang.String missingId = res.getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
