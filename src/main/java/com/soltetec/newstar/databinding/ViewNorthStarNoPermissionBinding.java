/*
 * Binds the view_north_star_no_permission layout: a LinearLayout root holding a RelativeLayout and
 * a TextView. inflate inflates the layout and hands the root to bind. bind requires
 * rlNoPermissionLayout and then tvNoPermission, throwing for the first one it cannot find. Both
 * children are exposed under shorter field names.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class ViewNorthStarNoPermissionBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by the ID rlNoPermissionLayout.
     */
    @NonNull
    public final RelativeLayout noPermissionLayout;

    /**
     * Found by the ID tvNoPermission.
     */
    @NonNull
    public final TextView noPermissionText;

    /**
     * Stores the two children under the names noPermissionLayout and noPermissionText, without
     * checks.
     */
    public ViewNorthStarNoPermissionBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlNoPermissionLayout, @NonNull TextView tvNoPermission) {
        this.rootView = rootView;
        this.noPermissionLayout = rlNoPermissionLayout;
        this.noPermissionText = tvNoPermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNorthStarNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNorthStarNoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides LayoutParams; attaching is done separately below.
        View root = inflater.inflate(R.layout.view_north_star_no_permission, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNorthStarNoPermissionBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so the throw can report which one was missing.
        int id = R.id.rlNoPermissionLayout;
        RelativeLayout rlNoPermissionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlNoPermissionLayout);
        if (rlNoPermissionLayout != null) {
            id = R.id.tvNoPermission;
            TextView tvNoPermission = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNoPermission);
            if (tvNoPermission != null) {
                // The LinearLayout cast runs only after both children are found.
                return new ViewNorthStarNoPermissionBinding((LinearLayout) rootView, rlNoPermissionLayout, tvNoPermission);
            }
        }
        // The message names rlNoPermissionLayout if it is missing, and tvNoPermission otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
