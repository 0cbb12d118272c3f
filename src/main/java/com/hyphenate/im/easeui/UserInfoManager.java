package com.hyphenate.im.easeui;

import android.text.TextUtils;

import com.sina.ggt.httpprovider.data.User;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.UserHelper;

/**
 * The signed-in user as the chat screens send it along with a message ("fromInfo"): nickname,
 * avatar, user name and the alias a push notification shows (the nickname, else the user name).
 * Logged out, the object is empty.
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public JSONObject getUserInfo() {
        UserHelper helper = UserHelper.getInstance();
        if (!helper.isLogin()) {
            return new JSONObject();
        }
        User user = helper.getUser();
        JSONObject info = user.toJson();
        try {
            String userName = helper.getUsername();
            info.put("userName", userName);
            info.put("alias", TextUtils.isEmpty(user.nickname) ? userName : user.nickname);
        } catch (JSONException ignored) {
        }
        return info;
    }
}
