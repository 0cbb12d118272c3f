/*
 * Binds the view_hot_money_info layout: a LinearLayout root holding two AppCompatTextView
 * children, one for a description and one for a name. inflate inflates the layout and hands the
 * root to bind. bind requires tv_desc and then tv_name, and throws naming whichever it cannot find
 * first. The imported R is another package's class, so the layout and tv_name are referenced
 * through a fully qualified R.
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

public final class ViewHotMoneyInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by the ID tv_desc.
     */
    @NonNull
    public final AppCompatTextView descView;

    /**
     * Found by the ID tv_name.
     */
    @NonNull
    public final AppCompatTextView nameView;

    /**
     * Assigns the three views as given, with no checks.
     */
    public ViewHotMoneyInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView descView, @NonNull AppCompatTextView nameView) {
        this.rootView = rootView;
        this.descView = descView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHotMoneyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHotMoneyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This layout ID uses the fully qualified R, because the imported R in this file belongs
        // to a different package.
        View root = inflater.inflate(com.nortevio.silver.R.layout.view_hot_money_info, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHotMoneyInfoBinding bind(@NonNull View rootView) {
        // id follows the current lookup so the throw can name it; tv_desc resolves through the
        // imported R.
        int id = R.id.tv_desc;
        AppCompatTextView descView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
        if (descView != null) {
            id = com.nortevio.silver.R.id.tv_name;
            AppCompatTextView nameView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, com.nortevio.silver.R.id.tv_name);
            if (nameView != null) {
                // The LinearLayout cast runs after both lookups succeed; a root of another type
                // throws ClassCastException.
                return new ViewHotMoneyInfoBinding((LinearLayout) rootView, descView, nameView);
            }
        }
        // The message names tv_desc if it is missing, and tv_name otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
