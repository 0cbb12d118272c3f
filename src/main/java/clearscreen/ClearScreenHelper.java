/*
 * Connects a ClearScreenView to a list of side views that slide horizontally with the clear
 * gesture, and relays clear and recover events to one optional listener. The constructor must run
 * initView first, because initSideViews and bindListeners both dereference view. With no view
 * given, a ScreenSideView is created and added over the activity's decor view. Otherwise a
 * clickable full-size View is inserted at position 0 of the given view.
 */
package clearscreen;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soltetec.newstar.base.support.widget.clearscreenhelper.View.ScreenSideView;

import java.util.LinkedList;

/**
 * <p>Description:清屏Helper</p>
 */

public class ClearScreenHelper {

    public ClearScreenView view;

    /**
     * Kept free of duplicates by the contains check in addSideView.
     */
    public LinkedList<View> sideViews;

    public ClearScreenListener clearListener;

    public boolean enabled;

    public ClearScreenHelper(Context c, ClearScreenView clearScreenView) {
        enabled = enabled;
        // Order matters: view must exist before setSide and the callbacks are registered on it.
        initView(c,clearScreenView);
        initSideViews();
        bindListeners();
    }


    /**
     * @param views 需要随清屏位置平移的 view
     */
    public void addSideView(View... views) {
        for (View temp : views) {
            if (!sideViews.contains(temp)) {
                sideViews.add(temp);
            }
        }
    }

    public final void bindListeners() {
        // Only the position argument is used; each side view's translationX follows it, and y is
        // ignored.
        view.setIPositionCallBack(new PositionCallback() {
            @Override
            public void onPositionChanged(int position, int y) {
                for (int i = 0; i < sideViews.size(); i++) {
                    sideViews.get(i).setTranslationX(position);
                }
            }
        });

        // Reads the clearListener field when each event fires, so a listener set after
        // construction still receives events.
        view.setIClearEvent(new ClearScreenListener() {
            @Override
            public void onCleared() {
                if (clearListener != null) {
                    clearListener.onCleared();
                }
            }

            @Override
            public void onRecovered() {
                if (clearListener != null) {
                    clearListener.onRecovered();
                }
            }
        });
    }

    public final void initSideViews() {
        sideViews = new LinkedList<>();
        // Side views start on the LEFT side until setSide changes it.
        setSide(ClearSide.LEFT);
    }

    public final void initView(Context c,ClearScreenView clearScreenView) {
        if (clearScreenView == null) {
            // Requires c to be an Activity; the cast fails otherwise.
            ViewGroup content = (ViewGroup) ((Activity) c).getWindow().getDecorView();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ScreenSideView sideView = new ScreenSideView(c);
            view = sideView;
            content.addView(sideView, params);
        } else {
            view = clearScreenView;
            View sideView = new View(c);
            sideView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            sideView.setClickable(true);
            clearScreenView.addView(sideView, 0);
        }
    }

    /**
     * @param listener 清屏监听
     */
    public void setClearListener(ClearScreenListener listener) {
        this.clearListener = listener;
    }

    /**
     * @param clearSide 清屏方向
     */
    public void setSide(ClearSide clearSide) {
        view.setClearSide(clearSide);
    }

    /**
     * 移除 左右边界的 View
     */
    public void removeSideView(View... views) {
        for (View temp : views) {
            if (sideViews.contains(temp)) {
                sideViews.remove(temp);
            }
        }
    }


}
