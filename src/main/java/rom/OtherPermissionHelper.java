package rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay (float window) permission on other ROMs: whether it is granted, and opening the screen where
 * the user grants it (the app's settings page if that screen is missing).
 */
public final class OtherPermissionHelper {

    private OtherPermissionHelper() {
    }

    public static boolean checkPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        intent.setData(android.net.Uri.parse("package:" + context.getPackageName()));
        if (!RomUtils.startSafely(context, intent)) {
            RomUtils.openAppDetails(context);
        }
    }
}
