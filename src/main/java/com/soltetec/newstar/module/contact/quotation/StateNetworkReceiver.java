/*
 * Forwards a network event only when the connected state differs from the last one seen, which is
 * seeded from NetworkUtils at construction. Switching between WiFi and mobile while staying
 * connected is therefore dropped.
 */
package com.soltetec.newstar.module.contact.quotation;

import android.content.Context;

import network.NetworkUtils;

/**
 * 根据网络是否可用状态判断，忽略wifi和数据切换情况
 *
 */
public class StateNetworkReceiver extends NetworkReceiver{
    private boolean connected;

    public StateNetworkReceiver(Context context, NetworkStateListener listener) {
        super(listener);
        connected = NetworkUtils.isNetworkConnected(context.getApplicationContext());
    }

    @Override
    public void onNetworkChanged(int networkType, boolean isEffective) {
        if (isEffective == connected) {
            return;
        }
        connected = isEffective;
        super.onNetworkChanged(networkType, isEffective);
    }
}
