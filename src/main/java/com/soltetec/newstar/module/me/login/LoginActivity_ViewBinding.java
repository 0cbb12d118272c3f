/*
 * Connects LoginActivity's view fields to the views under a root view and sends their clicks to
 * the activity's handler methods; unbind undoes both. Each clickable view is also kept in a field
 * of this class so that unbind can remove its listener. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks, and then to the matching handler on
 * the target. The constructor must run after the activity's layout is set, and unbind may run only
 * once.
 */
package com.soltetec.newstar.module.me.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.SeparatorPhoneEditView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public LoginActivity target;

  public View viewGetCode;

  public View viewLogin;

  public View viewClose;

  public View viewPhoneClear;

  public View viewUserProtocol;

  public View viewPrivacyPolicy;

  public View viewDisclaimer;

  public View viewWechatLogin;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type;
   * the quoted description names the field or method in that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneView'", SeparatorPhoneEditView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'codeView'", EditText.class);
    // A single lookup serves both the getCodeView field and the onGetCodeClick handler.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeView' and method 'onGetCodeClick'");
    target.getCodeView = Utils.castView(view, R.id.tv_get_code, "field 'getCodeView'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetCodeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginView' and method 'onLoginClick'");
    target.loginView = Utils.castView(view, R.id.tv_login, "field 'loginView'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.hyphenate.im.R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, com.hyphenate.im.R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onPhoneClick'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    viewPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick();
      }
    });
    // The checkbox gets only a field here; its checked listener is set in LoginActivity.initView.
    target.cbBox = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'cbBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'agreeProtocol' and method 'onUserProtocolClick'");
    target.agreeProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'agreeProtocol'", TextView.class);
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserProtocolClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'privacyProtocol' and method 'onPrivayPolicyClick'");
    target.privacyProtocol = Utils.castView(view, R.id.tv_privacy_policy, "field 'privacyProtocol'", TextView.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivayPolicyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "field 'disclaimer' and method 'onDisclaimerClick'");
    target.disclaimer = Utils.castView(view, R.id.tv_disclaimer, "field 'disclaimer'", TextView.class);
    viewDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisclaimerClick(v);
      }
    });
    // The WeChat button is bound only to its click handler, with no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onWechatLogin'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatLogin();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. It first clears the target's view fields, then
   * detaches every click listener and drops the kept views, so a click arriving afterward calls
   * nothing.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phoneView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.loginView = null;
    target.ivClose = null;
    target.ivPhoneClear = null;
    target.cbBox = null;
    target.agreeProtocol = null;
    target.privacyProtocol = null;
    target.disclaimer = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
  }
}
