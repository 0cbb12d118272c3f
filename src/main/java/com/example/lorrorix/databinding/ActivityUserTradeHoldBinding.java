/*
 * Holds the activity_user_trade_hold layout: the inflate overloads create the tree and hand it to
 * bind, which finds the fragmentLayout container and pairs it with the ConstraintLayout root. The
 * field fragmentContainer is filled from R.id.fragmentLayout, not from an id of that name.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;

public final class ActivityUserTradeHoldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public ActivityUserTradeHoldBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    @NonNull
    public static ActivityUserTradeHoldBinding bind(@NonNull View view) {
        // If no descendant has R.id.fragmentLayout, the return is skipped and a
        // NullPointerException is thrown carrying that id's full resource name.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentLayout);
        if (fragmentContainerView != null) {
            return new ActivityUserTradeHoldBinding((ConstraintLayout) view, fragmentContainerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragmentLayout)));
    }

    @NonNull
    public static ActivityUserTradeHoldBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityUserTradeHoldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is not attached here; when attachToParent is true it is added with addView,
        // which needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_user_trade_hold, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
