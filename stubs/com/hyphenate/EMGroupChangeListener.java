// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// listener for group events. With no server connection nothing calls it.
package com.hyphenate;

public interface EMGroupChangeListener {
    void onGroupDestroyed(String groupId, String groupName);

    void onUserRemoved(String groupId, String groupName);
}
