/*
 * Keeps the FragmentCallbacks of one host fragment and relays each lifecycle call to all of them
 * in registration order. Each step that changes a flag (attached, created, ready, started or
 * resumed) sets it before relaying. Callbacks that read the helper during that step therefore see
 * the new state. onViewCreated and onSaveInstanceState change no flag. onDetach ends the helper's
 * use by dropping every callback after notifying them.
 */
package lifecycle;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the FragmentCallbacks of one host fragment and forwards each lifecycle step to them,
 * keeping the host's current state. Ready means the host's view and activity exist (between
 * onActivityCreated and onDestroyView); active means resumed as well.
 */
public class FragmentLifecycleHelper implements FragmentState {

    /**
     * The list is copy-on-write, so callbacks may register or unregister others during a relayed
     * step without breaking the loop. The loop walks the list as it stood when the step started.
     */
    private final List<FragmentCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private boolean attached;
    private boolean created;
    private boolean ready;
    private boolean started;
    private boolean resumed;

    /** False when the callbacks were already added. */
    public boolean addCallbacks(FragmentCallbacks c) {
        if (c == null || callbacks.contains(c)) {
            return false;
        }
        return callbacks.add(c);
    }

    public boolean removeCallbacks(FragmentCallbacks c) {
        return callbacks.remove(c);
    }

    public boolean isAttached() {
        return attached;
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

    public boolean isReady() {
        return ready;
    }

    /**
     * Example: this is true after onActivityCreated and onResume. Either onPause or onDestroyView
     * makes it false again.
     */
    public boolean isActive() {
        return ready && resumed;
    }

    public void onAttach() {
        attached = true;
        for (FragmentCallbacks c : callbacks) {
            c.onAttach();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (FragmentCallbacks c : callbacks) {
            c.onCreate(savedInstanceState);
        }
    }

    public void onViewCreated(Bundle savedInstanceState) {
        for (FragmentCallbacks c : callbacks) {
            c.onViewCreated(savedInstanceState);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        ready = true;
        for (FragmentCallbacks c : callbacks) {
            c.onActivityCreated(savedInstanceState);
        }
    }

    public void onStart() {
        started = true;
        for (FragmentCallbacks c : callbacks) {
            c.onStart();
        }
    }

    public void onResume() {
        resumed = true;
        for (FragmentCallbacks c : callbacks) {
            c.onResume();
        }
    }

    public void onPause() {
        resumed = false;
        for (FragmentCallbacks c : callbacks) {
            c.onPause();
        }
    }

    public void onStop() {
        started = false;
        for (FragmentCallbacks c : callbacks) {
            c.onStop();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (FragmentCallbacks c : callbacks) {
            c.onSaveInstanceState(outState);
        }
    }

    public void onDestroyView() {
        // ready is cleared before relaying, so isActive already returns false while callbacks
        // release their views.
        ready = false;
        for (FragmentCallbacks c : callbacks) {
            c.onDestroyView();
        }
    }

    public void onDestroy() {
        created = false;
        for (FragmentCallbacks c : callbacks) {
            c.onDestroy();
        }
    }

    public void onDetach() {
        attached = false;
        for (FragmentCallbacks c : callbacks) {
            c.onDetach();
        }
        // The list is cleared only after every callback has received onDetach. onDestroy leaves
        // the list in place.
        callbacks.clear();
    }
}
