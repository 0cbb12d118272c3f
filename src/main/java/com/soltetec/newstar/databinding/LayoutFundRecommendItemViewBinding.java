/*
 * Binds the views of the fund recommendation item layout to final, typed fields so callers can
 * reach them without their own id lookups. The inflate overloads build the view tree from the
 * layout resource, optionally add it to a parent, and pass its root to bind. bind finds twelve
 * children by id beneath the root, casts the root to ConstraintLayout and hands everything to the
 * constructor. If any child is absent, no binding is returned: bind throws a NullPointerException
 * naming the first id it could not find. Once built, getRoot returns exactly the root that was
 * bound.
 */
package com.soltetec.newstar.databinding;

import com.nortevio.silver.R;

public final class LayoutFundRecommendItemViewBinding implements androidx.viewbinding.ViewBinding {


    /**
     * Top view of the inflated layout and the value of getRoot; every other field is a view that
     * bind found beneath it.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.view.View recommendItemDivider;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.MediumBoldTextView recommendItemFundName;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.MediumBoldTextView recommendItemNewsContent;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView recommendItemQuoteTitle;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView recommendItemRecommendTime;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView recommendItemResearchTime;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.DinMediumCompatTextView recommendItemFundCode;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.module.fund.view.FundLabelView recommendItemLabels;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView recommendItemNewsIv;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout recommendItemPeriodChangedContainer;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.base.support.widget.DinMediumCompatTextView recommendItemQuoteChanged;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout recommendItemTimeContainer;

    /**
     * Stores the views as given, with no checks of its own. Parameters run in alphabetical order,
     * not field order, and bind passes them in that order. Several share a type, such as the three
     * AppCompatTextView title and time views, so swapping two of them still compiles but puts the
     * wrong view in a field.
     */
    public LayoutFundRecommendItemViewBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                               @androidx.annotation.NonNull android.view.View recommendItemDivider,
                                               @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.DinMediumCompatTextView recommendItemFundCode,
                                               @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView recommendItemFundName,
                                               @androidx.annotation.NonNull com.soltetec.newstar.module.fund.view.FundLabelView recommendItemLabels,
                                               @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView recommendItemNewsContent,
                                               @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView recommendItemNewsIv,
                                               @androidx.annotation.NonNull android.widget.LinearLayout recommendItemPeriodChangedContainer,
                                               @androidx.annotation.NonNull com.soltetec.newstar.base.support.widget.DinMediumCompatTextView recommendItemQuoteChanged,
                                               @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView recommendItemQuoteTitle, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView recommendItemRecommendTime, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView recommendItemResearchTime, @androidx.annotation.NonNull android.widget.LinearLayout recommendItemTimeContainer) {
        this.rootView = rootView;
        this.recommendItemDivider = recommendItemDivider;
        this.recommendItemFundName = recommendItemFundName;
        this.recommendItemNewsContent = recommendItemNewsContent;
        this.recommendItemQuoteTitle = recommendItemQuoteTitle;
        this.recommendItemRecommendTime = recommendItemRecommendTime;
        this.recommendItemResearchTime = recommendItemResearchTime;
        this.recommendItemFundCode = recommendItemFundCode;
        this.recommendItemLabels = recommendItemLabels;
        this.recommendItemNewsIv = recommendItemNewsIv;
        this.recommendItemPeriodChangedContainer = recommendItemPeriodChangedContainer;
        this.recommendItemQuoteChanged = recommendItemQuoteChanged;
        this.recommendItemTimeContainer = recommendItemTimeContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes yield no
     * LayoutParams until the caller adds getRoot() to a container itself.
     */
    @androidx.annotation.NonNull
    public static LayoutFundRecommendItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutFundRecommendItemViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent is still used to build
        // LayoutParams that match it, and attaching is left to the addView below.
        android.view.View root = inflater.inflate(R.layout.layout_fund_recommend_item_view, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly. The root is added before bind runs, so if a child is missing, bind throws with
        // the view already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root, never parent, so the lookups search only the inflated layout
        // even after it has been added to parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutFundRecommendItemViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each child view; break out on the first one missing.
        int id;
        // A break jumps past the return to the throw below, with id still holding the id whose
        // lookup failed. The return is reached only when all twelve lookups succeed.
        missingId: {
            id = R.id.recommend_item_divider;
            // findChildViewById searches the views beneath rootView and gives null when none has
            // this id. Its result is cast to the declared variable type at the assignment, so a
            // view of another class under this id throws ClassCastException here.
            android.view.View recommendItemDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemDivider == null) {
                break missingId;
            }

            // Example: if only recommend_item_fund_code is missing, the divider lookup succeeds
            // and this one returns null. The break leaves id set to R.id.recommend_item_fund_code,
            // and the message ends with that id's resource name.
            id = R.id.recommend_item_fund_code;
            com.soltetec.newstar.base.support.widget.DinMediumCompatTextView recommendItemFundCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemFundCode == null) {
                break missingId;
            }

            id = R.id.recommend_item_fund_name;
            com.soltetec.newstar.base.support.widget.MediumBoldTextView recommendItemFundName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemFundName == null) {
                break missingId;
            }

            id = R.id.recommend_item_labels;
            com.soltetec.newstar.module.fund.view.FundLabelView recommendItemLabels = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemLabels == null) {
                break missingId;
            }

            id = R.id.recommend_item_news_content;
            com.soltetec.newstar.base.support.widget.MediumBoldTextView recommendItemNewsContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemNewsContent == null) {
                break missingId;
            }

            id = R.id.recommend_item_news_iv;
            androidx.appcompat.widget.AppCompatImageView recommendItemNewsIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemNewsIv == null) {
                break missingId;
            }

            id = R.id.recommend_item_period_changed_container;
            android.widget.LinearLayout recommendItemPeriodChangedContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemPeriodChangedContainer == null) {
                break missingId;
            }

            id = R.id.recommend_item_quote_changed;
            com.soltetec.newstar.base.support.widget.DinMediumCompatTextView recommendItemQuoteChanged = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemQuoteChanged == null) {
                break missingId;
            }

            id = R.id.recommend_item_quote_title;
            androidx.appcompat.widget.AppCompatTextView recommendItemQuoteTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemQuoteTitle == null) {
                break missingId;
            }

            id = R.id.recommend_item_recommend_time;
            androidx.appcompat.widget.AppCompatTextView recommendItemRecommendTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemRecommendTime == null) {
                break missingId;
            }

            id = R.id.recommend_item_research_time;
            androidx.appcompat.widget.AppCompatTextView recommendItemResearchTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemResearchTime == null) {
                break missingId;
            }

            id = R.id.recommend_item_time_container;
            android.widget.LinearLayout recommendItemTimeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendItemTimeContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top view is not a ConstraintLayout. The
            // arguments follow the constructor's alphabetical order.
            return new LayoutFundRecommendItemViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    recommendItemDivider, recommendItemFundCode, recommendItemFundName, recommendItemLabels,
                    recommendItemNewsContent, recommendItemNewsIv, recommendItemPeriodChangedContainer,
                    recommendItemQuoteChanged, recommendItemQuoteTitle, recommendItemRecommendTime,
                    recommendItemResearchTime, recommendItemTimeContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the error shows the id in readable form rather than as a
        // number.
        android.content.res.Resources res = rootView.getResources();
        java.lang.String missingId = res.getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
