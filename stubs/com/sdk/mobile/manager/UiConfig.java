// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// the login page settings (request timeout and request flag).
package com.sdk.mobile.manager;

import java.io.Serializable;

public class UiConfig implements Serializable {

    private int timeout = 5000;
    private boolean requestFlag;

    public UiConfig() {
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean getRequestFlag() {
        return requestFlag;
    }
}
