/*
 * Handles network-change broadcasts by moving the connectivity check to an IO thread and posting
 * EventBus events. A connect is acted on only if more than one second has passed since the last
 * handled connect; it then restarts the polling controller and posts a connect event. A disconnect
 * always posts an unavailable event and clears the stored time.
 */
package com.soltetec.newstar.provider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortevio.logutil.Logger;
import com.soltetec.newstar.module.NBApplication;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import app.util2.PollingController;
import app.util2.RxThreadUtil;

import event.NetworkConnectEvent;
import app.data.NetworkUnavailableEvent;

import network.NetworkUtils;

import kotlin.Unit;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

  // time of the last handled connect event, used to ignore repeats within one second
  public long lastChangeTimeMillis;

  @Override
  public void onReceive(final Context context, Intent intent) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    // The check runs off the main thread; handleReceive returns a Unit-typed value so it fits the
    // Kotlin function type runOnIo takes.
    RxThreadUtil.runOnIo(() -> handleReceive(context));
  }

  private Unit handleReceive(Context context) {
    handleNetworkState(context);
    return null;
  }

  public final void handleNetworkState(Context context) {
    boolean isConnected = NetworkUtils.isNetworkConnected(context);
    if (isConnected) {//检测到网络是可用状态
      long currentTimeMillis = System.currentTimeMillis();
      // Example: last handled at 10000 and now 10600 gives 600, so it is ignored; now 11200 gives
      // 1200, so it is handled. The absolute value also lets a backward clock jump of over a
      // second through.
      if (Math.abs(currentTimeMillis - lastChangeTimeMillis) > 1000) {
        lastChangeTimeMillis = currentTimeMillis;
        onNetworkAvailable();
        Logger.debugWithTag("network", "true");
      }
    } else {//检测到网络是不可用状态
      Logger.debugWithTag("network", "false");
      // Clearing to 0 means the first connect after a loss is not held back by the one-second
      // window.
      lastChangeTimeMillis = 0;
      onNetworkUnavailable();
    }
  }

  //网络可用
  public final void onNetworkAvailable() {
    // With no live object in the application reference nothing is restarted or posted, although
    // the connect time was already recorded.
    if (NBApplication.getInstance().reference != null && NBApplication.getInstance().reference.get() != null) {
      PollingController.getInstance().restart();
      EventBus.getDefault().post(new NetworkConnectEvent());
    }
  }

  //网络不可用
  public final void onNetworkUnavailable() {
    EventBus.getDefault().post(new NetworkUnavailableEvent());
  }
}
