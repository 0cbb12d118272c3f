package appstate;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.List;

import app.activity.ActivityStack;
import app.base.arch.ActivityLifecycleTracker;

/**
 * Questions about the app's own process and screens, and about other installed apps.
 */
public final class TaskChecker {

    private TaskChecker() {
    }

    /** True while at least one of the app's screens is started (visible). */
    public static boolean isAppForeground(Context context) {
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.sInstance;
        if (tracker != null) {
            return tracker.startedActivityCount > 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** True while the app has a screen that has not been destroyed. */
    public static boolean isAppRunning(Context context) {
        List<WeakReference<Activity>> activities = ActivityStack.getInstance().activities;
        if (activities == null) {
            return false;
        }
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** True when a live screen of the given class (full name) is in the app's stack. */
    public static boolean isActivityInStack(Context context, String className) {
        List<WeakReference<Activity>> activities = ActivityStack.getInstance().activities;
        if (activities == null || className == null) {
            return false;
        }
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing() && className.equals(activity.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
