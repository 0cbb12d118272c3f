/*
 * Lists the four directions a clear-screen view can be set to.
 */
package clearscreen;

/**
 * <p>Description: 清屏的四个方向</p>
 */

public enum ClearSide {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
