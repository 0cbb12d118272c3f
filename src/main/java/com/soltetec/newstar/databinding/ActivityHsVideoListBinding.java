/*
 * Binds a video list screen with a LinearLayout root, a FrameLayout fragment container and a title
 * bar. inflate builds the tree from activity_hs_video_list. bind verifies the two children by id,
 * throwing with the resource name of whichever is missing first.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;

public final class ActivityHsVideoListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TitleBar titleBar;

    /**
     * bind calls this only with non-null views; titleBar and the root are stored as public final
     * fields.
     */
    public ActivityHsVideoListBinding(@NonNull LinearLayout root, @NonNull FrameLayout fragmentContainer, @NonNull TitleBar titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

  @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityHsVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHsVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the new root. parent is dereferenced below
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_hs_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHsVideoListBinding bind(@NonNull View rootView) {
        int id;
        // For example, if fragment_container is present but titleBar is missing, id equals
        // R.id.titleBar at the break, and that name appears in the exception.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root view is cast rather than found by id; a root of another type fails with
            // ClassCastException.
            return new ActivityHsVideoListBinding((LinearLayout) rootView, fragmentContainer, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
