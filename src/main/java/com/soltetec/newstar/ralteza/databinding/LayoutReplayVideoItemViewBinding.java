/*
 * Inflates or wraps the replay video item layout and holds typed references to its views. Both
 * inflate overloads lead to bind, which checks that the cover, cover container, play icon, time
 * and title views all exist under the root before it builds the binding. If any of them is
 * missing, bind throws and names the first one it could not find.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.ralteza.R;

public final class LayoutReplayVideoItemViewBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView videoTime;

    public final TextView videoTitle;

    /**
     * Only the root, time and title views become fields, but bind still requires the cover, cover
     * container and play views to be present.
     */
    public LayoutReplayVideoItemViewBinding(ConstraintLayout root, RoundedImageView itemCover, FrameLayout itemCoverContainer, ImageView itemPlay, TextView itemVideoTime, TextView itemVideoTitle) {
        this.root = root;
        this.videoTime = itemVideoTime;
        this.videoTitle = itemVideoTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LayoutReplayVideoItemViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build the root's layout
        // params, and nothing gets attached.
        return inflate(inflater, null, false);
    }

    public static LayoutReplayVideoItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means bind always receives the layout's own root, and
        // attaching is done by hand below. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.layout_replay_video_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order and assigns id before each lookup, so id names the
     * first missing view. For example, if the play icon is absent, the throw reports the resource
     * name of item_play.
     */
    public static LayoutReplayVideoItemViewBinding bind(View rootView) {
        int id = R.id.item_cover;
        RoundedImageView itemCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (itemCover != null) {
            id = R.id.item_cover_container;
            FrameLayout itemCoverContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemCoverContainer != null) {
                id = R.id.item_play;
                ImageView itemPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (itemPlay != null) {
                    id = R.id.item_video_time;
                    TextView itemVideoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (itemVideoTime != null) {
                        id = R.id.item_video_title;
                        TextView itemVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemVideoTitle != null) {
                            // The root must be a ConstraintLayout; a root of any other type fails
                            // this cast with ClassCastException.
                            return new LayoutReplayVideoItemViewBinding((ConstraintLayout) rootView, itemCover, itemCoverContainer, itemPlay, itemVideoTime, itemVideoTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
