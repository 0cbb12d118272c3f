/*
 * Binds the bottom_comment_report layout, a ConstraintLayout root holding three TextViews and a
 * plain View, to typed fields. Both inflate methods funnel into bind, and bind can also be used on
 * a root inflated elsewhere. bind looks up the four children in order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.liveroom.R;

public final class BottomCommentReportBinding implements ViewBinding {

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnCopy;

    @NonNull
    public final TextView btnReport;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View vLine;

    /**
     * Stores the root and the four children exactly as given. bind is the usual caller and has
     * already checked each of them for null.
     */
    public BottomCommentReportBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btnCancel, @NonNull TextView btnCopy, @NonNull TextView btnReport, @NonNull View vLine) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnCopy = btnCopy;
        this.btnReport = btnReport;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is neither attached nor given layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomCommentReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachment is requested, it happens just below
        // with addView, once the whole view tree exists.
        View root = inflater.inflate(R.layout.bottom_comment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomCommentReportBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight past the constructor call to the
        // error path, while id keeps the failing value.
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

            // vLine is fetched as a plain View, so a view of any type carrying this id satisfies
            // the lookup.
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // This cast requires the layout's top view to be a ConstraintLayout.
            return new BottomCommentReportBinding((ConstraintLayout) rootView, btnCancel, btnCopy,
                    btnReport, vLine);
        }
        // For example, a layout without btn_copy fails here with a message ending in id/btn_copy,
        // because only btn_cancel was found before it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
