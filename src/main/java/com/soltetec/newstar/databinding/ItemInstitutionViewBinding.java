/*
 * Binds the item_institution_view layout, whose root must be a ConstraintLayout, by inflating it
 * and looking up three required children: the price, stock name and tag views. A missing child
 * ends bind with a NullPointerException naming the first absent id; the stock name and tag views
 * are exposed as fields next to the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInstitutionViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MediumBoldTextView tvStockName;
    public final AppCompatTextView tvTag;

    public ItemInstitutionViewBinding(ConstraintLayout rootLayout, FontTextView tvPrice,
                                      MediumBoldTextView tvStockName, AppCompatTextView tvTag) {
        this.rootLayout = rootLayout;
        this.tvStockName = tvStockName;
        this.tvTag = tvTag;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemInstitutionViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView; otherwise the parent only
     * supplies layout params, since inflation itself never attaches.
     */
    public static ItemInstitutionViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.nortevio.silver.R.layout.item_institution_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run price, stock name, then tag; the root is cast only after all three succeed, so a
     * wrong root type shows up as ClassCastException at the return.
     */
    public static ItemInstitutionViewBinding bind(View rootView) {
        // id is overwritten before each lookup so that, on failure, it names the view that was not
        // found.
        int id = R.id.tv_price;
        FontTextView tvPrice = (FontTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPrice != null) {
            id = com.nortevio.silver.R.id.tv_stock_name;
            MediumBoldTextView tvStockName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStockName != null) {
                id = com.nortevio.silver.R.id.tv_tag;
                AppCompatTextView tvTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTag != null) {
                    return new ItemInstitutionViewBinding((ConstraintLayout) rootView, tvPrice,
                            tvStockName, tvTag);
                }
            }
        }
        // id holds the last id tried, for example R.id.tv_tag when only the tag view is missing,
        // so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
