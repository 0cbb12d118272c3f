/*
 * Binds the fragment_condition_selector layout, a ConstraintLayout holding two bold text views, a
 * progress view, a list, a refresh container and a selection row. inflate produces the view tree,
 * and bind resolves six children in a fixed order, stopping at the first one that is absent. It
 * then passes them to the constructor, which keeps each in a public field, so callers reach the
 * widgets through those fields and the root through getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConditionSelectorBinding implements ViewBinding {

    @NonNull
    public final MediumBoldTextView myFundList;

    @NonNull
    public final ProgressContent progressContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayoutCompat selectedLayout;

    @NonNull
    public final MediumBoldTextView selectorBtn;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order matches bind's lookup order after the root, and each argument lands in the
     * field of the same role.
     */
    public FragmentConditionSelectorBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MediumBoldTextView mediumBoldTextView, @NonNull ProgressContent progressContent2, @NonNull RecyclerView recyclerView2, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull MediumBoldTextView mediumBoldTextView2) {
        this.rootView = constraintLayout;
        this.myFundList = mediumBoldTextView;
        this.progressContent = progressContent2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = smartRefreshLayout;
        this.selectedLayout = linearLayoutCompat;
        this.selectorBtn = mediumBoldTextView2;
    }

    @NonNull
    public static FragmentConditionSelectorBinding bind(@NonNull View view) {
        // id is updated before each lookup, so on failure it still names the view that was not
        // found. Example: if selectedLayout is absent, the four earlier lookups succeed, id equals
        // R.id.selectedLayout and the exception names that id.
        int id = R.id.myFundList;
        // Each lookup casts to the declared widget type, so a view with the right id but another
        // class throws ClassCastException instead of reaching the missing-view message.
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.myFundList);
        if (mediumBoldTextView != null) {
            // progressContent and recyclerView are looked up with ids from com.hyphenate.im.R
            // rather than com.nortevio.silver.R. The layout's views must carry those ids.
            id = com.hyphenate.im.R.id.progressContent;
            ProgressContent progressContent2 = (ProgressContent) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.progressContent);
            if (progressContent2 != null) {
                id = com.hyphenate.im.R.id.recyclerView;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, com.hyphenate.im.R.id.recyclerView);
                if (recyclerView2 != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                    if (smartRefreshLayout != null) {
                        id = R.id.selectedLayout;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.selectedLayout);
                        if (linearLayoutCompat != null) {
                            id = R.id.selectorBtn;
                            MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.selectorBtn);
                            if (mediumBoldTextView2 != null) {
                                // Reached only when all six lookups succeed, and the root must
                                // itself be a ConstraintLayout.
                                return new FragmentConditionSelectorBinding((ConstraintLayout) view, mediumBoldTextView, progressContent2, recyclerView2, smartRefreshLayout, linearLayoutCompat, mediumBoldTextView2);
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to this single throw, with id naming the view that
        // stopped the chain.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentConditionSelectorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the inflated root's layout_ attributes are ignored and the caller
        // must add the view itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to the constructor, and the narrower return type
        // saves callers a cast.
        return this.rootView;
    }

    @NonNull
    public static FragmentConditionSelectorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching so that bind sees the layout root. Passing attachToParent
        // true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_condition_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
