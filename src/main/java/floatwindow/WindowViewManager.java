package floatwindow;

import android.view.View;

/**
 * Places the float window's view somewhere (inside the app or as a system overlay) and moves it.
 * Positions are in px from the top left of the screen.
 */
public interface WindowViewManager {

    void addView(View view, int x, int y);

    void removeView(View view);

    int getWindowX();

    int getWindowY();

    /** Moves the window to x, y. */
    void updateLocation(int x, int y);

    /** Moves the window by dx, dy. */
    void offsetBy(int dx, int dy);
}
