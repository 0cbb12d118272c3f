// Stand-in for the Getui push SDK (a remote push service; not served by any registry):
// the push client. No connection to the push server is made, so there is no client id and no
// message arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.intentService = serviceClass;
    }

    /** The id the push server gave this device; null, as none was given. */
    public String getClientid(Context context) {
        return null;
    }

    /** Reports a message action to the server; false, as the server can't be reached. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
