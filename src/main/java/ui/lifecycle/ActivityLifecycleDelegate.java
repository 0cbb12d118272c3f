/*
 * Relays Activity lifecycle callbacks to one BaseFragment2. Create marks the component created and
 * attaches its view, and destroy releases the view before tearing the component down.
 */
package ui.lifecycle;

import android.os.Bundle;

import lifecycle.ActivityCallbacks;

public class ActivityLifecycleDelegate implements ActivityCallbacks {
    public BaseFragment2 host;

    public ActivityLifecycleDelegate(BaseFragment2 host) {
        this.host = host;
    }

    /**
     * An auto-starting component that is not yet bound gets no start, stop, pause or resume here;
     * attachView replays the host's current state through startIfReady instead.
     */
    public final boolean isReady() {
        return !host.shouldAutoStart() || host.isBound();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        host.onSaveState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs before markCreated attaches the view, so the presenter gets the restored
        // state before onBound.
        host.onCreate(savedInstanceState);
        host.markCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        if (isReady()) {
            host.onStop();
        }
    }

    @Override
    public void onStart() {
        if (isReady()) {
            host.onStart();
        }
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
    public void onDestroy() {
        // Release runs first, so the view is unbound and paused or stopped before onDestroy
        // unregisters from the host.
        host.release();
        host.onDestroy();
    }
}
