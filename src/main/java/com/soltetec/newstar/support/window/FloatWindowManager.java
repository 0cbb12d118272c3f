/*
 * Process-wide singleton that shows and removes the floating media window and drives the
 * overlay-permission flow it needs. checkAndShowFloatWindow is the entry point: for the NORMAL
 * romType it shows the window at once, and for other types it checks permission through
 * RomUtils-selected helpers, then either shows the window or asks for permission. Each request
 * first shows AudioPermissionDialog. The user's answer goes to a per-ROM grant method or, from API
 * 23, leads to the system overlay settings screen. A refusal sets the static userRefused flag,
 * which stops automatic requests until resumeFloatWindow finds permission granted, and
 * isWindowRemoved guards showFloatWindow and dismissWindow against repeated calls.
 */
package com.soltetec.newstar.support.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.nortevio.logutil.Logger;

import com.soltetec.newstar.module.NBApplication;

import app.permission.dialog.AudioPermissionDialog;

import app.util2.RxThreadUtil;

import floatwindow.FloatViewManager;
import floatwindow.FloatWindowType;
import floatwindow.FloatWindowView;
import floatwindow.NormalWindowViewManager;
import floatwindow.SystemWindowViewManager;
import floatwindow.WindowViewManager;

import io.reactivex.observers.DisposableObserver;

