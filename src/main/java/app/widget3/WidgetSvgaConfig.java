package app.widget3;

/**
 * Told when an integral widget's SVGA animation is ready: the task widget calls play() when it
 * starts its animation, the center widget calls onLoaded() once the animation is loaded. Hosts
 * pass one action (e.g. check login and show a tip) that serves both.
 */
public interface WidgetSvgaConfig {
    void play();

    default void onLoaded() {
        play();
    }
}
