/*
 * Holds one skin theme's identity, package path and version numbers, and converts it to and from a
 * JSON string for storage; buildSystemTheme gives the built-in theme named "system" with an empty
 * path.
 */
package com.sina.ggt.skin;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 皮肤主题：name 为唯一标识；path 为皮肤包路径，为空表示系统主题（应用自带资源）；
 * versionCode / appVersionCode 较高时视为新主题；isNeedCopy 表示加载前需重新拷贝皮肤包。
 * 以 JSON 形式持久化（toJson / parseJson）。
 */
public class SkinTheme {

    private static final String SYSTEM_NAME = "system";

    public String name;
    public String path;
    public int versionCode;
    public int appVersionCode;
    public boolean isNeedCopy;

    /**
     * The version fields stay 0 and isNeedCopy stays false, so the built-in theme never counts as
     * newer than a stored one.
     */
    public static SkinTheme buildSystemTheme() {
        SkinTheme theme = new SkinTheme();
        theme.name = SYSTEM_NAME;
        theme.path = "";
        return theme;
    }

    /** 空串或无法解析时返回 null */
    public static SkinTheme parseJson(String json) {
        // A null or empty string returns null before any parsing is tried.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            SkinTheme theme = new SkinTheme();
            // Missing keys fall back to null for name, an empty path (the built-in look), 0 for
            // both versions and false for the copy flag.
            theme.name = object.optString("name", null);
            theme.path = object.optString("path", "");
            theme.versionCode = object.optInt("versionCode");
            theme.appVersionCode = object.optInt("appVersionCode");
            theme.isNeedCopy = object.optBoolean("isNeedCopy");
            return theme;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Writes the same five keys that parseJson reads, so a round trip restores every field.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("path", path);
            object.put("versionCode", versionCode);
            object.put("appVersionCode", appVersionCode);
            object.put("isNeedCopy", isNeedCopy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
