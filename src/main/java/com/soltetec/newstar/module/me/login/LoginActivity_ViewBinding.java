// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.me.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.SeparatorPhoneEditView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090ed2;

  private View view7f090f81;

  private View view7f090515;

  private View view7f09057f;

  private View view7f0911f2;

  private View view7f091047;

  private View view7f090e6f;

  private View view7f0905e0;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneView'", SeparatorPhoneEditView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'codeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeView' and method 'onGetCodeClick'");
    target.getCodeView = Utils.castView(view, R.id.tv_get_code, "field 'getCodeView'", TextView.class);
    view7f090ed2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginView' and method 'onLoginClick'");
    target.loginView = Utils.castView(view, R.id.tv_login, "field 'loginView'", TextView.class);
    view7f090f81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.hyphenate.im.R.id.iv_close, "field 'ivClose' and method 'onClose'");
    target.ivClose = Utils.castView(view, com.hyphenate.im.R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onPhoneClick'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    view7f09057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    target.cbBox = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'cbBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'agreeProtocol' and method 'onUserProtocolClick'");
    target.agreeProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'agreeProtocol'", TextView.class);
    view7f0911f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserProtocolClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'privacyProtocol' and method 'onPrivayPolicyClick'");
    target.privacyProtocol = Utils.castView(view, R.id.tv_privacy_policy, "field 'privacyProtocol'", TextView.class);
    view7f091047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivayPolicyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "field 'disclaimer' and method 'onDisclaimerClick'");
    target.disclaimer = Utils.castView(view, R.id.tv_disclaimer, "field 'disclaimer'", TextView.class);
    view7f090e6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisclaimerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onWechatLogin'");
    view7f0905e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    view7f090ed2.setOnClickListener(null);
    view7f090ed2 = null;
    view7f090f81.setOnClickListener(null);
    view7f090f81 = null;
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
    view7f09057f.setOnClickListener(null);
    view7f09057f = null;
    view7f0911f2.setOnClickListener(null);
    view7f0911f2 = null;
    view7f091047.setOnClickListener(null);
    view7f091047 = null;
    view7f090e6f.setOnClickListener(null);
    view7f090e6f = null;
    view7f0905e0.setOnClickListener(null);
    view7f0905e0 = null;
  }
}
