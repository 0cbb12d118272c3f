/*
 * Binds the delegate_see_info layout, a LinearLayout root holding a title view and a RecyclerView,
 * which it exposes as cvNews and rvNews. inflate builds the view and passes it to bind. bind looks
 * up both children in a fixed order and throws if either is missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateSeeInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CommonTitleView cvNews;
    /**
     * Nothing in this binding sets an adapter or a layout manager on it; those are left to the
     * caller.
     */
    @NonNull
    public final RecyclerView rvNews;

    public DelegateSeeInfoBinding(@NonNull LinearLayout linearLayout, @NonNull CommonTitleView commonTitleView, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.cvNews = commonTitleView;
        this.rvNews = recyclerView;
    }

    /**
     * cv_news is checked before rv_news, so if both are missing the message names only cv_news.
     * The root is cast to LinearLayout last, after both lookups succeed.
     */
    @NonNull
    public static DelegateSeeInfoBinding bind(@NonNull View view) {
        // id names the lookup in progress, so the exception reports the first missing id.
        int id = R.id.cv_news;
        CommonTitleView commonTitleView = (CommonTitleView) ViewBindings.findChildViewById(view, R.id.cv_news);
        if (commonTitleView != null) {
            id = R.id.rv_news;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_news);
            if (recyclerView != null) {
                return new DelegateSeeInfoBinding((LinearLayout) view, commonTitleView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes no parent and false, so the returned root is detached and carries no layout params
     * generated from a parent.
     */
    @NonNull
    public static DelegateSeeInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DelegateSeeInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it after
        // inflating unattached.
        View inflate = layoutInflater.inflate(R.layout.delegate_see_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // addView comes before bind, so if bind throws while attachToParent is true, the view is
        // already attached.
        return bind(inflate);
    }
}
