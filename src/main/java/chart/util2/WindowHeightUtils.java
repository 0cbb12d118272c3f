package chart.util2;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches how much of a window the soft keyboard covers: the height below the visible frame of
 * the decor view (0 when the keyboard is hidden). One listener per window.
 */
public final class WindowHeightUtils {

    /** Told the covered height whenever it changes. */
    public interface HeightChangeListener {
        void onHeightChanged(int height);
    }

    private static final Map<Window, WindowHeightListener> LISTENERS = new WeakHashMap<>();

    private WindowHeightUtils() {
    }

    /** Height of the decor view hidden under the keyboard, 0 if none or no window. */
    public static int windowHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View decor = window.getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getRootView().getHeight() - visible.bottom;
        return Math.max(covered, 0);
    }

    /** Replaces the window's listener; the first change is reported against the current height. */
    public static void addListener(Window window, HeightChangeListener listener) {
        if (window == null || listener == null) {
            return;
        }
        removeListener(window);
        WindowHeightListener layoutListener =
                new WindowHeightListener(listener, window, new int[]{windowHeight(window)});
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(window, layoutListener);
    }

    public static void removeListener(Window window) {
        if (window == null) {
            return;
        }
        WindowHeightListener old = LISTENERS.remove(window);
        if (old != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(old);
            old.release();
        }
    }
}
