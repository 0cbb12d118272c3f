/*
 * Global-layout listener that reports the window height to a callback whenever it differs from
 * element 0 of lastHeights. After each report that element is updated, so the array can be shared
 * with the code that created the listener.
 */
package chart.util2;

import android.view.ViewTreeObserver;
import android.view.Window;

public class WindowHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public WindowHeightUtils.HeightChangeListener callback;
    public Window window;
    public int[] lastHeights;

    public WindowHeightListener(WindowHeightUtils.HeightChangeListener callback,
                                Window window, int[] lastHeights) {
        this.callback = callback;
        this.window = window;
        this.lastHeights = lastHeights;
    }

    /**
     * Clears the callback and window references but does not unregister the listener from any
     * ViewTreeObserver.
     */
    public void release() {
        callback = null;
        window = null;
    }

    @Override
    public void onGlobalLayout() {
        int windowHeight = WindowHeightUtils.windowHeight(window);
        // An empty array disables change detection entirely. The stored height is updated even
        // when callback is null.
        if (lastHeights.length > 0 && lastHeights[0] != windowHeight) {
            if (callback != null) {
                callback.onHeightChanged(windowHeight);
            }
            lastHeights[0] = windowHeight;
        }
    }
}
