/*
 * Inflates or wraps the live room chat list layout, whose root is a FadingEdgeTopRecyclerView, and
 * exposes that root through both fields. bind does no child lookups, so it never reports a missing
 * view.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.soltetec.newstar.ralteza.R;
import com.soltetec.newstar.liveroom.support.widget.FadingEdgeTopRecyclerView;

import java.util.Objects;

/**
 * The layout's root is the list itself, so root and rvChatList always refer to the same object.
 */
public final class LiveRoomChatListBinding implements ViewBinding {
    public final FadingEdgeTopRecyclerView rvChatList;

    public final FadingEdgeTopRecyclerView root;

    public LiveRoomChatListBinding(FadingEdgeTopRecyclerView root, FadingEdgeTopRecyclerView chatList) {
        this.root = root;
        this.rvChatList = chatList;
    }

    @Override
    public FadingEdgeTopRecyclerView getRoot() {
        return this.root;
    }

    public static LiveRoomChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveRoomChatListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. The root is added by hand when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.live_room_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveRoomChatListBinding bind(View rootView) {
        // A null rootView throws NullPointerException with the message rootView. A root that is
        // not a FadingEdgeTopRecyclerView throws ClassCastException at the cast below.
        Objects.requireNonNull(rootView, "rootView");
        FadingEdgeTopRecyclerView rootView2 = (FadingEdgeTopRecyclerView) rootView;
        return new LiveRoomChatListBinding(rootView2, rootView2);
    }
}
