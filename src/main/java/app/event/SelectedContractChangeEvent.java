package app.event;

/**
 * Posted on the EventBus after the selected (自选) contract list was saved; added is true when
 * contracts were put in, false when one was removed.
 */
public class SelectedContractChangeEvent {
    public final boolean added;

    public SelectedContractChangeEvent(boolean added) {
        this.added = added;
    }
}
