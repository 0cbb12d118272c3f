/*
 * View contract the login presenter drives: supplies phone and code input, shows loading and
 * toasts, and reports login outcomes.
 */
package user;

import com.sina.ggt.httpprovider.data.User;

import mvp.BaseView;

public interface LoginView extends BaseView {

  String getPhone();

  String getVerifyCode();

  void onSmsSent();

  void onLoginSuccess();

  void onLoginReset();

  void showLoading();

  void hideLoading();

  void showToast(String message);

  void showToast(int messageId);

  void showPhoneBinding(User user);
}
