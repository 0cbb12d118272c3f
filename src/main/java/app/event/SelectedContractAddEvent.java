package app.event;

/**
 * Posted on the EventBus after an attempt to add contracts to the selected (自选) list; success
 * tells whether the list was saved.
 */
public class SelectedContractAddEvent {
    public final boolean success;

    public SelectedContractAddEvent(boolean success) {
        this.success = success;
    }
}
