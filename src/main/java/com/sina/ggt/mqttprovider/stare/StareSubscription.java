/*
 * Handle returned by StareConnectionApi. unSubscribe passes its listener and topics to the
 * manager, then clears both, so a repeat call changes nothing further.
 */
package com.sina.ggt.mqttprovider.stare;

public class StareSubscription {

    private String[] topics;

    private IStareMessageListener listener;

    public void add(String... items) {
        this.topics = items;
    }

    public void setListener(IStareMessageListener listener) {
        this.listener = listener;
    }

    public void unSubscribe() {
        StareConnectionManager.getInstance().unSubscribe(listener, topics);
        listener = null;
        topics = null;
    }
}
