package com.tencent.liteav.demo.play.transition;

import com.tencent.liteav.demo.play.SuperPlayerView;

import java.lang.ref.WeakReference;

/**
 * Remembers the player view of the screen below (the "first floor"), so a screen opened from it
 * can take that player over instead of starting the video again.
 */
public final class PlayerManager {

    private static WeakReference<SuperPlayerView> sFirstFloor;

    private PlayerManager() {
    }

    public static void setFirstFloor(SuperPlayerView playerView) {
        sFirstFloor = playerView == null ? null : new WeakReference<>(playerView);
    }

    /** The remembered player view, or null. */
    public static SuperPlayerView getCurrent() {
        return sFirstFloor == null ? null : sFirstFloor.get();
    }

    /** Releases the remembered player and forgets it. */
    public static void releaseAll() {
        SuperPlayerView current = getCurrent();
        if (current != null) {
            current.release();
        }
        sFirstFloor = null;
    }
}
