package chart.gesture;

/**
 * Source of paged chart data, with pause and resume hooks.
 */
public interface PagedDataSource {

    void refresh();

    void load();

    boolean isLoaded();

    int getPageCount();

    void pause();

    void resume();

    /** Called when the ambition tab is selected. */
    void onAmbitionSelected();
}
