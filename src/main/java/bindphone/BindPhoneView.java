package bindphone;

import mvp.BaseView;

/**
 * The bind-phone screen the presenter drives after a WeChat login without a phone.
 */
public interface BindPhoneView extends BaseView {

    void showToast(String message);

    void showToast(int resId);

    /** The phone number as typed, spaces included. */
    String getPhoneText();

    String getCodeText();

    void finishPage();

    void clearCode();

    /** Locks the get-code button for the resend countdown. */
    void startCountDown();
}
