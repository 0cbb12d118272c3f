package com.hyphenate.im.easeui.model;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps track of @ mentions in group chat: the users picked with @ while typing the current
 * message, and the groups in which someone mentioned the current user.
 */
public class EaseAtMessageHelper {

    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private final List<String> toAtUserList = new ArrayList<>();
    private final Set<String> atMeGroupList = new HashSet<>();

    private EaseAtMessageHelper() {
    }

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    /** Remembers a user picked with @ for the message being typed. */
    public void addAtUser(String username) {
        synchronized (toAtUserList) {
            if (!TextUtils.isEmpty(username) && !toAtUserList.contains(username)) {
                toAtUserList.add(username);
            }
        }
    }

    public void cleanToAtUserList() {
        synchronized (toAtUserList) {
            toAtUserList.clear();
        }
    }

    /** Forgets that the current user was mentioned in this group. */
    public void removeAtMeGroup(String groupId) {
        synchronized (atMeGroupList) {
            atMeGroupList.remove(groupId);
        }
    }

    /** True when the text mentions everyone ("@all" or "@所有人"). */
    public boolean containsAtAll(String content) {
        if (content == null) {
            return false;
        }
        return content.contains("@all") || content.contains("@所有人");
    }

    /**
     * The picked users whose "@username" is still in the text, in the order they were picked;
     * null when none is.
     */
    public List<String> getAtMessageUsernames(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<String> list = null;
        synchronized (toAtUserList) {
            for (String username : toAtUserList) {
                if (content.contains("@" + username)) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(username);
                }
            }
        }
        return list;
    }

    /** A JSON array of the user names; empty for a null list. */
    public JSONArray atListToJsonArray(List<String> atList) {
        JSONArray jArr = new JSONArray();
        if (atList == null) {
            return jArr;
        }
        for (String username : atList) {
            jArr.put(username);
        }
        return jArr;
    }
}
