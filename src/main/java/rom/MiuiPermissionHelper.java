package rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay (float window) permission on MIUI (Xiaomi): whether it is granted, and opening the screen where
 * the user grants it (the app's settings page if that screen is missing).
 */
public final class MiuiPermissionHelper {

    private MiuiPermissionHelper() {
    }

    public static boolean checkPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (!RomUtils.startSafely(context, intent)) {
            RomUtils.openAppDetails(context);
        }
    }
}
