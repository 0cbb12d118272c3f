package polling;

import android.content.Context;

import callback.RequestCallback;
import network.NetworkUtils;

/**
 * Issues one round of the app's polling cycle. The callback hears onStart(appCode, version) when a
 * round starts (the caller then schedules the next round), or onStop(appCode) when no round can run
 * because the device is offline.
 */
public final class PollingClient {

    private PollingClient() {
    }

    /**
     * @param returnOriginal whether the round asks for the original (unfiltered) data
     * @param type           the kind of round, e.g. "normal"
     */
    public static void request(Context context, String appCode, String version, boolean returnOriginal,
                               String type, RequestCallback callback) {
        if (callback == null) {
            return;
        }
        if (context == null || !NetworkUtils.isConnected(context)) {
            callback.onStop(appCode);
            return;
        }
        callback.onStart(appCode, version);
    }
}
