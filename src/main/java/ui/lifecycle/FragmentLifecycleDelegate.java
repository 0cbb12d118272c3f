/*
 * Relays Fragment lifecycle callbacks to one BaseFragment2 and gates start, stop, pause and resume
 * the same way as the Activity delegate. Creation is split: onCreate only reaches the component's
 * onCreate, and the view attaches on onActivityCreated.
 */
package ui.lifecycle;

import android.os.Bundle;

import lifecycle.FragmentCallbacks;

public class FragmentLifecycleDelegate implements FragmentCallbacks {
    public BaseFragment2 host;

    public FragmentLifecycleDelegate(BaseFragment2 host) {
        this.host = host;
    }

    @Override
    public void onDestroyView() {
        // Only the view is released here: created is cleared and the view is unbound. Presenter
        // teardown and unregistering wait for onDestroy.
        host.release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        host.onSaveState(outState);
    }

    /**
     * Attach, detach and view-state restore need no action from the component.
     */
    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {

    }

    /**
     * Until the component is bound, auto-starting components ignore these four events; their start
     * is replayed when attachView runs.
     */
    public final boolean isReady() {
        return !host.shouldAutoStart() || host.isBound();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Attaching waits for this callback rather than onCreate. The component's onCreate has run
        // by then, so the presenter sees the restored state before onBound.
        host.markCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        host.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the fragment and destroys the presenter; the view was already released
        // in onDestroyView.
        host.onDestroy();
    }

    @Override
    public void onPause() {
        if (isReady()) {
            host.onPause();
        }
    }

    @Override
    public void onResume() {
        if (isReady()) {
            host.onResume();
        }
    }

    @Override
    public void onStart() {
        if (isReady()) {
            host.onStart();
        }
    }

    @Override
    public void onStop() {
        if (isReady()) {
            host.onStop();
        }
    }
}
