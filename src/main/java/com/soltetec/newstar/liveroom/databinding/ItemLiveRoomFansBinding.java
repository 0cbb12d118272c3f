/*
 * Binds the fans avatar item, a FrameLayout whose one required child is a circular avatar image.
 * bind fails with an exception naming ivAvatar if that child is absent, and both inflate overloads
 * end in bind.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltetec.newstar.liveroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Handles for item_live_room_fans. rootView and flRoot are the same FrameLayout.
 */
public final class ItemLiveRoomFansBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout flRoot;

    public final CircleImageView ivAvatar;

    public ItemLiveRoomFansBinding(FrameLayout frameLayout, FrameLayout frameLayout2, CircleImageView circleImageView) {
        this.rootView = frameLayout;
        this.flRoot = frameLayout2;
        this.ivAvatar = circleImageView;
    }

    public static ItemLiveRoomFansBinding bind(View view) {
        // The root is cast before the lookup, so a wrong root type fails before the avatar is
        // searched for.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.ivAvatar;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
        if (circleImageView != null) {
            // The root is passed twice, so rootView and flRoot hold the same object.
            return new ItemLiveRoomFansBinding(frameLayout, frameLayout, circleImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemLiveRoomFansBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true; the inflater only borrows it for
     * layout parameters and never attaches.
     */
    public static ItemLiveRoomFansBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_room_fans, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
