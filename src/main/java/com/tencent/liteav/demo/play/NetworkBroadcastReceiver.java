package com.tencent.liteav.demo.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.liteav.demo.play.utils.NetworkUtil;

/**
 * Receives CONNECTIVITY_ACTION and tells subclasses whether the device is now connected, and if so
 * whether over Wi-Fi.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkConnected(context)) {
            onNetworkConnected(NetworkUtil.getNetworkType(context) == NetworkUtil.NetworkType.TYPE_WIFI);
        } else {
            onNetworkDisconnected();
        }
    }

    public void onNetworkConnected(boolean isWifiConnected) {
    }

    public void onNetworkDisconnected() {
    }
}
