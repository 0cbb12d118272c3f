/*
 * Eagerly created CommonConnectionManager singleton through which the live-status API subscribes
 * and unsubscribes listeners.
 */
package com.sina.ggt.mqttprovider.newstare;

import com.sina.ggt.mqttprovider.common.CommonConnectionManager;

public class NewStartConnectionManager extends CommonConnectionManager {

    private static final NewStartConnectionManager newLiveConnectionManager = new NewStartConnectionManager();

    public static NewStartConnectionManager getInstance() {
        return newLiveConnectionManager;
    }
}
