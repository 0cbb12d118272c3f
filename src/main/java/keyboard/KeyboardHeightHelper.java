package keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.util.ScreenUtils;

/**
 * Remembers the soft keyboard's last measured height per orientation (without the navigation
 * bar), so the emotion panel can open at the same height before the keyboard shows. 0 means not
 * measured yet.
 */
public class KeyboardHeightHelper {
    private static final String PREFS = "emotion_keyboard";
    private static final String KEY_PORTRAIT = "keyboard_height_portrait";
    private static final String KEY_LANDSCAPE = "keyboard_height_landscape";

    private static SharedPreferences prefs(Activity activity) {
        return activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveKeyboardHeight(Activity activity, int height, boolean portrait) {
        prefs(activity).edit().putInt(portrait ? KEY_PORTRAIT : KEY_LANDSCAPE, height).apply();
    }

    public static int getKeyboardHeight(Activity activity, boolean portrait) {
        return prefs(activity).getInt(portrait ? KEY_PORTRAIT : KEY_LANDSCAPE, 0);
    }

    /**
     * The saved height plus the navigation bar (the space the keyboard takes in full screen);
     * 0 while nothing is saved.
     */
    public static int getKeyboardHeightWithNavigationBar(Activity activity, boolean portrait) {
        int height = getKeyboardHeight(activity, portrait);
        return height > 0 ? height + ScreenUtils.getNavigationBarHeight(activity) : 0;
    }
}
