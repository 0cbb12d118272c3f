/*
 * Binds the stock_pool_list_label_layout layout to typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent when asked, and hands the root to bind. bind looks
 * up the label container and then the horizontal scroll view beneath that root. The resulting
 * instance holds the root LinearLayout and those two children. bind throws as soon as a lookup
 * fails, naming the missing ID.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

/**
 * The fields are final and assigned once in the constructor, so a binding always refers to the
 * views found when it was built.
 */
public final class RenriNexListLabelLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final NewHorizontalScrollView scrollView;

    public RenriNexListLabelLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull NewHorizontalScrollView newHorizontalScrollView) {
        this.rootView = linearLayout;
        this.labelLayout = linearLayout2;
        this.scrollView = newHorizontalScrollView;
    }

    @NonNull
    public static RenriNexListLabelLayoutBinding bind(@NonNull View view) {
        // id starts as the first lookup's ID, so the exception below names labelLayout when that
        // child is absent and the scroll view is never searched.
        int id = R.id.labelLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.labelLayout);
        if (linearLayout != null) {
            // The scroll view ID comes from com.lorneza.data.R; the lookup only succeeds when that
            // constant matches the ID assigned in this layout.
            id = com.lorneza.data.R.id.scrollView;
            NewHorizontalScrollView newHorizontalScrollView = (NewHorizontalScrollView) ViewBindings.findChildViewById(view, com.lorneza.data.R.id.scrollView);
            if (newHorizontalScrollView != null) {
                // The root itself must be a LinearLayout. Any other root type fails here with
                // ClassCastException, even though both children were found.
                return new RenriNexListLabelLayoutBinding((LinearLayout) view, linearLayout, newHorizontalScrollView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RenriNexListLabelLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attachment, so the inflated root gets no layout
        // params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RenriNexListLabelLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here. The parent, when given, only supplies layout params, and
        // attaching is done explicitly below so both paths reach bind the same way.
        View inflate = layoutInflater.inflate(R.layout.stock_pool_list_label_layout, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
