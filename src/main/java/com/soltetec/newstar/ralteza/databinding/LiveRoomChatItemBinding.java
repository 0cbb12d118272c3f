/*
 * Inflates or wraps the live room chat item layout and exposes its ConstraintLayout root. bind
 * requires the tv_content child to exist before it builds the binding.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.ralteza.R;
import com.soltetec.newstar.liveroom.support.widget.LiveRoomChatTextView;

public final class LiveRoomChatItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Only the root is kept; tvContent is required by bind but is not held in a field.
     */
    public LiveRoomChatItemBinding(ConstraintLayout root, LiveRoomChatTextView tvContent) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LiveRoomChatItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveRoomChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. Attaching happens by hand when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.live_room_chat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveRoomChatItemBinding bind(View rootView) {
        // There is a single lookup, so a missing tv_content is the only path to the throw. A root
        // that is not a ConstraintLayout fails the cast instead.
        int id = R.id.tv_content;
        LiveRoomChatTextView tvContent = (LiveRoomChatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvContent != null) {
            return new LiveRoomChatItemBinding((ConstraintLayout) rootView, tvContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
