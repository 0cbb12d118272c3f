/*
 * Turns connectivity-change broadcasts into a pair of network type and connected flag, and passes
 * it to an optional listener. onReceive reads the type from the broadcast and asks
 * ConnectivityManager whether that network is connected. It then calls the overridable
 * onNetworkChanged hook, so subclasses can filter an event before the listener sees it.
 * createConnectivityFilter returns the IntentFilter to register the receiver with.
 */
package com.soltetec.newstar.module.contact.quotation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortevio.logutil.Logger;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * May be null; events are then only logged and go no further.
     */
    private NetworkStateListener listener;

    public NetworkReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * 网络变化监听接口
     */
    public interface NetworkStateListener {
        void onNetworkChanged(int networkType, boolean isEffective);
    }

    public static IntentFilter createConnectivityFilter() {
        final IntentFilter result = new IntentFilter();
        result.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        return result;
    }

    /**
     * Sits between onReceive and the listener; subclasses override it to drop events and call
     * super to forward the ones they keep.
     */
    public void onNetworkChanged(int networkType, boolean isConnected) {
        if (listener != null) {
            listener.onNetworkChanged(networkType, isConnected);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        Logger.debugWithTag("NetworkReceiver", "Action: " + intent.getAction());
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            boolean isConnected = false;
            // The value is -1 when the broadcast carries no type extra.
            int networkType = intent.getIntExtra("networkType", -1);
            final ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = systemService.getNetworkInfo(networkType);
            // A null NetworkInfo leaves isConnected at false, so the event is reported as
            // disconnected.
            if (networkInfo != null) {
                isConnected = networkInfo.isConnected();
            }
            Logger.debugWithTag("NetworkReceiver", String.format("===network changed network, type:%s, isEffective:%b", networkType == ConnectivityManager.TYPE_WIFI ? "WIFI" : "mobile", isConnected));
            onNetworkChanged(networkType, isConnected);
        }
    }
}
