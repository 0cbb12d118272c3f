package rom;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Which phone ROM the app runs on (from the build's manufacturer/brand), and the pieces the
 * ROM-specific overlay permission helpers share.
 */
public final class RomUtils {

    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW (hidden constant). */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private RomUtils() {
    }

    private static boolean maker(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return maker("xiaomi", "redmi");
    }

    public static boolean isMeizu() {
        return maker("meizu");
    }

    public static boolean isHuawei() {
        return maker("huawei", "honor");
    }

    public static boolean isQihoo() {
        return maker("qiku", "360");
    }

    /** Any other ROM with its own overlay permission switch (OPPO, vivo, ...). */
    public static boolean isOtherRom() {
        return maker("oppo", "vivo", "oneplus", "realme");
    }

    /**
     * Whether the system-alert-window app op is allowed for this app. If it cannot be read the
     * answer is true (older systems grant the permission at install).
     */
    public static boolean checkOverlayOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    /** Starts intent from any context; false if nothing handles it. */
    public static boolean startSafely(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Opens this app's system settings page. */
    public static void openAppDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        startSafely(context, intent);
    }
}
