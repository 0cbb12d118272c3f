/*
 * Binds a news list screen whose LinearLayout root contains a FrameLayout fragment container and a
 * title bar. inflate builds the tree from activity_hs_news_list. bind checks both children by id
 * and either returns the binding or throws, naming the missing id.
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

public final class ActivityHsNewsListBinding implements ViewBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LinearLayout root;

    /**
     * Gets views bind has already verified; the fragment container is one of the required
     * arguments.
     */
    public ActivityHsNewsListBinding(@NonNull LinearLayout root, @NonNull FrameLayout fragmentContainer, @NonNull TitleBar titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

  @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityHsNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHsNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the new root because attachToRoot is false; a true attachToParent later
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hs_news_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHsNewsListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run fragment_container then titleBar. The id of the first null result is the one
        // reported after the labeled block.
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

            // The root is cast to LinearLayout, since the child search does not match the root
            // view itself.
            return new ActivityHsNewsListBinding((LinearLayout) rootView, fragmentContainer, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
