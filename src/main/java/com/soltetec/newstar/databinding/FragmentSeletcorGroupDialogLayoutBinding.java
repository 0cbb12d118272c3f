/*
 * Binds the fragment_seletcor_group_dialog_layout tree, exposing its ConstraintLayout root
 * together with a body container, a height-limited RecyclerView, a submit TextView and a title
 * view. The inflate overloads feed bind. bind resolves the four children in order and stops at the
 * first one that is absent. dialogLayout is not a separate child: bind points it at the root, so
 * two fields hold the same object.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.nortevio.ytxemotionkeyboard.widget.MaxHeightRecyclerView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSeletcorGroupDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found beneath the root by id, unlike dialogLayout.
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    /**
     * Always the same object as rootView when created through bind.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final MaxHeightRecyclerView recyclerView;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final MediumBoldTextView titleText;

    /**
     * The first and third arguments may be the same view; bind passes the root for both.
     */
    public FragmentSeletcorGroupDialogLayoutBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout dialogLayout,
                                                    @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView submitText,
                                                    @NonNull MediumBoldTextView titleText) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.dialogLayout = dialogLayout;
        this.recyclerView = recyclerView;
        this.submitText = submitText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeletcorGroupDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeletcorGroupDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to addView, which throws if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_seletcor_group_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeletcorGroupDialogLayoutBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one falls through to the error below.
        int id;
        // The required lookups are bodyLayout, recyclerView, submitText, then titleText. If
        // bodyLayout is missing, the error names it even when later views are missing too.
        missingId: {
            id = R.id.bodyLayout;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            // The root is reused instead of looked up, so this step has no null check, never
            // reaches the error path, and throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

            // The RecyclerView id is read from com.hyphenate.im.R, while the other ids come from
            // the app's own R class.
            id = com.hyphenate.im.R.id.recyclerView;
            MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.submitText;
            TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.titleText;
            MediumBoldTextView titleText = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // dialogLayout appears twice, as the root and as the dialog container, so rootView ==
            // dialogLayout holds for instances built here.
            return new FragmentSeletcorGroupDialogLayoutBinding(dialogLayout,
                    bodyLayout, dialogLayout, recyclerView, submitText, titleText);
        }
        // For example, a layout that has bodyLayout and the RecyclerView but no submitText ends
        // here with id set to submitText, and the message gives that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
