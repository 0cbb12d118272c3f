/*
 * Shows the float view as a window-manager overlay above other apps, positioned from the screen's
 * top-left. One params object carries the type, flags and current position for every add, move and
 * remove, and getWindowX and getWindowY read the position from it.
 */
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the float window as a system overlay (needs the overlay permission).
 */
public class SystemWindowViewManager implements WindowViewManager {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View view;

    public SystemWindowViewManager(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is required from Android O; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input still reaches the app beneath; no layout limits lets the
        // window extend past the screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void addView(View view, int x, int y) {
        this.view = view;
        params.x = x;
        params.y = y;
        // A view that already has a parent is treated as already added, so its layout is updated
        // instead.
        if (view.getParent() == null) {
            windowManager.addView(view, params);
        } else {
            windowManager.updateViewLayout(view, params);
        }
    }

    @Override
    public void removeView(View view) {
        // Removes the view synchronously, so it can be added again straight away.
        if (view != null && view.getParent() != null) {
            windowManager.removeViewImmediate(view);
        }
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public int getWindowX() {
        return params.x;
    }

    @Override
    public int getWindowY() {
        return params.y;
    }

    @Override
    public void updateLocation(int x, int y) {
        params.x = x;
        params.y = y;
        if (view != null && view.getParent() != null) {
            windowManager.updateViewLayout(view, params);
        }
    }

    @Override
    public void offsetBy(int dx, int dy) {
        // Offsets from the stored position, for example params.x = 50 and dx = -20 gives 30.
        updateLocation(params.x + dx, params.y + dy);
    }
}
