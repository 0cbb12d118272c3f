/*
 * Binds layout_board_secretary_title, a LinearLayout root whose text children are exposed as
 * tvContent and tvName. inflate builds the tree, and bind requires three children, iv_arraw,
 * tv_content and tv_name, found in that order before the binding is created.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutNormeToTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final MediumBoldTextView tvName;

    public LayoutNormeToTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = rootView;
        this.tvContent = textView;
        this.tvName = mediumBoldTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutNormeToTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNormeToTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView performs the attach and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_board_secretary_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNormeToTitleBinding bind(@NonNull View rootView) {
        String missingId;
        // id records the view being sought, so if iv_arraw is present but tv_content is not, the
        // exception names tv_content.
        int id = R.id.iv_arraw;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.iv_arraw);
        if (imageView != null) {
            // tv_content's id is taken from com.hyphenate.im.R, not the app's R, so the layout
            // must use that module's id for the lookup to match.
            id = com.hyphenate.im.R.id.tv_content;
            TextView textView = ViewBindings.findChildViewById(rootView, com.hyphenate.im.R.id.tv_content);
            if (textView != null) {
                id = R.id.tv_name;
                MediumBoldTextView mediumBoldTextView = ViewBindings.findChildViewById(rootView, R.id.tv_name);
                if (mediumBoldTextView != null) {
                    // The root must be a LinearLayout, or the cast throws ClassCastException.
                    return new LayoutNormeToTitleBinding((LinearLayout) rootView, imageView, textView, mediumBoldTextView);
                }
            }
        }
        // The message ends with the package:id/name resource name of the missing view.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
