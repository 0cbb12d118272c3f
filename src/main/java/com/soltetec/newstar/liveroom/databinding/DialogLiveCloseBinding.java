/*
 * Binds the dialog_live_close layout, whose root is a LinearLayout, to typed fields tvDes,
 * tvLazyLook and tvLook. A binding comes from inflate, which ends in bind, or from bind called on
 * an existing root. bind requires ivCover, tvDes, tvLazyLook and tvLook, in that order. It throws
 * a NullPointerException naming the first of them that is missing.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.liveroom.R;

public final class DialogLiveCloseBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MediumBoldTextView tvDes;

    @NonNull
    public final TextView tvLazyLook;

    @NonNull
    public final MediumBoldTextView tvLook;

    /**
     * Argument order after the root follows bind's lookup order. The constructor itself trusts its
     * arguments and checks nothing.
     */
    public DialogLiveCloseBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppCompatImageView ivCover, @NonNull MediumBoldTextView tvDes,
            @NonNull TextView tvLazyLook, @NonNull MediumBoldTextView tvLook) {
        this.rootLayout = rootLayout;
        this.tvDes = tvDes;
        this.tvLazyLook = tvLazyLook;
        this.tvLook = tvLook;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLiveCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned unattached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root, which bind needs to cast. The
        // optional attachment to parent happens just below.
        View root = inflater.inflate(R.layout.dialog_live_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveCloseBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so a break out of the block reports exactly the view that
        // was not found.
        int id;
        missingId: {
            // ivCover is looked up first, so a layout without it fails before any text view is
            // checked.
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

            id = R.id.tvLook;
            MediumBoldTextView tvLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root cast requires a LinearLayout
            // and throws ClassCastException otherwise.
            return new DialogLiveCloseBinding((LinearLayout) rootView, ivCover, tvDes, tvLazyLook,
                    tvLook);
        }
        // getResourceName gives the readable package:id/name form, so a missing tvLook produces a
        // message ending in id/tvLook.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
