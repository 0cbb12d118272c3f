package com.hyphenate.im.easeui.ui;

import com.hyphenate.EMGroupChangeListener;

/**
 * Group events with nothing done by default; a screen overrides the events it reacts to.
 */
public abstract class EaseGroupListener implements EMGroupChangeListener {

    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
    }
}
