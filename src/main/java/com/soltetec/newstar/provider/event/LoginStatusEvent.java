package com.soltetec.newstar.provider.event;

/**
 * EventBus event: the user logged in (isLogin true) or out (false).
 */
public class LoginStatusEvent {
    public boolean isLogin;

    public LoginStatusEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
