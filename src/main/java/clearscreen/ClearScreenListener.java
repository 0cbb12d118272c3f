package clearscreen;

/**
 * Clear-screen events: the side views were swiped away, or brought back. ClearScreenHelper passes the
 * container's events on to the listener set with setClearListener. (Written from its callers: the
 * helper, the container interface and RalteZaMainFragment.)
 */
public interface ClearScreenListener {

    void onCleared();

    void onRecovered();
}
