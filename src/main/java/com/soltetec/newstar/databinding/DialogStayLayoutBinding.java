/*
 * Binds dialog_stay_layout, a ConstraintLayout root with cancel, confirm and title text views. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up tv_cancel,
 * tv_confirm and tv_title in turn and throws, naming the first one missing, or returns a binding
 * with all three.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and assigned once, so a binding always points at the views of the tree it was
 * bound to.
 */
public final class DialogStayLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MediumBoldTextView cancel;

    @NonNull
    public final MediumBoldTextView confirm;

    @NonNull
    public final MediumBoldTextView title;

    public DialogStayLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MediumBoldTextView cancel, @NonNull MediumBoldTextView confirm,
            @NonNull MediumBoldTextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation so the layout root, not the parent, reaches bind;
        // addView attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_stay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStayLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup sets id and leaves the block early, skipping the constructor call.
        missingId: {
            MediumBoldTextView cancel = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (cancel == null) {
                id = R.id.tv_cancel;
                break missingId;
            }
            // confirm's id comes from a different R class than cancel's and title's.
            MediumBoldTextView confirm = (MediumBoldTextView) ViewBindings.findChildViewById(rootView,
                    com.hyphenate.im.R.id.tv_confirm);
            if (confirm == null) {
                id = com.hyphenate.im.R.id.tv_confirm;
                break missingId;
            }
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (title == null) {
                id = R.id.tv_title;
                break missingId;
            }
            // Reached only when all three lookups succeeded; the root cast can still throw if the
            // layout root is not a ConstraintLayout.
            return new DialogStayLayoutBinding((ConstraintLayout) rootView, cancel, confirm, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
