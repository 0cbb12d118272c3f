/*
 * Connects the item_my_strategy_list_view layout to a binding whose root is a ConstraintLayout and
 * which exposes the description and name text views. inflate produces the tree and passes it to
 * bind; bind casts the root first, then requires four children, description, name, a subscribe
 * view and a tag view, and throws a NullPointerException naming the first one it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.support.widget.RenriNexTagView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyStrategyListViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvName;

    /**
     * bind passes the root for both rootLayout and rootLayout2.
     */
    public ItemMyStrategyListViewBinding(ConstraintLayout rootLayout, ConstraintLayout rootLayout2,
                                         AppCompatTextView tvDesc, AppCompatTextView tvName,
                                         ConcernView tvSubscribe, RenriNexTagView tvTag) {
        this.rootLayout = rootLayout;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemMyStrategyListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; a true attachToParent adds the root with addView and so needs a
     * non-null parent.
     */
    public static ItemMyStrategyListViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(com.nortevio.silver.R.layout.item_my_strategy_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMyStrategyListViewBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of another type throws ClassCastException
        // even when every child is present.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id is overwritten before each lookup so that, on failure, it names the view that was not
        // found.
        int id = R.id.tv_desc;
        AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDesc != null) {
            id = com.nortevio.silver.R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
                id = com.nortevio.silver.R.id.tv_subscribe;
                // The subscribe and tag children are cast to their custom view classes; a layout
                // that declares other classes at these ids fails here with ClassCastException.
                ConcernView tvSubscribe = (ConcernView) ViewBindings.findChildViewById(rootView, id);
                if (tvSubscribe != null) {
                    id = com.nortevio.silver.R.id.tv_tag;
                    RenriNexTagView tvTag = (RenriNexTagView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTag != null) {
                        return new ItemMyStrategyListViewBinding(rootLayout, rootLayout,
                                tvDesc, tvName, tvSubscribe, tvTag);
                    }
                }
            }
        }
        // Example: with tv_subscribe absent, the chain stops after tv_name, id equals
        // R.id.tv_subscribe, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
