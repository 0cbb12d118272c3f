/*
 * Binds the fragment_security_company layout and exposes a DtTabLayout and a NoScrollWrapViewPager
 * found beneath its root. inflate builds the tree and passes it to bind. bind looks up the tab
 * layout first and then the pager, and stops at the first one that is absent. The tab layout and
 * pager sit side by side as fields, so code that links them reads both from one instance.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View holder for fragment_security_company. The root itself is a ProgressContent from
 * com.nortevio.appframework.widget, so getRoot returns that type.
 */
public final class FragmentSecurityCompanyBinding implements ViewBinding {
    @NonNull
    public final ProgressContent rootView;

    @NonNull
    public final DtTabLayout tabLayout;

    @NonNull
    public final NoScrollWrapViewPager viewPager;

    /**
     * Assigns the views without checks; bind is the path that guarantees they are non-null.
     */
    public FragmentSecurityCompanyBinding(@NonNull ProgressContent rootView,
                                          @NonNull DtTabLayout tabLayout, @NonNull NoScrollWrapViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ProgressContent getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecurityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecurityCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; any attaching is done by the following
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_security_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecurityCompanyBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one falls through to the error below.
        int id;
        // Only two children are required, and their order decides which id the error reports when
        // both are missing: tabLayout.
        missingId: {
            id = R.id.tabLayout;
            DtTabLayout tabLayout = (DtTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The pager id comes from com.hyphenate.im.R, while the tab layout id comes from the
            // app's own R class.
            id = com.hyphenate.im.R.id.viewPager;
            NoScrollWrapViewPager viewPager = (NoScrollWrapViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a root that is not a
            // ProgressContent throws ClassCastException instead of reaching the missing-view
            // error.
            return new FragmentSecurityCompanyBinding((ProgressContent) rootView, tabLayout, viewPager);
        }
        // id still holds the constant of the failed lookup, so a layout without the pager reports
        // the viewPager resource name even though tabLayout was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
