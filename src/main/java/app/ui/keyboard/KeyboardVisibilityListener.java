package app.ui.keyboard;

/** Told when the soft keyboard over an activity's content is shown or hidden. */
public interface KeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
