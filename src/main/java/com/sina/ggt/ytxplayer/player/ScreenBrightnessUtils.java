/*
 * Reads and sets the current Activity window's brightness on a 0–255 scale, converting to and from
 * the window's 0–1 screenBrightness. A window value of -1 means no override, in which case the
 * system setting is read and applied to the window. saveDefaultBrightness records the first
 * reading in a static field so restoreDefaultBrightness can put it back later.
 */
package com.sina.ggt.ytxplayer.player;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

public class ScreenBrightnessUtils {

    /**
     * 用来判断是否有保存前系统亮度值
     */
    private static int DEFAULT_BRIGHTNESS = -1;

    public static final int MAX_BRIGHTNESS = 255;

    public static int getScreenBrightness(Context context) {
        Activity activity = YtxPlayerUtil.getActivity(context);
        if (activity == null) {
            // Without an Activity a fixed value of 120 is returned and nothing is recorded.
            return 120;
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        if (attributes.screenBrightness == -1) {
            ContentResolver contentResolver = context.getContentResolver();
            // Stays 0 if the system setting cannot be read.
            int brightness = 0;
            try {
                brightness = Settings.System.getInt(contentResolver,"screen_brightness");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Writing the system value onto the window means later calls read the window override
            // instead.
            saveBrightness(context, brightness);
            return brightness;
        } else {
            // The cast truncates, so a window value of 0.5 gives 127.
            return (int) (attributes.screenBrightness * MAX_BRIGHTNESS);
        }
    }

    /**
     * 设置亮度
     */
    public static void saveBrightness(Context context, int brightness) {
        // Out-of-range input is clamped, so 300 becomes 255 and the window receives 1.0.
        if (brightness < 0) {
            brightness = 0;
        }
        if (brightness > MAX_BRIGHTNESS) {
            brightness = MAX_BRIGHTNESS;
        }
        Activity activity = YtxPlayerUtil.getActivity(context);
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / (float) MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 设置默认屏幕亮度
     */
    public static void saveDefaultBrightness(Context context) {
        // Only the first reading is kept while the -1 sentinel is still set; later calls change
        // nothing.
        if (DEFAULT_BRIGHTNESS < 0) {
            DEFAULT_BRIGHTNESS = getScreenBrightness(context);
        }
    }

    /**
     * 恢复默认屏幕亮度
     */
    public static void restoreDefaultBrightness(Context context) {
        // A recorded value of 0 is not restored, since only positive values pass this check.
        if (DEFAULT_BRIGHTNESS > 0) {
            saveBrightness(context, DEFAULT_BRIGHTNESS);
        }
    }
}
