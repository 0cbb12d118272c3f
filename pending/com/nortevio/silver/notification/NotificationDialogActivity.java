/*
 * Dialog-style activity without a title bar that reads the NuggetNotificationMessage extra, keyed
 * by that class's simple name, when it is created and again whenever a new intent reaches an
 * existing instance.
 */
package com.nortevio.silver.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class NotificationDialogActivity extends Activity {


    private void parseNotificationIntent(){
        NuggetNotificationMessage notificationMessage = getIntent().getParcelableExtra(NuggetNotificationMessage.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        parseNotificationIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before parsing so that getIntent returns the new intent rather than
        // the one that first started the activity.
        setIntent(intent);
        parseNotificationIntent();
    }

}
