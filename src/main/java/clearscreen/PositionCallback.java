/*
 * Receives the clear view's current x and y as it moves.
 */
package clearscreen;

public interface PositionCallback {

    void onPositionChanged(int x, int y) ;

}
