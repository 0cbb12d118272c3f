package rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay (float window) permission on EMUI (Huawei): whether it is granted, and opening the screen where
 * the user grants it (the app's settings page if that screen is missing).
 */
public final class HuaweiPermissionHelper {

    private HuaweiPermissionHelper() {
    }

    public static boolean checkPermission(Context context) {
        return RomUtils.checkOverlayOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        if (!RomUtils.startSafely(context, intent)) {
            RomUtils.openAppDetails(context);
        }
    }
}
