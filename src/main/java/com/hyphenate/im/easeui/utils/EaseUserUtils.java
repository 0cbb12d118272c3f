/*
 * Fills avatar image views and nickname text views from one of two sources: the profile provider
 * registered with EaseUI, or the "fromInfo"/"toInfo" JSON attributes carried on a message. Remote
 * avatars load through Glide with a referer-bearing URL, full disk caching and a default-avatar
 * placeholder. Missing or unreadable data falls back to the default avatar, the username or a
 * caller-given nickname.
 */
package com.hyphenate.im.easeui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.referer.RefererGlideUrlFactory;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.EaseUI;
import com.hyphenate.im.easeui.domain.EaseUser;
import com.hyphenate.util.DensityUtil;

import com.bumptech.glide.request.RequestOptions;
import app.util.StockNameCleaner;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
public class EaseUserUtils {

    public static EaseUI.EaseUserProfileProvider userProvider;

    static {
        // Read once when the class initializes; a provider set on EaseUI later is not seen unless
        // this public field is reassigned.
        userProvider = EaseUI.getInstance().getUserProfileProvider();
    }

    /**
     * get EaseUser according username
     */
    public static EaseUser getUserInfo(String username) {
        // Without a provider every lookup yields null, sending callers down their fallback
        // branches.
        if (userProvider != null)
            return userProvider.getUser(username);

        return null;
    }

    /**
     * set user avatar
     */
    @SuppressLint("CheckResult")
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (user != null && user.getAvatar() != null) {
            try {
                // A numeric avatar string is taken as a drawable resource id; anything else, such
                // as a URL, fails parsing and is loaded remotely in the catch branch.
                int avatarResId = Integer.parseInt(user.getAvatar());
                Glide.with(context).load(avatarResId).into(imageView);
            } catch (Exception e) {
                Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(user.getAvatar()))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar)).into(imageView);
            }
        } else {
            Glide.with(context).load(R.drawable.ease_default_avatar).into(imageView);
        }
    }

    /**
     * set user's nickname
     */
    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            EaseUser user = getUserInfo(username);
            if (user != null && user.getNickname() != null) {
                // The cleaned nickname is written back into the returned user, so a provider
                // handing out a shared instance keeps the cleaned form.
                user.setNickname(StockNameCleaner.removeAllSuffixes(user.getNickname()));
                textView.setText(user.getNickname());
            } else {
                textView.setText(StockNameCleaner.removeAllSuffixes(username));
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void setUserAttrAvatar(Context context, EMMessage message, ImageView imageView) {

        // Sent messages always show the local user's icon; only received ones read the sender's
        // avatar from "fromInfo".
        if (message.direct() == EMMessage.Direct.SEND) {
            imageView.setImageResource(R.drawable.ic_im_avator_me);
        } else {
            String avatar = null;
            JSONObject jsonObject = null;
            try {
                jsonObject = message.getJSONObjectAttribute("fromInfo");

                try {
                    avatar = jsonObject.getString("avatar");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (HyphenateException e1) {
                e1.printStackTrace();
            }

            // A HyphenateException or a missing avatar key leaves avatar null, so the default
            // avatar is loaded.
            if (avatar != null && !avatar.isEmpty()) {
                // The override sizes the request to 40dp, converted to pixels for this device.
                Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(avatar))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(DensityUtil.dip2px(context, 40))
                        .placeholder(R.drawable.ease_default_avatar)).into(imageView);
            } else {
                Glide.with(context).load(R.drawable.ease_default_avatar).into(imageView);
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void setFromUserAttrAvatar(Context context, EMMessage message, ImageView imageView) {
        // A null message is ignored, leaving the image view unchanged.
        if (message == null) return;
        String avatar = null;
        JSONObject jsonObject = null;
        try {
            // Received messages read "fromInfo" and sent ones "toInfo", so the avatar is always
            // the other party's.
            jsonObject = message.getJSONObjectAttribute(message.direct() == EMMessage.Direct.RECEIVE ? "fromInfo" : "toInfo");

            try {
                avatar = jsonObject.getString("avatar");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (HyphenateException e1) {
            e1.printStackTrace();
        }

        // Unlike setUserAttrAvatar, no size override is applied here.
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(avatar))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar)).into(imageView);
        } else {
            Glide.with(context).load(R.drawable.ease_default_avatar).into(imageView);
        }
    }

    /**
     * Uses the same from/to choice as setFromUserAttrAvatar; a HyphenateException, a JSONException
     * or an empty nickname returns message.getUserName().
     */
    public static String getFromUserAttrNick(EMMessage message) {
        JSONObject jsonObject = null;
        try {
            jsonObject = message.getJSONObjectAttribute(message.direct() == EMMessage.Direct.RECEIVE ? "fromInfo" : "toInfo");

            String nickname = null;
            try {
                nickname = jsonObject.getString("nickname");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (nickname == null || nickname.isEmpty()) {
                return message.getUserName();
            } else {
                return nickname;
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            return message.getUserName();
        }
    }

    /**
     * Same lookup as getFromUserAttrNick, but shows defaultNick instead of the message's user name
     * when no nickname is found.
     */
    public static void setFromUserAttrNick(EMMessage message, String defaultNick,TextView textView) {
        if (textView == null) return;
        JSONObject jsonObject = null;
        try {
            jsonObject = message.getJSONObjectAttribute(message.direct() == EMMessage.Direct.RECEIVE ? "fromInfo" : "toInfo");

            String nickname = null;
            try {
                nickname = jsonObject.getString("nickname");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (nickname == null || nickname.isEmpty()) {
                textView.setText(defaultNick);
            } else {
                textView.setText( nickname);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            textView.setText( defaultNick);
        }
    }
}
