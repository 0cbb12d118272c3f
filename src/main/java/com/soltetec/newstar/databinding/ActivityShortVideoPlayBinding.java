/*
 * Binds the ConstraintLayout-rooted activity_short_video_play layout. bind requires a FrameLayout
 * with ID fragment_container and throws if it is missing. It then passes the root twice, so
 * rootView and parentView refer to the same view. Both inflate overloads funnel into bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityShortVideoPlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout parentView;

    /**
     * fragmentContainer is checked by bind but not stored.
     */
    public ActivityShortVideoPlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout clContentView) {
        this.rootView = rootView;
        // bind passes rootView as clContentView, so parentView is always the root itself.
        this.parentView = clContentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached to the parent only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_short_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideoPlayBinding bind(@NonNull View rootView) {
        // The ID is stored first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fragment_container;
            // The cast requires a FrameLayout under fragment_container.
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Both casts require the top view to be a ConstraintLayout.
            return new ActivityShortVideoPlayBinding((ConstraintLayout) rootView,
                    fragmentContainer, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
