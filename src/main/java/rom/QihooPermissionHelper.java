package rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay (float window) permission on 360 ROMs: whether it is granted, and opening the screen where
 * the user grants it (the app's settings page if that screen is missing).
 */
public final class QihooPermissionHelper {

    private QihooPermissionHelper() {
    }

    public static boolean checkPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$OverlaySettingsActivity"));
        if (!RomUtils.startSafely(context, intent)) {
            RomUtils.openAppDetails(context);
        }
    }
}
