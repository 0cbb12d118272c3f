/*
 * Binds the views of the activity_comment_report layout to typed fields, so callers do not need
 * repeated findViewById calls. Both inflate methods end in bind, and a caller with an already
 * inflated root can call bind directly. bind looks up each required child by id in a fixed order
 * and builds the binding only when every lookup succeeds. The first view that is not found stops
 * the search and raises a NullPointerException naming that id. bind casts the root to
 * ConstraintLayout, and getRoot returns that same instance.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.widget.StatusBarView;
import com.soltetec.newstar.liveroom.R;

public final class ActivityCommentReportBinding implements ViewBinding {

    @NonNull
    public final MediumBoldTextView desc;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvDetail;

    /**
     * Typed as EditText rather than AppCompatTextView like the fields around it, so callers can
     * read and edit user input through it.
     */
    @NonNull
    public final EditText tvEdit;

    @NonNull
    public final AppCompatTextView tvLimit;

    @NonNull
    public final AppCompatTextView tvNumber;

    /**
     * Arguments follow the order in which bind finds the views, with the root first. The
     * constructor runs no checks of its own, so any caller other than bind must pass the correct
     * non-null views.
     */
    public ActivityCommentReportBinding(@NonNull ConstraintLayout rootLayout, @NonNull MediumBoldTextView desc, @NonNull RecyclerView rvList, @NonNull StatusBarView statusBarView, @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvDetail, @NonNull EditText tvEdit, @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvNumber) {
        this.rootLayout = rootLayout;
        this.desc = desc;
        this.rvList = rvList;
        this.titleBar = titleBar;
        this.tvDetail = tvDetail;
        this.tvEdit = tvEdit;
        this.tvLimit = tvLimit;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout params from a parent and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that match it. Attachment
        // is deferred with false, so the inflated root itself comes back and is handed to bind.
        View root = inflater.inflate(R.layout.activity_comment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommentReportBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. When a lookup fails and control breaks
        // out of the labelled block, id still names the missing view.
        int id;
        missingId: {
            // Lookups run in a fixed order. If both desc and rvList are absent, only desc is
            // reported, because the first failure breaks out at once.
            id = R.id.desc;
            MediumBoldTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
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

            id = R.id.tv_detail;
            AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            EditText tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_limit;
            AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tv_number;
            AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view. The cast throws ClassCastException
            // if the layout's top view is not a ConstraintLayout.
            return new ActivityCommentReportBinding((ConstraintLayout) rootView, desc, rvList,
                    statusBarView, titleBar, tvDetail, tvEdit, tvLimit, tvNumber);
        }
        // Reached only through a break. getResourceName turns the integer id into its
        // package:type/entry name, so a missing tv_limit yields a message ending in id/tv_limit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
