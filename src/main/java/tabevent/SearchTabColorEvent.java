package tabevent;

/**
 * EventBus event: how many results the current search tab holds (the search bar colours itself
 * by it).
 */
public class SearchTabColorEvent {

    private final int count;

    public SearchTabColorEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
