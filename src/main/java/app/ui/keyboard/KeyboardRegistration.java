package app.ui.keyboard;

/** A keyboard watch that can be stopped. */
public interface KeyboardRegistration {
    void unregister();
}
