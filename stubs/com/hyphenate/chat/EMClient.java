// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// the client. No IM server can be reached, so login reports an error and no one is logged in;
// conversations and messages live only in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** The SDK's error code for a server that can't be reached. */
    static final int SERVER_NOT_REACHABLE = 300;
    static final String SERVER_NOT_REACHABLE_TEXT = "IM server not reachable";

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (callback != null) {
            callback.onError(SERVER_NOT_REACHABLE, SERVER_NOT_REACHABLE_TEXT);
        }
    }

    /** The logged-in user's id; empty, since no login succeeds. */
    public String getCurrentUser() {
        return "";
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }
}
