/*
 * Binds the app_dialog_update layout to typed fields for its title, content and two action text
 * views. inflate builds the tree and passes the root to bind. bind requires eight views in a fixed
 * order and throws a NullPointerException naming the first one missing; only when all are found is
 * the binding built. The content container, icon, spacer and scroll view must exist but are not
 * kept, so callers reach only the four text views and the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class AppDialogUpdateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MediumBoldTextView cancelButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final MediumBoldTextView sureButton;

    @NonNull
    public final MediumBoldTextView titleText;

    /**
     * The three MediumBoldTextView parameters share a type, so their positions alone decide which
     * becomes cancelButton, sureButton and titleText. Swapping tvUpdateCancel and tvUpdateSure in
     * a call would compile and wire the two buttons the other way round.
     */
    public AppDialogUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivUpdateIcon,
            @NonNull Space sUpdateView, @NonNull NestedScrollView slUpdateContent,
            @NonNull MediumBoldTextView tvUpdateCancel, @NonNull TextView tvUpdateContent,
            @NonNull MediumBoldTextView tvUpdateSure, @NonNull MediumBoldTextView tvUpdateTitle) {
        this.rootView = rootView;
        this.cancelButton = tvUpdateCancel;
        this.contentText = tvUpdateContent;
        this.sureButton = tvUpdateSure;
        this.titleText = tvUpdateTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never allowed to attach. A true attachToParent requires a non-null
        // parent and adds the root once through addView.
        View root = inflater.inflate(R.layout.app_dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDialogUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Every failed check breaks out with id holding the id that failed, and the statements
        // after the block build the message from it. The return inside the block is the only
        // normal exit.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.iv_update_icon;
            ImageView ivUpdateIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateIcon == null) {
                break missingId;
            }

            id = R.id.s_update_view;
            Space sUpdateView = ViewBindings.findChildViewById(rootView, id);
            if (sUpdateView == null) {
                break missingId;
            }

            // The scroll view and the spacer are checked only for presence. A view of the wrong
            // type under any of these ids throws ClassCastException at its assignment.
            id = R.id.sl_update_content;
            NestedScrollView slUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (slUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_update_cancel;
            MediumBoldTextView tvUpdateCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateCancel == null) {
                break missingId;
            }

            id = R.id.tv_update_content;
            TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_update_sure;
            MediumBoldTextView tvUpdateSure = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateSure == null) {
                break missingId;
            }

            id = R.id.tv_update_title;
            MediumBoldTextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new AppDialogUpdateBinding((ConstraintLayout) rootView, constraintLayout,
                    ivUpdateIcon, sUpdateView, slUpdateContent, tvUpdateCancel, tvUpdateContent,
                    tvUpdateSure, tvUpdateTitle);
        }
        // Example: if iv_update_icon is missing, cl_content has already passed and id holds
        // R.id.iv_update_icon, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
