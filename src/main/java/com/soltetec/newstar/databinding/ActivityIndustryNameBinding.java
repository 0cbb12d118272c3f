/*
 * Binds an industry name screen whose LinearLayoutCompat root holds a description, a RecyclerView,
 * a status bar view and a title bar. inflate builds the tree from activity_industry_name. bind
 * resolves each child by id in declaration order and throws with the resource name of the first
 * one not found.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.StatusBarView;

public final class ActivityIndustryNameBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView description;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Called from bind once all four lookups succeed. description, recyclerView, titleBar and the
     * root become public final fields.
     */
    public ActivityIndustryNameBinding(@NonNull LinearLayoutCompat root, @NonNull TextView description, @NonNull RecyclerView recyclerView, @NonNull StatusBarView statusBarView, @NonNull TitleBar titleBar) {
        this.root = root;
        this.description = description;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

  @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static ActivityIndustryNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIndustryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not parent, is returned because attachToRoot is false. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_industry_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIndustryNameBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the four searches. For example, a layout lacking only
        // statusBarView breaks with id equal to R.id.statusBarView.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The RecyclerView's id constant is taken from com.hyphenate.im.R, so the view in the
            // layout must carry that constant's value.
            id = com.hyphenate.im.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusBarView;
            StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat because findChildViewById examines only
            // descendants of rootView.
            return new ActivityIndustryNameBinding((LinearLayoutCompat) rootView, description, recyclerView, statusBarView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
