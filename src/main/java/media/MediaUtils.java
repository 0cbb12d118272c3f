package media;

import android.content.Context;

/**
 * Heights of the short video views, from the screen width: the player is 16:9 (608 px on a
 * 1080 px wide screen) and the cover is square (1080 px).
 */
public class MediaUtils {

    private MediaUtils() {
    }

    public static int getPlayerHeight(Context context) {
        return Math.round(screenWidth(context) * 9f / 16f);
    }

    public static int getCoverHeight(Context context) {
        return screenWidth(context);
    }

    private static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
