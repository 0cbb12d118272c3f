/*
 * Binds layout_ai_radar_hs_have_permission_fragment, exposing two RadarPermissionListView pools, a
 * SignalRadarContainerView and a CommonTitleView. inflate builds the tree, and bind checks the
 * four children in a fixed order. It builds the binding only when all exist, and otherwise throws
 * with the first missing view's name.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quatalia.hsquote.permissioned.RadarPermissionListView;
import com.soltetec.newstar.module.quote.quatalia.view.SignalRadarContainerView;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutQuataLiaHsHavePermissionFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RadarPermissionListView radarPermissionObservePool;
    @NonNull
    public final SignalRadarContainerView radarPermissionSignal;
    @NonNull
    public final RadarPermissionListView radarPermissionSignalPool;
    @NonNull
    public final CommonTitleView radarPermissionTitle;

    /**
     * The observe pool and signal pool share a type, so swapping those two arguments would still
     * compile but wire each field to the other list.
     */
    public LayoutQuataLiaHsHavePermissionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RadarPermissionListView radarPermissionObservePool, @NonNull SignalRadarContainerView radarPermissionSignal, @NonNull RadarPermissionListView radarPermissionSignalPool, @NonNull CommonTitleView radarPermissionTitle) {
        this.rootView = rootView;
        this.radarPermissionObservePool = radarPermissionObservePool;
        this.radarPermissionSignal = radarPermissionSignal;
        this.radarPermissionSignalPool = radarPermissionSignalPool;
        this.radarPermissionTitle = radarPermissionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutQuataLiaHsHavePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQuataLiaHsHavePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only provides layout params. addView does the
        // attach and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ai_radar_hs_have_permission_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuataLiaHsHavePermissionFragmentBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookup order is observe pool, signal, signal pool, title, and id moves ahead of each
        // lookup. A root with only the observe pool therefore reports radar_permission_signal.
        int id = R.id.radar_permission_observe_pool;
        RadarPermissionListView radarPermissionListView = ViewBindings.findChildViewById(rootView, R.id.radar_permission_observe_pool);
        if (radarPermissionListView != null) {
            id = R.id.radar_permission_signal;
            SignalRadarContainerView signalRadarContainerView = ViewBindings.findChildViewById(rootView, R.id.radar_permission_signal);
            if (signalRadarContainerView != null) {
                id = R.id.radar_permission_signal_pool;
                // This second list is found by radar_permission_signal_pool and must land in the
                // signal pool slot, matching the constructor's parameter order.
                RadarPermissionListView radarPermissionListView2 = ViewBindings.findChildViewById(rootView, R.id.radar_permission_signal_pool);
                if (radarPermissionListView2 != null) {
                    id = R.id.radar_permission_title;
                    // The title is checked last, so it is reported only when the other three views
                    // were all found.
                    CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, R.id.radar_permission_title);
                    if (commonTitleView != null) {
                        // The root must be a ConstraintLayout, otherwise the cast throws
                        // ClassCastException.
                        return new LayoutQuataLiaHsHavePermissionFragmentBinding((ConstraintLayout) rootView, radarPermissionListView, signalRadarContainerView, radarPermissionListView2, commonTitleView);
                    }
                }
            }
        }
        // The message shows the resource's package:id/name form.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
