/*
 * Ties SearchHomeFragment's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each id in source and assigns it, and the lookup throws if a view is
 * missing or has the wrong type. unbind sets every bound field to null and must run only once.
 */
package com.soltetec.newstar.module.search.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.search.history.SearchHistoryView;
import com.soltetec.newstar.module.search.serachfind.SearchFindView;

public class SearchHomeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    public SearchHomeFragment target;

    public SearchHomeFragment_ViewBinding(SearchHomeFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the exception message when the lookup fails.
        target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'rlClear'", MediumBoldTextView.class);
        target.ivAdImg = Utils.findRequiredViewAsType(source, R.id.iv_ad_img, "field 'ivAdImg'", ImageView.class);
        target.emptyChoose = Utils.findRequiredViewAsType(source, R.id.empty_choose, "field 'emptyChoose'", FrameLayout.class);
        target.mSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'mSearchHistoryView'", SearchHistoryView.class);
        target.mSearchFindView = Utils.findRequiredViewAsType(source, R.id.search_find_view, "field 'mSearchFindView'", SearchFindView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.quoteTitleBar = Utils.findRequiredViewAsType(source, R.id.quote_title_bar, "field 'quoteTitleBar'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SearchHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind call hit the exception
        // above.
        this.target = null;

        target.rlClear = null;
        target.ivAdImg = null;
        target.emptyChoose = null;
        target.mSearchHistoryView = null;
        target.mSearchFindView = null;
        target.tvText = null;
        target.quoteTitleBar = null;
        target.viewPager = null;
    }
}
