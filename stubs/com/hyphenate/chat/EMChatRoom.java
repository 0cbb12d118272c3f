// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// a chat room as the server describes it.
package com.hyphenate.chat;

public class EMChatRoom {

    private final String id;
    private String name;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
