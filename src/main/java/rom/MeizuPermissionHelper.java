package rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay (float window) permission on Flyme (Meizu): whether it is granted, and opening the screen where
 * the user grants it (the app's settings page if that screen is missing).
 */
public final class MeizuPermissionHelper {

    private MeizuPermissionHelper() {
    }

    public static boolean checkPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        if (!RomUtils.startSafely(context, intent)) {
            RomUtils.openAppDetails(context);
        }
    }
}
