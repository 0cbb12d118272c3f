// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// the chat-room manager. No room can be joined without a server connection.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {

    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager() {
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (callback != null) {
            callback.onError(EMClient.SERVER_NOT_REACHABLE, EMClient.SERVER_NOT_REACHABLE_TEXT);
        }
    }

    /** The joined room of that id; none, since no join succeeds. */
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }

    public void leaveChatRoom(String roomId) {
        EMClient.getInstance().chatManager().deleteConversation(roomId, true);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}
