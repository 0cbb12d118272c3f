/*
 * Binds the view_leading_stock_tab layout: a LinearLayout root holding three BrandButtonView
 * children, btLeft, btMiddle and btRight. inflate inflates the layout and hands the root to bind.
 * bind looks the buttons up from left to right and builds the binding only when all three exist;
 * otherwise it throws naming the first one missing. Each button is exposed as a field with the
 * same name as its ID.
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
import com.soltetec.newstar.base.support.BrandButtonView;

public final class ViewLeadingStockTabBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BrandButtonView btLeft;

    @NonNull
    public final BrandButtonView btMiddle;

    @NonNull
    public final BrandButtonView btRight;

    /**
     * Stores the three buttons in the order left, middle, right, without checks.
     */
    public ViewLeadingStockTabBinding(@NonNull LinearLayout rootView, @NonNull BrandButtonView btLeft, @NonNull BrandButtonView btMiddle, @NonNull BrandButtonView btRight) {
        this.rootView = rootView;
        this.btLeft = btLeft;
        this.btMiddle = btMiddle;
        this.btRight = btRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewLeadingStockTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLeadingStockTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies LayoutParams only; it is not attached yet.
        View root = inflater.inflate(R.layout.view_leading_stock_tab, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLeadingStockTabBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so it always names the button being searched for. For
        // example, if btLeft and btMiddle are found but btRight is missing, id is R.id.btRight and
        // the message names btRight.
        int id = R.id.btLeft;
        BrandButtonView leftView = (BrandButtonView) ViewBindings.findChildViewById(rootView, R.id.btLeft);
        if (leftView != null) {
            id = R.id.btMiddle;
            BrandButtonView middleView = (BrandButtonView) ViewBindings.findChildViewById(rootView, R.id.btMiddle);
            if (middleView != null) {
                id = R.id.btRight;
                BrandButtonView rightView = (BrandButtonView) ViewBindings.findChildViewById(rootView, R.id.btRight);
                if (rightView != null) {
                    // The LinearLayout cast happens only after all three buttons are found.
                    return new ViewLeadingStockTabBinding((LinearLayout) rootView, leftView, middleView, rightView);
                }
            }
        }
        // Reached when any button lookup returned null; getResourceName converts the numeric id
        // into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
