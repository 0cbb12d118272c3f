package com.syvonix.lib.applet.interfaces;

import org.json.JSONObject;

/**
 * Answer of a mini-program API call back to the page: success with a result object, failure
 * (with or without an error object), or cancel.
 */
public interface ICallback {

    void onSuccess(JSONObject result);

    void onFail(JSONObject error);

    /** Failure without details. */
    default void onFail() {
        onFail(null);
    }

    /** The user cancelled; the page sees a failure unless the host tells cancels apart. */
    default void onCancel() {
        onFail();
    }
}
