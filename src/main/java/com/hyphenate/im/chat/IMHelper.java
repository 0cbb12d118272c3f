package com.hyphenate.im.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's IM session: the account logged in to the IM service, the user's settings for groups
 * (groups whose messages are muted) and the user profile.
 */
public class IMHelper {

    private static IMHelper instance;

    private final Model model = new Model();
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private String currentUserName;

    private IMHelper() {
    }

    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    /** The IM account in use: the one set at login, else the IM client's current user. */
    public String getCurrentUsernName() {
        if (TextUtils.isEmpty(currentUserName)) {
            return EMClient.getInstance().getCurrentUser();
        }
        return currentUserName;
    }

    public void setCurrentUserName(String userName) {
        this.currentUserName = userName;
    }

    public Model getModel() {
        return model;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    /**
     * Ends the IM session of this app user: the account and its settings are forgotten; callback
     * (may be null) hears of success.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUserName = null;
        model.setDisabledGroups(new ArrayList<String>());
        userProfileManager.reset();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** IM settings of the current user. */
    public static class Model {

        private List<String> disabledGroups = new ArrayList<>();

        /** Ids of the groups whose messages the user muted. */
        public synchronized List<String> getDisabledGroups() {
            return new ArrayList<>(disabledGroups);
        }

        public synchronized void setDisabledGroups(List<String> groups) {
            disabledGroups = groups == null ? new ArrayList<String>() : new ArrayList<>(groups);
        }
    }

    /** The profile of the current IM user. */
    public static class UserProfileManager {

        private String currentUserName;

        /** Takes the profile of the account now logged in to the IM client. */
        public void asyncGetCurrentUserInfo() {
            currentUserName = EMClient.getInstance().getCurrentUser();
        }

        public String getCurrentUserName() {
            return currentUserName;
        }

        void reset() {
            currentUserName = null;
        }
    }
}
