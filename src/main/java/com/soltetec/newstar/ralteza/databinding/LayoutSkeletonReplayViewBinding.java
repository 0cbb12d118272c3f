/*
 * Inflates or wraps the skeleton replay layout, a ConstraintLayout root holding a picture
 * placeholder and two text placeholders, all exposed as fields. Either inflate overload leads to
 * bind, which requires all three placeholders and throws naming the first one missing.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.ralteza.R;

public final class LayoutSkeletonReplayViewBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final View skeletonPic;
    public final View skeletonText1;
    public final View skeletonText2;

    public LayoutSkeletonReplayViewBinding(ConstraintLayout root, View skeletonPic, View skeletonText1, View skeletonText2) {
        this.root = root;
        this.skeletonPic = skeletonPic;
        this.skeletonText1 = skeletonText1;
        this.skeletonText2 = skeletonText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LayoutSkeletonReplayViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSkeletonReplayViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. The root is added to parent only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.layout_skeleton_replay_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSkeletonReplayViewBinding bind(View rootView) {
        // The lookup order is skeleton_pic, skeleton_text_1, skeleton_text_2. Because id is
        // updated before each lookup, the exception names the first view not found; for example,
        // it reports skeleton_text_1 when only the picture exists.
        int id = R.id.skeleton_pic;
        View skeletonPic = ViewBindings.findChildViewById(rootView, id);
        if (skeletonPic != null) {
            id = R.id.skeleton_text_1;
            View skeletonText1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonText1 != null) {
                id = R.id.skeleton_text_2;
                View skeletonText2 = ViewBindings.findChildViewById(rootView, id);
                if (skeletonText2 != null) {
                    return new LayoutSkeletonReplayViewBinding((ConstraintLayout) rootView, skeletonPic, skeletonText1, skeletonText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
