package com.syvonix.lib.applet.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

/**
 * A group of mini-program APIs handled natively: it names the API events it answers (apis()) and
 * handles each call (invoke), answering through the callback. The host passes its lifecycle on.
 */
public abstract class BaseApi {

    /** The main thread's handler, for answers that arrive on other threads. */
    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Context mContext;

    public BaseApi(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** The API event names this group answers. */
    public abstract String[] apis();

    /** Handles one call of event with its parameters; the answer goes to callback. */
    public abstract void invoke(String event, JSONObject param, ICallback callback);

    /** A result for an activity this group started for a call. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
