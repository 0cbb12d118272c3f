/*
 * Receives broadcasts and reports each one to the Sensors Analytics push tracker first. It then
 * passes the context and intent to the notification center singleton for handling.
 */
package com.nortevio.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import notifier.NotificationCenter;

public final class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        NotificationCenter.getInstance().handleIntent(context, intent);
    }
}
