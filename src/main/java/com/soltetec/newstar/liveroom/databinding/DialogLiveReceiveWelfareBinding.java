/*
 * Binds the dialog_live_receive_welfare layout to typed fields: a ConstraintLayout root, a nested
 * ConstraintLayout clContent, an AppCompatImageView and four text views. inflate creates the view
 * tree and passes its root to bind. bind finds the six children by id in a fixed order and, if all
 * are present, wraps them together with the root. If any is absent, bind throws a
 * NullPointerException whose message names the first missing id.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.liveroom.R;

public final class DialogLiveReceiveWelfareBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MediumBoldTextView tvDes;

    @NonNull
    public final TextView tvLazyLook;

    @NonNull
    public final MediumBoldTextView tvLook;

    @NonNull
    public final TextView tvName;

    /**
     * Stores every argument as a field in order, with the root first. Callers other than bind must
     * supply matching non-null views themselves.
     */
    public DialogLiveReceiveWelfareBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivCover,
            @NonNull MediumBoldTextView tvDes, @NonNull TextView tvLazyLook,
            @NonNull MediumBoldTextView tvLook, @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.clContent = clContent;
        this.ivCover = ivCover;
        this.tvDes = tvDes;
        this.tvLazyLook = tvLazyLook;
        this.tvLook = tvLook;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLiveReceiveWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the result is a detached view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveReceiveWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the returned view is the layout's own root. The
        // attachToParent flag is honoured below through addView instead.
        View root = inflater.inflate(R.layout.dialog_live_receive_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveReceiveWelfareBinding bind(@NonNull View rootView) {
        int id;
        // id is kept outside the labelled block, so the error path after the block can still read
        // which lookup broke out.
        missingId: {
            // clContent is checked first, so a layout missing both clContent and tvName reports
            // only clContent.
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ivCover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvDes;
            MediumBoldTextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvLazyLook;
            TextView tvLazyLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLazyLook == null) {
                break missingId;
            }

            // tvLook is a MediumBoldTextView while tvLazyLook, checked just before, is a plain
            // TextView. The lookup returns whatever type the variable declares.
            id = R.id.tvLook;
            MediumBoldTextView tvLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            // tvName is the final check. Passing it means every field the constructor needs has
            // been found.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed. Otherwise a
            // ClassCastException is thrown even though every child was found.
            return new DialogLiveReceiveWelfareBinding((ConstraintLayout) rootView, clContent,
                    ivCover, tvDes, tvLazyLook, tvLook, tvName);
        }
        // Reached only via a break. The message gives the entry name, for example one ending in
        // id/tvDes, rather than the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
