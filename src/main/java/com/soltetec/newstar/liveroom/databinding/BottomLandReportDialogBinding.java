/*
 * Binds the bottom_land_report_dialog layout, whose root is a RelativeLayout, to typed fields for
 * its TextViews btnCancel, btnCopy and btnReport. inflate builds the view tree and passes it to
 * bind, which checks four ids in order, including ll_share_layout. bind either returns a binding
 * holding the root and the three TextViews, or throws a NullPointerException naming the first id
 * not found.
 */
package com.soltetec.newstar.liveroom.databinding;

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

import com.soltetec.newstar.liveroom.R;

public final class BottomLandReportDialogBinding implements ViewBinding {

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnCopy;

    @NonNull
    public final TextView btnReport;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Parameter order matches the lookup order in bind, after the root. The stored root is the
     * same instance that getRoot returns.
     */
    public BottomLandReportDialogBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView btnCancel, @NonNull TextView btnCopy, @NonNull TextView btnReport,
            @NonNull LinearLayout llShareLayout) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnCopy = btnCopy;
        this.btnReport = btnReport;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomLandReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and gets no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomLandReportDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false returns the layout's own root, which bind
        // needs. Attaching to parent, when asked for, is done separately with addView.
        View root = inflater.inflate(R.layout.bottom_land_report_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomLandReportDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so whichever lookup fails, the error path knows its
        // id.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_copy;
            TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_report;
            TextView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            // ll_share_layout is checked last, so a layout lacking it fails only after all three
            // TextViews were found.
            id = R.id.ll_share_layout;
            LinearLayout llShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (llShareLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a RelativeLayout and throws
            // ClassCastException otherwise.
            return new BottomLandReportDialogBinding((RelativeLayout) rootView, btnCancel, btnCopy,
                    btnReport, llShareLayout);
        }
        // The exception message carries the resource name of the first missing id rather than its
        // raw integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
