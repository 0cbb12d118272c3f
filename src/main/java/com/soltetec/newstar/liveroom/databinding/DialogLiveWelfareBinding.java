/*
 * Binds the dialog_live_welfare layout, a ConstraintLayout root, to ten typed fields. These
 * include a close image, a ProgressBar, a RecyclerView, a title and several text views. Both
 * inflate methods build the tree and hand the root to bind, which can also be called on a tree
 * inflated elsewhere. bind checks eleven ids in a fixed order, llDes among them, and constructs
 * the binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * id that failed.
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

public final class DialogLiveWelfareBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llNum;

    @NonNull
    public final ProgressBar pgTime;

    @NonNull
    public final ConstraintLayout rootLayout;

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
     * Parameter order mirrors the lookup order in bind, with the root first. Every value passed is
     * expected to be non-null, and the constructor itself checks nothing.
     */
    public DialogLiveWelfareBinding(@NonNull ConstraintLayout rootLayout,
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
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLiveWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, lets the inflater produce suitable layout params for the root,
        // while false keeps the root itself as the return value. Attachment, when requested,
        // happens below via addView.
        View root = inflater.inflate(R.layout.dialog_live_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveWelfareBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before searching. A failed lookup breaks out of the labelled
        // block with id still set, which gives the error path its message.
        int id;
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // llDes must be found for bind to succeed. Its absence fails the bind just like any
            // field-backed view.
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

            // pgTime is typed as ProgressBar, so callers can set progress on it directly.
            id = R.id.pgTime;
            ProgressBar pgTime = ViewBindings.findChildViewById(rootView, id);
            if (pgTime == null) {
                break missingId;
            }

            // rvWelfare is a RecyclerView, so an adapter and layout manager still have to be
            // supplied by the caller before it shows anything.
            id = R.id.rvWelfare;
            RecyclerView rvWelfare = ViewBindings.findChildViewById(rootView, id);
            if (rvWelfare == null) {
                break missingId;
            }

            // Here tvDes is a plain TextView, unlike the MediumBoldTextView field of the same name
            // in the dialog_live_close binding.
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

            // tvTitle is the last lookup. If it fails, all ten earlier views were found, and the
            // message names only tvTitle.
            id = R.id.tvTitle;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeeded. The cast throws ClassCastException
            // unless the root is a ConstraintLayout.
            return new DialogLiveWelfareBinding((ConstraintLayout) rootView, ivClose, llDes, llNum,
                    pgTime, rvWelfare, tvDes, tvDiffTime, tvNum, tvTime, tvTitle);
        }
        // For example, if tvNum and tvTime are both missing, the break happens at tvNum, so only
        // that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
