/*
 * Binds include_pickerview_topbar, a RelativeLayout bar with btnCancel, btnSubmit and tvTitle text
 * views. inflate builds the tree and passes the root to bind. bind looks up the three children in
 * order, takes the root itself as rlRoot, then builds the object or throws with the name of the
 * first absent child.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class IncludePickerviewTopbarBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TextView btnCancel;

    public final TextView btnSubmit;

    public final TextView tvTitle;

    /**
     * When called from bind, rlRoot and rootView are the same RelativeLayout object.
     */
    public IncludePickerviewTopbarBinding(RelativeLayout rootView,
            TextView btnCancel, TextView btnSubmit, RelativeLayout rlRoot,
            TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static IncludePickerviewTopbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludePickerviewTopbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the bar's root, which bind needs; the optional
        // attach below requires a non-null parent.
        View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludePickerviewTopbarBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each lookup first stores its id in id, so a break leaves the id of the view that was not
        // found. For example, if btnCancel is present but btnSubmit is missing, the message names
        // btnSubmit.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // rlRoot is not looked up; the root view itself fills that role, so it can never be
            // reported missing. A root that is not a RelativeLayout throws ClassCastException
            // here, after both buttons were found and before tvTitle is checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new IncludePickerviewTopbarBinding((RelativeLayout) rootView, btnCancel,
                    btnSubmit, rlRoot, tvTitle);
        }
        // This is reached only by a break, and it turns the last id set into a package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
