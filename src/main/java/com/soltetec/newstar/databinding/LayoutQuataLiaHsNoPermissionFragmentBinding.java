/*
 * Binds layout_ai_radar_hs_no_permission_fragment, giving typed access to its title, list and
 * signal text view. inflate creates the tree, and bind verifies the three children in order before
 * constructing the binding. If any is missing, it throws with the first missing view's resource
 * name.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutQuataLiaHsNoPermissionFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CommonTitleView radarNoTitle;
    @NonNull
    public final RecyclerView radarRecyclerView;
    @NonNull
    public final TextView radarViewStockSignal;

    /**
     * All three children are required and final, so a built binding never holds a null view.
     */
    public LayoutQuataLiaHsNoPermissionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleView radarNoTitle, @NonNull RecyclerView radarRecyclerView, @NonNull TextView radarViewStockSignal) {
        this.rootView = rootView;
        this.radarNoTitle = radarNoTitle;
        this.radarRecyclerView = radarRecyclerView;
        this.radarViewStockSignal = radarViewStockSignal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutQuataLiaHsNoPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQuataLiaHsNoPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. addView attaches the root on request, so parent
        // must be non-null then.
        View root = inflater.inflate(R.layout.layout_ai_radar_hs_no_permission_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuataLiaHsNoPermissionFragmentBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run radar_no_title, radar_recycler_view, radar_view_stock_signal. With the title
        // present but no list, id stays at radar_recycler_view for the message.
        int id = R.id.radar_no_title;
        CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, R.id.radar_no_title);
        if (commonTitleView != null) {
            id = R.id.radar_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.radar_recycler_view);
            if (recyclerView != null) {
                id = R.id.radar_view_stock_signal;
                // Reached only after the title and list were both found.
                TextView textView = ViewBindings.findChildViewById(rootView, R.id.radar_view_stock_signal);
                if (textView != null) {
                    // Casting to ConstraintLayout throws ClassCastException for any other root
                    // type.
                    return new LayoutQuataLiaHsNoPermissionFragmentBinding((ConstraintLayout) rootView, commonTitleView, recyclerView, textView);
                }
            }
        }
        // getResourceName gives the package:id/name form carried by the exception.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
