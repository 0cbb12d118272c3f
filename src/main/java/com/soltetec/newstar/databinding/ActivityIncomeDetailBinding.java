/*
 * Binds an income detail screen with a RelativeLayout root containing an image view, a title bar
 * and a description text. inflate builds the tree from activity_income_detail. bind resolves the
 * three children by id and throws with the name of the first one missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;

public final class ActivityIncomeDetailBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RelativeLayout root;

    /**
     * Reached from bind with three verified children. titleBar, description and the root are kept
     * as public final fields.
     */
    public ActivityIncomeDetailBinding(@NonNull RelativeLayout root, @NonNull ImageView rvEmpty, @NonNull TitleBar titleBar, @NonNull AppCompatTextView description) {
        this.root = root;
        this.titleBar = titleBar;
        this.description = description;
    }

  @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned, not parent. parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_income_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIncomeDetailBinding bind(@NonNull View rootView) {
        int id;
        // The image view is found under R.id.iv_no_data and passed on as rvEmpty. Lookups then
        // continue with titleBar and the description. A break leaves id on the failed one.
        missingId: {
            id = R.id.iv_no_data;
            ImageView rvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rvEmpty == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // This id constant comes from com.hyphenate.im.R rather than the app's own R, so the
            // layout's view must carry the value that constant holds.
            id = com.hyphenate.im.R.id.tv_desc;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; the child search never matches the root itself.
            return new ActivityIncomeDetailBinding((RelativeLayout) rootView, rvEmpty, titleBar, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
