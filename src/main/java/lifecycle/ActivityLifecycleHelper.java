/*
 * Keeps the ActivityCallbacks of one host and relays each lifecycle call to all of them in
 * registration order. The created, started or resumed flag is updated before relaying, so a
 * callback that asks the helper's state during its own step sees the new value. onDestroy notifies
 * the callbacks and then drops every one of them.
 */
package lifecycle;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the ActivityCallbacks of one host and forwards each lifecycle step to them, keeping the
 * host's current state.
 */
public class ActivityLifecycleHelper implements FragmentState {

    /**
     * The list is copy-on-write, so a callback may add or remove callbacks while a step is being
     * relayed. The loop walks the list as it stood when the step began.
     */
    private final List<ActivityCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private boolean created;
    private boolean started;
    private boolean resumed;

    /** False when the callbacks were already added. */
    public boolean addCallbacks(ActivityCallbacks c) {
        if (c == null || callbacks.contains(c)) {
            return false;
        }
        return callbacks.add(c);
    }

    public boolean removeCallbacks(ActivityCallbacks c) {
        return callbacks.remove(c);
    }

    @Override
    public boolean isCreated() {
        return created;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isResumed() {
        return resumed;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (ActivityCallbacks c : callbacks) {
            c.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        started = true;
        for (ActivityCallbacks c : callbacks) {
            c.onStart();
        }
    }

    public void onResume() {
        resumed = true;
        for (ActivityCallbacks c : callbacks) {
            c.onResume();
        }
    }

    public void onPause() {
        resumed = false;
        for (ActivityCallbacks c : callbacks) {
            c.onPause();
        }
    }

    public void onStop() {
        started = false;
        for (ActivityCallbacks c : callbacks) {
            c.onStop();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (ActivityCallbacks c : callbacks) {
            c.onSaveInstanceState(outState);
        }
    }

    public void onDestroy() {
        created = false;
        for (ActivityCallbacks c : callbacks) {
            c.onDestroy();
        }
        // The list is cleared only after the loop, so every callback still receives onDestroy
        // first.
        callbacks.clear();
    }
}
