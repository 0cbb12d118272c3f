/*
 * Binds fragment_md_stock_connect_main, whose root is a SmartRefreshLayout. bind checks the app
 * bar, coordinator, main linear layout, search box, title view, tab layout, search text and view
 * pager in that order. It takes the root itself by cast between the third and fourth lookups. The
 * same SmartRefreshLayout object is therefore stored as both rootView and refreshLayout. The app
 * bar, coordinator and main layout must exist for bind to succeed, but they are not kept as
 * fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMdStockConnectMainBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout searchBarBox;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final SlidingTabLayout tlShSz;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final NoScrollWrapViewPager vpShSz;

    /**
     * bind passes the cast root in both the rootView and refreshLayout positions; the layout
     * containers after it are accepted but not stored.
     */
    public FragmentMdStockConnectMainBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull AppBarLayout appbarLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LinearLayout llMainLayout,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout searchBarBox,
            @NonNull CommonTitleView titleView,
            @NonNull SlidingTabLayout tlShSz,
            @NonNull TextView tvSearch,
            @NonNull NoScrollWrapViewPager vpShSz) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.searchBarBox = searchBarBox;
        this.titleView = titleView;
        this.tlShSz = tlShSz;
        this.tvSearch = tvSearch;
        this.vpShSz = vpShSz;
    }

    @NonNull
    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMdStockConnectMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not applied
        // until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMdStockConnectMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the return value is the layout root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_md_stock_connect_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMdStockConnectMainBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first; for example, a layout lacking tl_sh_sz passes
        // appbar_layout through titleView and then reports tl_sh_sz.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.ll_main_layout;
            LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (llMainLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // children; a root of another type throws ClassCastException here.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.search_bar_box;
            RelativeLayout searchBarBox = ViewBindings.findChildViewById(rootView, id);
            if (searchBarBox == null) {
                break missingId;
            }

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tl_sh_sz;
            // The generic lookup casts at this assignment, so a view under tl_sh_sz that is not a
            // SlidingTabLayout throws ClassCastException instead of the missing-id exception.
            SlidingTabLayout tlShSz = ViewBindings.findChildViewById(rootView, id);
            if (tlShSz == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.vp_sh_sz;
            // The same rule applies to the pager: only a NoScrollWrapViewPager under vp_sh_sz
            // passes.
            NoScrollWrapViewPager vpShSz = ViewBindings.findChildViewById(rootView, id);
            if (vpShSz == null) {
                break missingId;
            }

            return new FragmentMdStockConnectMainBinding(refreshLayout,
                    appbarLayout, coordinatorLayout, llMainLayout, refreshLayout, searchBarBox,
                    titleView, tlShSz, tvSearch, vpShSz);
        }
        // The message carries the missing id in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
