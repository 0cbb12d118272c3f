/*
 * Callbacks the logout presenter uses to drive its screen: loading state, toasts, closing, the
 * cache-clear result and login navigation.
 */
package app.account;

import mvp.BaseView;

public interface LogoutView extends BaseView {
    void showLoading();

    void hideLoading();

    void showToast(int resId);

    void showToast(String message);

    void finishActivity();

    void showDeviceInfo(Boolean flag);

    void navigateToLogin();
}
