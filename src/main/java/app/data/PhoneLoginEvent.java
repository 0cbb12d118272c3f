/*
 * One flag, read either through the public field or isLoginSuccess; both give the same value.
 */
package app.data;

/**
 * 手机号登录结果事件（EventBus 发送）
 * success：登录是否成功
 */
public class PhoneLoginEvent {

    public boolean success;

    public PhoneLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isLoginSuccess() {
        return success;
    }
}
