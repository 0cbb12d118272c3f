/*
 * Binds the dialog_push_permission_layout view tree under a ConstraintLayout root, holding its
 * content, left, right and title views. The inflate overloads create the tree, and bind checks the
 * four children in that order. bind throws on the first child that is absent, so a returned
 * binding always has all four. Most ids come from the R class imported above, while title is
 * resolved through another R class.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bun.miitmdid.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and filled only by the constructor, which bind calls after every lookup
 * succeeds.
 */
public final class DialogPushPermissionLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final MediumBoldTextView left;

    @NonNull
    public final MediumBoldTextView right;

    @NonNull
    public final MediumBoldTextView title;

    public DialogPushPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content, @NonNull MediumBoldTextView left,
            @NonNull MediumBoldTextView right, @NonNull MediumBoldTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.left = left;
        this.right = right;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root. The parent, when
        // given, only shapes the root's layout params, and addView attaches it afterwards if
        // asked.
        View root = inflater.inflate(com.nortevio.silver.R.layout.dialog_push_permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushPermissionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup records its id and breaks past the return to the throw. With left and
        // title both missing, only left is reported, because lookups stop at the first gap.
        missingId: {
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                id = R.id.content;
                break missingId;
            }
            MediumBoldTextView left = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.left);
            if (left == null) {
                id = R.id.left;
                break missingId;
            }
            MediumBoldTextView right = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, R.id.right);
            if (right == null) {
                id = R.id.right;
                break missingId;
            }
            // title uses an id from a different R class than the other three lookups.
            MediumBoldTextView title = (MediumBoldTextView) ViewBindings.findChildViewById(rootView,
                    butterknife.R.id.title);
            if (title == null) {
                id = butterknife.R.id.title;
                break missingId;
            }
            // The cast to ConstraintLayout fails with ClassCastException if the layout root is
            // another type, even when all children were found.
            return new DialogPushPermissionLayoutBinding((ConstraintLayout) rootView, content, left,
                    right, title);
        }
        // The message carries the full resource name of the missing id, not its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
