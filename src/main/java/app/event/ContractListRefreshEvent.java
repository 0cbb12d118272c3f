package app.event;

/**
 * Posted on the EventBus by ContractFetchUtil when contract lists shown from the local catalog should
 * be rebuilt: false after the instrument catalog itself was (re)loaded into ContractDao, true after
 * the selected (自选) list was reloaded for a changed login state.
 */
public class ContractListRefreshEvent {
    public final boolean selectedRefreshed;

    public ContractListRefreshEvent(boolean selectedRefreshed) {
        this.selectedRefreshed = selectedRefreshed;
    }
}
