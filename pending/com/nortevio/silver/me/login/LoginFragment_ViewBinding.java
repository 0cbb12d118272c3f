/*
 * Wires a LoginFragment to its view hierarchy. The constructor resolves each required view from
 * source, failing fast if an id is missing or has the wrong type, and stores it in the fragment's
 * fields. Four views also get debounced click listeners that forward to the fragment's handlers.
 * Those four views are also kept here so that unbind can clear their listeners after nulling the
 * fragment fields.
 */
package com.nortevio.silver.me.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The four View fields below hold the clickable views only so that unbind can remove their
   * listeners; three of them are also exposed to the fragment as typed fields.
   */
  private View getCodeButton;

  private View loginButton;

  private View wechatLoginButton;

  private View closeButton;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'codeView'", EditText.class);
    // One lookup serves both the field and the click handler: the view is found once, cast to
    // TextView for getCodeView, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeView' and method 'onGetCodeClick'");
    target.getCodeView = Utils.castView(view, R.id.tv_get_code, "field 'getCodeView'", TextView.class);
    getCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGetCodeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginView' and method 'onLoginClick'");
    target.loginView = Utils.castView(view, R.id.tv_login, "field 'loginView'", TextView.class);
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick(clicked);
      }
    });
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", ImageView.class);
    target.loginTitleView = Utils.findRequiredViewAsType(source, R.id.tv_login_hint_title, "field 'loginTitleView'", TextView.class);
    target.loginDescView = Utils.findRequiredViewAsType(source, R.id.tv_login_hint_desc, "field 'loginDescView'", TextView.class);
    target.wechartHintView = Utils.findRequiredViewAsType(source, R.id.ll_wechat_hint, "field 'wechartHintView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'wechatLoginView' and method 'onWechatLogin'");
    target.wechatLoginView = Utils.castView(view, R.id.iv_wechat_login, "field 'wechatLoginView'", ImageView.class);
    wechatLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other handlers, onWechatLogin takes no argument, so the clicked view is
        // dropped.
        target.onWechatLogin();
      }
    });
    // The close view is bound for its click only; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing, because the first call
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.loginView = null;
    target.avatarView = null;
    target.loginTitleView = null;
    target.loginDescView = null;
    target.wechartHintView = null;
    target.wechatLoginView = null;

    getCodeButton.setOnClickListener(null);
    getCodeButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
    wechatLoginButton.setOnClickListener(null);
    wechatLoginButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
