/*
 * Decides whether a player guide should be shown: the dismissal is persisted through SpUtils,
 * while the enable flag lives only in memory and is true again in each new process.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;

import app.json.SpUtils;

public class PlayerConfig {

    private static PlayerConfig config = new PlayerConfig();

    private String SP_FILE_NAME = "playconfig";
    private String KEY_NAME_GUIDE_DISMISS = "playconfig_guide";
    private boolean isGuideEnable = true;

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return config;
    }

    public void setGuideEnable(boolean guideEnable) {
        isGuideEnable = guideEnable;
    }

    public void setGuideDismissed(Context context) {
        SpUtils.putBoolean(context, SP_FILE_NAME, KEY_NAME_GUIDE_DISMISS, true);
    }

    /**
     * True only when the guide was never dismissed, with a missing value read as false, and is
     * enabled.
     */
    public boolean isGuideVisible(Context context) {
        return !SpUtils.getBoolean(context, SP_FILE_NAME, KEY_NAME_GUIDE_DISMISS, false) && isGuideEnable;
    }
}
