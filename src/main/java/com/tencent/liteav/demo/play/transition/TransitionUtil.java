package com.tencent.liteav.demo.play.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Moves a playing SuperPlayerView from one screen into another and measures views for the move's
 * animation.
 */
public final class TransitionUtil {

    private TransitionUtil() {
    }

    /** Where view is on screen and how big it is. */
    public static ViewAttr getViewAttr(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new ViewAttr(location[0], location[1], view.getWidth(), view.getHeight());
    }

    /**
     * Moves the current player (PlayerManager.getCurrent()) into container, filling it, and
     * animates the container from attr (the player's former place) to its own.
     */
    public static void setTransitionPlayer(final ViewGroup container, final ViewAttr attr) {
        SuperPlayerView player = PlayerManager.getCurrent();
        if (container == null || player == null) {
            return;
        }
        ViewParent parent = player.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(player);
        }
        container.addView(player, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (attr == null) {
            return;
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                container.getLocationOnScreen(location);
                int width = container.getWidth();
                int height = container.getHeight();
                if (width <= 0 || height <= 0) {
                    return;
                }
                container.setPivotX(0);
                container.setPivotY(0);
                container.setTranslationX(attr.x - location[0]);
                container.setTranslationY(attr.y - location[1]);
                container.setScaleX(attr.width * 1f / width);
                container.setScaleY(attr.height * 1f / height);
                container.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
                        .setDuration(300).start();
            }
        });
    }
}
