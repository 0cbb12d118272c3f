/*
 * Holds the listener and topics of one subscription for a later unsubscribe; unSubscribe only
 * clears these fields.
 */
package com.sina.ggt.mqttprovider.common;

public class CommonSubscription {

    public IMessageListener listener;

    public String[] topics;

    public void add(String... topics) {
        this.topics = topics;
    }

    public void setListener(IMessageListener listener) {
        this.listener = listener;
    }

    public void unSubscribe() {
        listener = null;
        topics = null;
    }
}
