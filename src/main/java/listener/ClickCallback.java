package listener;

/**
 * Called when a signal text is tapped.
 */
public interface ClickCallback {
    void onClick();
}
