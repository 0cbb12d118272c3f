// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// keeps how long a pre-initialisation result stays valid. No pre-initialisation can succeed
// without the service, so none is valid.
package com.sdk.mobile.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InitResultManager {

    private static volatile InitResultManager instance;

    private final Map<String, Long> expiries = new HashMap<>();

    private InitResultManager() {
    }

    public static InitResultManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InitResultManager.class) {
                if (instance == null) {
                    instance = new InitResultManager();
                }
            }
        }
        return instance;
    }

    /** Milliseconds until the result expires; 0 or less when it is unknown or expired. */
    public synchronized long getRemainingValidTime(String result) {
        Long expiry = expiries.get(result);
        return expiry == null ? 0L : expiry - System.currentTimeMillis();
    }
}
