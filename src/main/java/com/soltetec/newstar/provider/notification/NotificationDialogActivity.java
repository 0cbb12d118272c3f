/*
 * Untitled activity that pulls a NuggetNotificationMessage from its intent, both when it is
 * created and when it is reused for a new intent.
 */
package com.soltetec.newstar.provider.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NotificationDialogActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        handleNotificationIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so the getIntent call in handleNotificationIntent
        // reads this new intent rather than the one that started the activity.
        setIntent(intent);
        handleNotificationIntent();
    }

    public final void handleNotificationIntent() {
        Intent intent = getIntent();
        NuggetNotificationMessage message = intent
                .getParcelableExtra(NuggetNotificationMessage.class.getSimpleName());
    }
}
