package com.tencent.liteav.demo.play;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings shared by every player in the process.
 */
public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    /** Where the floating (picture-in-picture) player window sits. */
    public static final class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;

        public TXRect() {
        }

        public TXRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /** Play only on Wi-Fi (a view's own setting overrides this). */
    public boolean enableOnlyWifiPlay = false;
    /** IPlayer.RENDER_MODE_FILL_SCREEN or RENDER_MODE_ADJUST_RESOLUTION. */
    public int renderMode = IPlayer.RENDER_MODE_ADJUST_RESOLUTION;
    public boolean enableHWAcceleration = true;
    public boolean enableFloatWindow = true;
    public int maxCacheItem = 5;
    /** Domain of the live time-shift service. */
    public String playShiftDomain = "liteavapp.timeshift.qcloud.com";
    /** Extra HTTP headers sent with live streams. */
    public Map<String, String> headers = new HashMap<>();
    public final TXRect floatViewRect = new TXRect(0, 0, 810, 540);

    private SuperPlayerGlobalConfig() {
    }
}
