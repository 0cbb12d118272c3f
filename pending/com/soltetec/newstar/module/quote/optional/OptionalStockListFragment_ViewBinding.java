/*
 * Binds views for OptionalStockListFragment under ButterKnife: the constructor finds the four
 * required views in the inflated layout, each id taken from the same R class its @BindView
 * annotation names, and stores them in the fragment's fields. unbind clears those fields once. A
 * missing or mistyped view makes findRequiredViewAsType throw when binding.
 */
package com.soltetec.newstar.module.quote.optional;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.lorneza.trade.R;
import com.soltetec.newstar.support.widget.LoginFootBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OptionalStockListFragment_ViewBinding implements Unbinder {
    private OptionalStockListFragment fragment;

    public OptionalStockListFragment_ViewBinding(OptionalStockListFragment fragment, View source) {
        this.fragment = fragment;
        // title_bar comes from the imported R class, the other ids from fully qualified ones, so
        // each lookup matches its annotation.
        fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        fragment.tipLoginBanner = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.lfb_tip_login_container, "field 'tipLoginBanner'", LoginFootBanner.class);
        fragment.magicIndicator = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.mi, "field 'magicIndicator'", MagicIndicator.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.vp, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OptionalStockListFragment target = fragment;
        // A second unbind throws because the fragment reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.titleBar = null;
        target.tipLoginBanner = null;
        target.magicIndicator = null;
        target.viewPager = null;

    }
}
