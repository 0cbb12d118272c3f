/*
 * Binds the ai_radar_disclaimer_view layout, whose root is a LinearLayout, to a title field and a
 * content text field. inflate builds the tree, and bind looks up the content view and then the
 * title. bind throws a NullPointerException naming whichever of the two is missing first.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class QuataLiaDisclaimerViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final MediumBoldTextView titleText;

    public QuataLiaDisclaimerViewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvContent, @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.contentText = tvContent;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuataLiaDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuataLiaDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout and tv_title use com.nortevio.silver.R, while the imported R in this file is
        // com.hyphenate.im.R, through which tv_content resolves.
        View root = inflater.inflate(com.nortevio.silver.R.layout.ai_radar_disclaimer_view, parent, false);
        // A true attachToParent needs a non-null parent; the root is added once through addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuataLiaDisclaimerViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding the failed id, so reaching the code after the
        // block means a view was missing.
        missingId: {
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.nortevio.silver.R.id.tv_title;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException.
            return new QuataLiaDisclaimerViewBinding((LinearLayout) rootView, tvContent, tvTitle);
        }
        // Example: with tv_content present and tv_title absent, id holds
        // com.nortevio.silver.R.id.tv_title, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
