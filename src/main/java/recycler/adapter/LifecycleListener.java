/*
 * Receives start, stop and release lifecycle events.
 */
package recycler.adapter;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onRelease();

}
