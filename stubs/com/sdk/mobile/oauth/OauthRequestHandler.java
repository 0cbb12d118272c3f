// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// asks the carrier's service for a login number. The service can't be reached, so the callback
// gets a failure on the main thread.
package com.sdk.mobile.oauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;

public class OauthRequestHandler<T> {

    /** Result code of a request that could not reach the service. */
    static final int NETWORK_ERROR = 1;
    static final int REQUEST_CODE = 100001;

    private final Context context;
    private final int timeout;
    private final CallBack<T> callBack;

    public OauthRequestHandler(Context context, int timeout, CallBack<T> callBack) {
        this.context = context;
        this.timeout = timeout;
        this.callBack = callBack;
    }

    public void request(String initResult, boolean flag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(NETWORK_ERROR, REQUEST_CODE, "network unavailable");
            }
        });
    }
}
