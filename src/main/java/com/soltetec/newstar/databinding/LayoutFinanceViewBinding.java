/*
 * Wraps a layout whose only bound view is its ConstraintLayout root; inflate builds it and bind
 * just checks for null and casts, looking up no children.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class LayoutFinanceViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public LayoutFinanceViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view throws NullPointerException with the message rootView; a non-null view of
     * another type throws ClassCastException.
     */
    public static LayoutFinanceViewBinding bind(View view) {
        if (view != null) {
            return new LayoutFinanceViewBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutFinanceViewBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching; the caller places getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot stays false so the inflated root, not viewGroup, is returned. attachToParent true needs a
     * non-null viewGroup.
     */
    public static LayoutFinanceViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_finance_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
