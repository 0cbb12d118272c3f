/*
 * Binds the dialog_live_welfare_land layout, whose root is a LinearLayout, to the same ten fields
 * that the dialog_live_welfare binding holds. inflate builds the tree and forwards its root to
 * bind. bind first looks up clParent, then casts the root itself to LinearLayout as llRoot, and
 * then checks the remaining ids in order. A missing id ends the process with a
 * NullPointerException naming it, and a root of the wrong type ends it with a ClassCastException.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.liveroom.R;

public final class DialogLiveWelfareLandBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llNum;

    @NonNull
    public final ProgressBar pgTime;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView rvWelfare;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvDiffTime;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * Takes clParent, llRoot and llDes in addition to the views stored as fields. Argument order
     * matches the order in which bind obtains them.
     */
    public DialogLiveWelfareLandBinding(@NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout clParent, @NonNull LinearLayout llRoot,
            @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llDes,
            @NonNull LinearLayout llNum, @NonNull ProgressBar pgTime,
            @NonNull RecyclerView rvWelfare, @NonNull TextView tvDes, @NonNull TextView tvDiffTime,
            @NonNull TextView tvNum, @NonNull TextView tvTime,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.llNum = llNum;
        this.pgTime = pgTime;
        this.rvWelfare = rvWelfare;
        this.tvDes = tvDes;
        this.tvDiffTime = tvDiffTime;
        this.tvNum = tvNum;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLiveWelfareLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveWelfareLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's own LinearLayout root as the return value for bind. A requested
        // attachment happens on the next lines through addView.
        View root = inflater.inflate(R.layout.dialog_live_welfare_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveWelfareLandBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so breaking out of this block carries
        // the failing id to the error path.
        missingId: {
            // clParent is checked before the root cast. A layout missing clParent therefore throws
            // the NullPointerException even if its root is not a LinearLayout.
            id = R.id.clParent;
            ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
            if (clParent == null) {
                break missingId;
            }

            // llRoot is the root itself, obtained by cast rather than by lookup, so it can never
            // be reported as missing. A root that is not a LinearLayout throws ClassCastException
            // here, before ivClose is checked.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // llDes is required for a successful bind, in the same way as the views that become
            // fields.
            id = R.id.llDes;
            LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
            if (llDes == null) {
                break missingId;
            }

            id = R.id.llNum;
            LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
            if (llNum == null) {
                break missingId;
            }

            id = R.id.pgTime;
            ProgressBar pgTime = ViewBindings.findChildViewById(rootView, id);
            if (pgTime == null) {
                break missingId;
            }

            // rvWelfare needs an adapter and layout manager from the caller before it displays
            // anything.
            id = R.id.rvWelfare;
            RecyclerView rvWelfare = ViewBindings.findChildViewById(rootView, id);
            if (rvWelfare == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvDiffTime;
            TextView tvDiffTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDiffTime == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // tvTitle is looked up last, so reaching the constructor call means all eleven id
            // lookups succeeded.
            id = R.id.tvTitle;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and llRoot passed here are the same object. The first cast repeats the one
            // already done when llRoot was obtained.
            return new DialogLiveWelfareLandBinding((LinearLayout) rootView, clParent, llRoot,
                    ivClose, llDes, llNum, pgTime, rvWelfare, tvDes, tvDiffTime, tvNum, tvTime,
                    tvTitle);
        }
        // For example, a layout without pgTime but with every earlier view fails here with a
        // message ending in id/pgTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
