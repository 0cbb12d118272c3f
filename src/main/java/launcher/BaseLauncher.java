package launcher;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the classes that open screens: launch starts an intent from any context.
 */
public class BaseLauncher {

    public static void launch(Context context, Intent intent) {
        ActivityLauncher.start(context, intent);
    }
}