import rom.HuaweiPermissionHelper;
import rom.MeizuPermissionHelper;
import rom.MiuiPermissionHelper;
import rom.OtherPermissionHelper;
import rom.QihooPermissionHelper;
import rom.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatWindowManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile FloatWindowManager instance;
    public MediaFloatView floatView;
    public WindowViewManager viewManager;
    public int romType;
    /**
     * True while no view is added. It starts true so that the first showFloatWindow proceeds.
     */
    public boolean isWindowRemoved = true;
    public WindowManager windowManager = null;
    /**
     * Static, so it is shared by the whole process. It is set only by a dialog refusal and cleared
     * only by resumeFloatWindow.
     */
    public static boolean userRefused;


    /**
     * 悬浮窗类型
     * FloatWindowType.NORMAL 表示普通悬浮窗，其他表示系统悬浮窗
     */
    public void setRomType(int romType) {
        this.romType = romType;
    }

    /**
     * 采用单例模式
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }


    public interface PermissionCallback {
        void onResult(boolean granted);
    }


    public final void requestWithCallback(Context context, PermissionCallback callback) {
        showPermissionDialog(context, callback);
    }


    public final void showPermissionDialog(Context context, PermissionCallback callback) {

        // With a null context neither the dialog nor the callback runs, so the caller gets no
        // result at all.
        if (context == null) {
            return;
        }
        try {
            // The dialog reports the user's choice. After the callback runs, a false answer is
            // also remembered process-wide in userRefused.
            AudioPermissionDialog permissionDialog = new AudioPermissionDialog(context, (it) -> {
                callback.onResult(it);
                if (!it) {
                    userRefused = true;
                }

                return null;
            });
            permissionDialog.show();//内部发起 启动权限dialog展示
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    public final void requestQihooPermission(Context context) {
        requestWithCallback(context, (it) -> {
            grantQihooPermission(context, it);
        });
    }

    public final boolean checkQihooPermission(Context context) {
        return QihooPermissionHelper.checkPermission(context);
    }


    public final void requestMeizuPermission(Context context) {
        requestWithCallback(context, (it) -> {
            grantMeizuPermission(context, it);
        });

    }

    public final boolean checkMeizuPermission(Context context) {
        return MeizuPermissionHelper.checkPermission(context);
    }

    /**
     * applyPermission runs only on a positive answer, and a refusal is only logged; the other
     * grant methods below follow the same pattern with their own helper.
     */
    public static void grantMeizuPermission(Context context, boolean granted) {
        if (granted) {
            MeizuPermissionHelper.applyPermission(context);
        } else {
            Logger.errorWithTag("FloatWindowManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
        }
    }

    public static void grantQihooPermission(Context context, boolean granted) {
        if (granted) {
            QihooPermissionHelper.applyPermission(context);
        } else {
            Logger.errorWithTag("FloatWindowManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
        }
    }

    public static void grantHuaweiPermission(Context context, boolean granted) {
        if (granted) {
            HuaweiPermissionHelper.applyPermission(context);
        } else {
            Logger.errorWithTag("FloatWindowManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
        }
    }

    /**
     * 创建全局的浮窗
     */
    public void showFloatWindow(Context context) {
        // Prevents adding the view twice. The flag is flipped before the add, so a repeated call
        // during setup also returns here.
        if (!isWindowRemoved) {
            Logger.errorWithTag("FloatWindowManager", "view is already added here");
            return;
        }
        isWindowRemoved = false;
        if (windowManager == null) {
            // Cached on the singleton and obtained from the application context, so it outlives
            // whichever context was passed first.
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        Point displaySize = new Point();
        windowManager.getDefaultDisplay().getSize(displaySize);
        // NORMAL picks NormalWindowViewManager and any other romType picks
        // SystemWindowViewManager; a new manager is created on every show.
        if (romType == FloatWindowType.NORMAL) {
            viewManager = new NormalWindowViewManager(context);
        } else {
            viewManager = new SystemWindowViewManager(context);
        }
        // FloatViewManager must already hold a current view, since it is not null-checked here. It
        // supplies the starting x in location[0] and y in location[1].
        FloatWindowView curView = FloatViewManager.getInstance().getCurrentView();
        int[] location = curView.getInitialPosition(context);
        int x = location[0];
        int y = location[1];
        // floatView is created once and reused across later shows until reset() clears it. Its
        // constructor already builds the current view's content.
        if (floatView == null) {
            floatView = new MediaFloatView(context);
            floatView.setWindowViewManager(viewManager);
        }
        floatView.setIsShowing(true);
        viewManager.addView(floatView, x, y);
        curView.show();
    }

    /**
     * 隐藏当前的悬浮窗
     */
    public void dismissWindow() {
        // Dismissing without a prior show would touch a null floatView; this flag check prevents
        // that.
        if (isWindowRemoved) {
            Logger.errorWithTag("FloatWindowManager", "window can not be dismiss cause it has not been added");
            return;
        }
        isWindowRemoved = true;
        floatView.setIsShowing(false);
        FloatWindowView mCurFloatView = FloatViewManager.getInstance().getCurrentView();
        if (mCurFloatView != null) {
            mCurFloatView.hide();
        }
        if (viewManager != null) {
            viewManager.removeView(floatView);
        }
    }

    public boolean isWindowRemoved() {
        return isWindowRemoved;
    }


    /**
     * 隐藏当前的界面
     */
    public void hideFloatWindow() {
        // Hides only the current content view. The window stays added and isWindowRemoved is
        // unchanged, so dismissWindow is still needed to remove it.
        FloatWindowView curWindowView = FloatViewManager.getInstance().getCurrentView();
        if (curWindowView != null) {
            curWindowView.hide();
        }
    }

    public final void requestMiuiPermission(Context context) {
        requestWithCallback(context, (it) -> {
            grantMiuiPermission(context, it);
        });
    }


    public final boolean checkMiuiPermission(Context context) {
        return MiuiPermissionHelper.checkPermission(context);
    }

    public static void grantMiuiPermission(Context context, boolean granted) {
        if (granted) {
            MiuiPermissionHelper.applyPermission(context);
        } else {
            Logger.errorWithTag("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
        }
    }

    public static void grantOtherPermission(Context context, boolean granted) {
        if (granted) {
            OtherPermissionHelper.applyPermission(context);
        } else {
            Logger.errorWithTag("FloatWindowManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
        }
    }

    public final void requestOtherPermission(Context context) {
        requestWithCallback(context, (it) -> {
            grantOtherPermission(context, it);
        });
    }

    public final boolean checkOtherPermission(Context context) {
        return OtherPermissionHelper.checkPermission(context);
    }

    public final void requestHuaweiPermission(Context context) {
        requestWithCallback(context, (it) -> {
            grantHuaweiPermission(context, it);
        });
    }

    public final boolean checkHuaweiPermission(Context context) {
        return HuaweiPermissionHelper.checkPermission(context);
    }

    public final void requestPermissionByRom(Context context) {
        // Below API 23 the first matching RomUtils check picks a vendor request.
        // checkAndRequestOverlay is then called on every API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiui()) {
                requestMiuiPermission(context);
            } else if (RomUtils.isMeizu()) {
                requestMeizuPermission(context);
            } else if (RomUtils.isHuawei()) {
                requestHuaweiPermission(context);
            } else if (RomUtils.isQihoo()) {
                requestQihooPermission(context);
            } else if (RomUtils.isOtherRom()) {
                requestOtherPermission(context);
            }
        }

        checkAndRequestOverlay(context);
    }

    /**
     * Both checks use the application instance as context, independent of any caller's context.
     */
    private Boolean checkPermission() {
        return checkPermissionByRom(NBApplication.getInstance());
    }

    private Boolean checkPermissionInBackground() {
        return checkPermissionByRom(NBApplication.getInstance());
    }

    public static Boolean isRomPermissionGranted() {
        return RomUtils.isMeizu();
    }

    public final boolean checkPermissionByRom(Context context) {
        // From API 23 the system overlay check decides. Below it, the first matching RomUtils
        // vendor check is used, falling back to checkGenericPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkGenericPermission(context);
        }

        if (RomUtils.isMiui()) {
            return checkMiuiPermission(context);
        } else if (RomUtils.isMeizu()) {
            return checkMeizuPermission(context);
        } else if (RomUtils.isHuawei()) {
            return checkHuaweiPermission(context);
        } else if (RomUtils.isQihoo()) {
            return checkQihooPermission(context);
        } else if (RomUtils.isOtherRom()) {
            return checkOtherPermission(context);
        } else {
            return checkGenericPermission(context);
        }
    }

    public final boolean checkGenericPermission(Context context) {
        // One RomUtils vendor is routed to its own helper even here, before the API-level check.
        if (RomUtils.isMeizu()) {
            return checkMeizuPermission(context);
        } else {
            // Starts true, so below API 23, and whenever the reflective call fails, the permission
            // counts as granted.
            Boolean result = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // Settings.canDrawOverlays is reached through reflection and invoked
                    // statically with a null receiver. Any exception is logged and leaves result
                    // true.
                    Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                    result = (Boolean) canDrawOverlays.invoke(null, context);
                } catch (Exception e) {
                    Logger.errorWithTag("FloatWindowManager", e.toString());
                }
            }
            return result;
        }
    }

    public final void checkAndRequestOverlay(Context context) {
        // The boolean comes from isRomPermissionGranted. True sends the user to one vendor's
        // request; false on API 23+ shows the generic dialog, whose positive answer opens system
        // overlay settings. Errors and completion are ignored.
        RxThreadUtil.runAsync(() -> {
            return isRomPermissionGranted();
        }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean isGranted) {
                if (isGranted) {
                    requestMeizuPermission(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestWithCallback(context, (it) -> {
                        handlePermissionResult(context, it);
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private static void handlePermissionResult(Context context, boolean granted) {
        if (granted) {
            try {
                // openOverlaySettings throws reflection exceptions. Those, and a failed activity
                // start, are logged here instead of propagating.
                openOverlaySettings(context);
            } catch (Exception e) {
                Logger.errorWithTag("FloatWindowManager", e.getMessage());
            }
        } else {
            Logger.debugWithTag("FloatWindowManager", "user manually refuse OVERLAY_PERMISSION");
        }
    }

    public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The action string is read reflectively from the Settings constant, and its toString()
        // becomes the intent action.
        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        // NEW_TASK lets the intent start from a non-activity context such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI targets this app's own entry on the overlay settings screen.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public void checkAndShowFloatWindow(Context context) {
        if (romType == FloatWindowType.NORMAL) {
            showFloatWindow(context);
        } else {
            // After a refusal, system-type windows are neither shown nor re-requested until
            // resumeFloatWindow clears the flag.
            if (userRefused) {
                return;
            }
            RxThreadUtil.runAsync(() -> {
                return checkPermission();
            }).subscribe(new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean isGranted) {
                    if (isGranted) {
                        showFloatWindow(context);
                    } else {
                        // The permission request uses the application's current activity instead
                        // of the context passed in.
                        requestPermissionByRom(NBApplication.getInstance().getCurrentActivity());
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Drops the view and manager without removing anything from the window, so the next
     * showFloatWindow builds a fresh MediaFloatView. isWindowRemoved is set true to match.
     */
    public void reset() {
        floatView = null;
        isWindowRemoved = true;
        viewManager = null;
    }

    public void resumeFloatWindow() {
        RxThreadUtil.runAsync(() -> {
            return checkPermissionInBackground();
        }).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean isGranted) {
                // A granted check clears userRefused and shows the current content view only if it
                // is marked pending; the window itself is not re-added here.
                if (isGranted) {
                    userRefused = false;
                    FloatWindowView floatWindowView = FloatViewManager.getInstance().getCurrentView();
                    if (floatWindowView != null && floatWindowView.isPendingShow()) {
                        floatWindowView.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
