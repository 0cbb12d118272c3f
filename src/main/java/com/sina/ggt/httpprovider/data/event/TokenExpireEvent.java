/*
 * Carries an action with its params list, a tabIndex, an isLogin flag and an adviserWechat value
 * to whatever handles the event. None of the fields has a setter, and only action is private.
 */
package com.sina.ggt.httpprovider.data.event;

import java.util.List;

public class TokenExpireEvent {
    public String adviserWechat;
    private String action;
    public boolean isLogin;
    public List<Object> params;
    public int tabIndex;

    public String getAdviserWechat() {
        return adviserWechat;
    }

    public String getAction() {
        return action;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public List<Object> getParams() {
        return params;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
