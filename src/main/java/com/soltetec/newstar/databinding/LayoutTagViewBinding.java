/*
 * Binds layout_tag_view, whose root is a single AppCompatTextView with no children to look up.
 * bind null-checks and casts the root. The same text view is then exposed as both rootView and
 * tagText.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class LayoutTagViewBinding implements ViewBinding {
    public final AppCompatTextView rootView;
    /**
     * bind passes the root for both arguments, so tagText and rootView are the same object.
     * Setting text through either one changes the root.
     */
    public final AppCompatTextView tagText;

    public LayoutTagViewBinding(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = appCompatTextView;
        this.tagText = appCompatTextView2;
    }

    /**
     * A null view throws NullPointerException with the message rootView. A non-text view throws
     * ClassCastException from the cast.
     */
    public static LayoutTagViewBinding bind(View view) {
        if (view != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) view;
            return new LayoutTagViewBinding((AppCompatTextView) view, appCompatTextView);
        }
        throw new NullPointerException("rootView");
    }

    public static LayoutTagViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    /**
     * Adds to viewGroup only when attachToParent is true. viewGroup must then be non-null.
     */
    public static LayoutTagViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_tag_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any addView happens before bind, so a cast failure leaves the view attached to
        // viewGroup.
        return bind(inflate);
    }
}
