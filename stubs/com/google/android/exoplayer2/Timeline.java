// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the media structure; with nothing loaded it is always empty.
package com.google.android.exoplayer2;

public abstract class Timeline {

    /** One window of the timeline. */
    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
        public long durationMs = C.TIME_UNSET;

        public Window() {
        }
    }

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }
    };

    public abstract int getWindowCount();

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * After the bounds check the given Window comes back unchanged, while the real timeline fills
     * it with that window's data.
     */
    public final Window getWindow(int windowIndex, Window window) {
        if (windowIndex < 0 || windowIndex >= getWindowCount()) {
            throw new IndexOutOfBoundsException();
        }
        return window;
    }

    public final Window getWindow(int windowIndex, Window window, boolean setIds) {
        return getWindow(windowIndex, window);
    }

    /**
     * The shuffle flag is ignored here, unlike in the real timeline.
     */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == Player.REPEAT_MODE_ONE) {
            return windowIndex;
        }
        if (windowIndex < getWindowCount() - 1) {
            return windowIndex + 1;
        }
        return repeatMode == Player.REPEAT_MODE_ALL && !isEmpty() ? 0 : C.INDEX_UNSET;
    }

    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == Player.REPEAT_MODE_ONE) {
            return windowIndex;
        }
        if (windowIndex > 0) {
            return windowIndex - 1;
        }
        return repeatMode == Player.REPEAT_MODE_ALL && !isEmpty() ? getWindowCount() - 1 : C.INDEX_UNSET;
    }
}
