/*
 * Binds a screen whose ConstraintLayout root holds a fragment container, a status bar view and a
 * title bar. inflate creates the tree from activity_hk_capital_flow_plate and passes it to bind.
 * bind resolves the three children by id and throws with the resource name of the first one not
 * found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.StatusBarView;

public final class ActivityHkCapitalFlowPlateBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Reached from bind only after all three lookups succeed. The root and the two children it
     * keeps become public final fields.
     */
    public ActivityHkCapitalFlowPlateBinding(@NonNull ConstraintLayout root, @NonNull FragmentContainerView fragmentContainer, @NonNull StatusBarView statusBarView, @NonNull TitleBar titleBar) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }

  @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityHkCapitalFlowPlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHkCapitalFlowPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, comes back. When attachment is
        // requested below, parent must not be null.
        View root = inflater.inflate(R.layout.activity_hk_capital_flow_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHkCapitalFlowPlateBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup in the order fragmentContainer, statusBarView, titleBar. On
        // a break, id still holds the view that was missing, and the code after the block reports
        // it.
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // findChildViewById skips the root itself, so the root is cast instead; a root that is
            // not a ConstraintLayout throws ClassCastException here.
            return new ActivityHkCapitalFlowPlateBinding((ConstraintLayout) rootView, fragmentContainer, statusBarView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
