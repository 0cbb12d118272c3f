/*
 * Binds the fund recommendation screen layout, exposing its list and title bar as final, typed
 * fields beside the ConstraintLayout root. inflate builds the tree from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind finds both children by id and
 * constructs the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.soltetec.newstar.databinding;

import com.nortevio.silver.R;

public final class LayoutFundRecommendViewBinding implements androidx.viewbinding.ViewBinding {


    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendList;

    @androidx.annotation.NonNull
    public final com.soltetec.newstar.support.widget.CommonTitleView titleBar;

    public LayoutFundRecommendViewBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                           @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recommendList,
                                           @androidx.annotation.NonNull com.soltetec.newstar.support.widget.CommonTitleView titleBar) {
        this.rootView = rootView;
        this.recommendList = recommendList;
        this.titleBar = titleBar;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutFundRecommendViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutFundRecommendViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, never by the inflater. parent must be non-null
        // when attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.layout_fund_recommend_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutFundRecommendViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Look up each child view; break out on the first one missing.
        int id;
        missingId: {
            // The ids are fund_recommend_list and fund_recommend_title_bar, while the fields are
            // recommendList and titleBar, so a field name does not give its id.
            id = R.id.fund_recommend_list;
            androidx.recyclerview.widget.RecyclerView recommendList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendList == null) {
                break missingId;
            }

            id = R.id.fund_recommend_title_bar;
            com.soltetec.newstar.support.widget.CommonTitleView titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new LayoutFundRecommendViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    recommendList, titleBar);
        }
        // Reached only through a break. If the list is found but the title bar is not, id holds
        // R.id.fund_recommend_title_bar and the message names that resource.
        android.content.res.Resources res = rootView.getResources();
        java.lang.String missingId = res.getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
