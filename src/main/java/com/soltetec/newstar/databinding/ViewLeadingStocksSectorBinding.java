/*
 * Binds the view_leading_stocks_sector layout: a ConstraintLayout root holding a
 * LeadingStockTabView and a ViewPager. inflate inflates the layout and hands the root to bind.
 * bind requires the tab view sstl and then the pager vp, throwing for the first one it cannot
 * find. Both children are exposed, the pager under the name viewPager.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.detail.plate.LeadingStockTabView;

public final class ViewLeadingStocksSectorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by the ID sstl; the field keeps that name.
     */
    @NonNull
    public final LeadingStockTabView sstl;

    /**
     * Found by the ID vp.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores vp under the name viewPager; no checks are made.
     */
    public ViewLeadingStocksSectorBinding(@NonNull ConstraintLayout rootView, @NonNull LeadingStockTabView sstl, @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.sstl = sstl;
        this.viewPager = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewLeadingStocksSectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLeadingStocksSectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching happens on request in the next
        // step.
        View root = inflater.inflate(R.layout.view_leading_stocks_sector, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent set to true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLeadingStocksSectorBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the throw names sstl or vp.
        int id = R.id.sstl;
        LeadingStockTabView sstl = (LeadingStockTabView) ViewBindings.findChildViewById(rootView, R.id.sstl);
        if (sstl != null) {
            id = R.id.vp;
            ViewPager vp = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.vp);
            if (vp != null) {
                // The root cast runs after both lookups; a root of another type throws
                // ClassCastException.
                return new ViewLeadingStocksSectorBinding((ConstraintLayout) rootView, sstl, vp);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
