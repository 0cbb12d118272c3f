/*
 * Holds one live-room subscription: add sets its topics, setListener its listener, and unSubscribe
 * asks the shared LiveConnectionManager to drop that listener from those topics, then clears both
 * fields.
 */
package com.sina.ggt.mqttprovider.live;

/**
 * One live-room subscription: its topics and listener, dropped from the live connection by
 * {@link #unSubscribe()}.
 */
public class LiveSubscription {

    private String[] topics;

    private LiveMessageListener listener;

    public void add(String... items) {
        // Replaces any topics set earlier rather than adding to them.
        this.topics = items;
    }

    public LiveMessageListener getListener() {
        return listener;
    }

    public void setListener(LiveMessageListener listener) {
        this.listener = listener;
    }

    public boolean isUnsubscribed() {
        return listener == null && topics == null;
    }

    public void unSubscribe() {
        LiveConnectionManager.getInstance().unSubscribe(listener, topics);
        // isUnsubscribed reports true only once both fields are cleared here.
        listener = null;
        topics = null;
    }

    public void unsubscribe() {
        unSubscribe();
    }
}
