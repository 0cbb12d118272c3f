/*
 * Reacts to connectivity broadcasts: when the network is available it asks the socket client to
 * reconnect, throttled to once per second, and when the network is gone it resets the throttle.
 */
package com.nortevio.silver.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nortevio.ngt.quotation.socket.SocketClient;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.support.core.utils.NetworkUtils;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    private long lastReceiveTime;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            long now = System.currentTimeMillis();
            // A second available broadcast 500 ms after one that reconnected is skipped, while one
            // 1500 ms later reconnects; abs also lets a clock set backwards pass.
            if (Math.abs(now - lastReceiveTime) > 1000) {
                lastReceiveTime = now;
                refreshSocket();
                Log.d("network", "true");
            }
        } else {
            Log.d("network", "false");
            // Resetting to 0 makes the first available broadcast after a loss reconnect at once.
            lastReceiveTime = 0;
            onNetworkLost();
        }
    }

    private void refreshSocket() {
        // Reconnection is skipped when no top activity is recorded or its reference holds nothing.
        if (NuggetApplication.getInstance().topActivity == null || NuggetApplication.getInstance().topActivity.get() == null) {
            return;
        }
        SocketClient.getInstance().reconnect();
    }

    private void onNetworkLost() {
    }
}
