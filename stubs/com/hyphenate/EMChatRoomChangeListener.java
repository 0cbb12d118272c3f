// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// listener for chat-room events. With no server connection nothing calls it.
package com.hyphenate;

public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);
}
