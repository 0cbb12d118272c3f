package com.hyphenate.im.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

/**
 * Chat room events with nothing done by default; a screen overrides the events it reacts to.
 */
public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }
}
