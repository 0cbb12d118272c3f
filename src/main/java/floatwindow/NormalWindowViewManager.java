/*
 * Places the float view inside the current activity's content frame and moves it there. The last
 * requested position is kept in x and y, which are screen coordinates; each time layout params are
 * built, they become margins from the content frame's top-left corner on screen. The position is
 * stored even when there is no activity or content frame to add to, and it is applied on the next
 * addView.
 */
package floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soltetec.newstar.module.NBApplication;

/**
 * Shows the float window inside the app: the view goes into the current screen's content frame
 * (no overlay permission needed), placed by its margins.
 */
public class NormalWindowViewManager implements WindowViewManager {

    private final Context context;
    private View view;
    private int x;
    private int y;

    public NormalWindowViewManager(Context context) {
        this.context = context;
    }

    /**
     * Uses the given context when it is an Activity, otherwise the app's current activity, which
     * can be null.
     */
    private Activity currentActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return NBApplication.getInstance().getCurrentActivity();
    }

    @Override
    public void addView(View view, int x, int y) {
        // The position is stored before the early returns, so getWindowX and getWindowY report the
        // requested spot even when nothing gets attached.
        this.view = view;
        this.x = x;
        this.y = y;
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // A view held by some other parent is detached first; a view already in this content frame
        // only gets new params.
        if (view.getParent() instanceof ViewGroup && view.getParent() != content) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getParent() == null) {
            content.addView(view, layoutParams(content));
        } else {
            view.setLayoutParams(layoutParams(content));
        }
    }

    private FrameLayout.LayoutParams layoutParams(ViewGroup content) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.TOP;
        int[] origin = new int[2];
        content.getLocationOnScreen(origin);
        // Screen position minus the frame's origin: y = 300 with the frame's top at 80 on screen
        // gives topMargin 220.
        lp.leftMargin = x - origin[0];
        lp.topMargin = y - origin[1];
        return lp;
    }

    @Override
    public void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only forgets the tracked view when it is the one being removed.
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public int getWindowX() {
        return x;
    }

    @Override
    public int getWindowY() {
        return y;
    }

    @Override
    public void updateLocation(int x, int y) {
        this.x = x;
        this.y = y;
        // While the view is detached, the new position is only stored.
        if (view != null && view.getParent() instanceof ViewGroup) {
            view.setLayoutParams(layoutParams((ViewGroup) view.getParent()));
        }
    }

    @Override
    public void offsetBy(int dx, int dy) {
        updateLocation(x + dx, y + dy);
    }
}
