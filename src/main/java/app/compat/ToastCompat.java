/*
 * Static helper around Toast.show: a runtime failure is printed as a stack trace and never
 * rethrown to the caller.
 */
package app.compat;

import android.widget.Toast;

/**
 * Toast 显示入口：空 toast 忽略；显示时的运行时异常（如窗口已失效）被吞掉，不让页面崩溃
 */
public final class ToastCompat {

    /**
     * No instances; callers use show.
     */
    private ToastCompat() {
    }

    public static void show(Toast toast) {
        if (toast == null) {
            return;
        }
        try {
            toast.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
