/*
 * Runs the phone-number and SMS-code login screen, and also opens the WeChat login screen. Sign-in
 * runs through LoginPresenter, which reads the inputs through getPhone and getVerifyCode and
 * reports back through the LoginView callbacks (onSmsSent, onLoginSuccess, onLoginReset,
 * showPhoneBinding). The shared flags phoneValid and counting together decide whether the get-code
 * button is enabled, and updateGetCodeButton is the one place that applies them. The agreement
 * checkbox sets the agreed flag and the login button's enabled state, and onLoginClick checks
 * agreed again before it calls the presenter. onCreate must bind the views before any init method
 * runs, because every init method uses the bound fields.
 */
package com.soltetec.newstar.module.me.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.SeparatorPhoneEditView;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;

import app.user.UserHelper;
import appstate.TaskChecker;
import app.dialog5.LoadingDialog;
import app.quicklogin.QuickLoginManager;
import app.util.MmkvUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.webview.WebViewActivityUtil;

import user.LoginPresenter;
import user.LoginView;
import user.UserAccountApi;

/**
 * Implements LoginView so that the presenter can read the inputs and drive the dialog, the toasts,
 * the countdown and closing the screen.
 */
public class LoginActivity extends NBBaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.et_phone)
    public SeparatorPhoneEditView phoneView;
    @BindView(R.id.et_verify_code)
    public EditText codeView;
    @BindView(R.id.tv_get_code)
    public TextView getCodeView;
    @BindView(R.id.tv_login)
    public TextView loginView;
    @BindView(com.hyphenate.im.R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_phone_clear)
    public ImageView ivPhoneClear;

    /**
     * The same instance that createPresenter returns; it is kept here so that the click handlers
     * can call it directly.
     */
    public LoginPresenter loginPresenter;
    public LoadingDialog loadingDialog;
    /**
     * Created on the first onSmsSent and reused for later sends; resetCountdown cancels it.
     */
    public CountDownTimer countDownTimer;

    /**
     * True once the phone text, with separators stripped, has 11 or more characters.
     */
    public boolean phoneValid;
    /**
     * True once the code text has 6 or more characters.
     */
    public boolean codeValid;
    /**
     * Mirrors the agreement checkbox; onLoginClick refuses to log in while it is false.
     */
    public boolean agreed = false;
    /**
     * True from onSmsSent until the timer finishes or resetCountdown runs; while it is true the
     * get-code button stays disabled and its countdown label is not overwritten.
     */
    public boolean counting;

    @BindView(R.id.ck_agreement)
    public CheckBox cbBox;

    @BindView(R.id.tv_user_protocol)
    public TextView agreeProtocol;

    @BindView(R.id.tv_privacy_policy)
    public TextView privacyProtocol;

    @BindView(R.id.tv_disclaimer)
    public TextView disclaimer;

    /**
     * Analytics label sent with the WeChat login event; onCreate replaces it with the intent
     * extra, which is null when the caller gave none.
     */
    public String source = "other";

    @Override
    public LoginPresenter createPresenter() {
        // Passes this activity both as the context and as the view callback.
        loginPresenter = new LoginPresenter(this, new UserAccountApi(), this);
        return loginPresenter;
    }

    @OnClick(com.hyphenate.im.R.id.iv_close)
    public void onClose(View view) {
        closePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because the binding looks the
        // views up in this content.
        setContentView(R.layout.fragment_login);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(true, this);
        source = getIntent().getStringExtra("source");

        // Binding has to run before updateLoginButton and the init methods, since they all use the
        // bound view fields.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        //退出登录
        UserHelper.getInstance().logout();

        updateLoginButton();
        initPhoneInput();
        initCodeInput();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        hideSoftKeyboard();
        resetCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    /**
     * Hides the keyboard first, then finishes 500 ms later; posting on loginView runs the finish
     * on the UI thread after the keyboard hide has started.
     */
    public final void closePage() {
        hideSoftKeyboard();
        loginView.postDelayed(this::closeActivity, 500);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Clears the code field and watches it: the text shows at 16sp while empty and 22sp once it
     * has content, and each edit recomputes codeValid.
     */
    public final void initCodeInput() {
        codeView.setText("");
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                } else {
                    codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example "12345" gives false and "123456" gives true.
                codeValid = s.length() >= 6;
                updateGetCodeButton();
            }
        });
    }

    public final void initPhoneInput() {
        phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    phoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                } else {
                    phoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips the view's separators so that the length check counts only the entered
                // characters; for example 11 characters makes the phone valid and shows the clear
                // icon.
                String phone = phoneView.stripSeparators(s);
                phoneValid = phone.length() >= 11;
                ivPhoneClear.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
                updateGetCodeButton();
            }
        });
        // Delays focus and the soft keyboard by 500 ms after setup.
        phoneView.postDelayed(this::showPhoneKeyboard, 500);
    }

    private void showPhoneKeyboard() {
        phoneView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phoneView, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void initView() {
        // Touching the background hides the keyboard; returning false lets the touch continue to
        // be handled as usual.
        findViewById(R.id.rl_login_container).setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(LoginActivity.this.getWindow().getDecorView().getWindowToken(), 0);
            return false;
        });

        cbBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChanged(buttonView, isChecked));
        // Link labels come from MMKV with built-in defaults and are shown wrapped in 《》 brackets.
        String privacyString = MmkvUtils.getStringOrDefault("com.nortevio.silve", "mmkv_privacy", "个人信息保护指引");
        String userAgreeString = MmkvUtils.getStringOrDefault("com.nortevio.silve", "user_agreement", "用户协议");
        String disclaimerString = MmkvUtils.getStringOrDefault("com.nortevio.silve", "mmkv_disclaimer", "免责声明");
        privacyProtocol.setText(String.format("《%s》", privacyString));
        agreeProtocol.setText(String.format("《%s》", userAgreeString));
        disclaimer.setText(String.format("《%s》", disclaimerString));
    }

    /**
     * The checkbox state becomes both the agreed flag and the login button's enabled state, and
     * the toggle is reported as a click to analytics.
     */
    @SensorsDataInstrumented
    private void onAgreementChanged(CompoundButton compoundButton, boolean isChecked) {
        agreed = isChecked;
        loginView.setEnabled(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    public final void updateLoginButton() {
        loginView.setText(getString(R.string.login_button));
    }

    /**
     * The button is enabled only when phoneValid is true and counting is false. The label is reset
     * only when no countdown is running, so typing does not wipe the "NNs" tick text.
     */
    public final void updateGetCodeButton() {
        getCodeView.setEnabled(phoneValid && !counting);
        if (!counting) {
            getCodeView.setText(getString(R.string.get_verify_code));
        }
    }

    /**
     * Works even when no timer has been created yet; it clears counting before refreshing so that
     * the button can re-enable.
     */
    public final void resetCountdown() {
        counting = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        updateGetCodeButton();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(getResources().getString(resId));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public String getPhone() {
        // Returns the field text as shown, without passing it through stripSeparators, or "" when
        // the view is not bound.
        return this.phoneView == null ? "" : this.phoneView.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return this.codeView == null ? "" : this.codeView.getText().toString();
    }

    @Override
    public void onSmsSent() {
        // A 60-second countdown that ticks once per second; for example, 45000 ms left shows
        // "45s".
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    getCodeView.setText((l / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    counting = false;
                    updateGetCodeButton();
                }
            };
        }

        // counting is set before the refresh so that the button is disabled at once; a resend
        // restarts the same timer from 60 s.
        counting = true;
        countDownTimer.start();
        codeView.requestFocus();
        updateGetCodeButton();
    }

    @Override
    public void onLoginSuccess() {
        closePage();
    }

    @Override
    public void onLoginReset() {
        if (codeView != null) {
            codeView.setText("");
        }
    }

    @Override
    public void showPhoneBinding(User user) {
        // Passes the returned user's token, unionid and brokerCode to QuickLoginManager for
        // binding, then closes this page.
        loadingDialog.dismiss();
        QuickLoginManager.getLazyInstance().bindAndLogin(this, user.token, user.unionid, user.brokerCode, null);
        closePage();
    }

    @OnClick(R.id.tv_login)
    public void onLoginClick(View v) {
        hideSoftKeyboard();
        // Stops before any request when the agreement is unchecked, with a toast.
        if (!agreed) {
            ToastUtil.showToast("请先勾选协议");
            return;
        }
        // Analytics for the phone login click is sent only after the presenter call has been made.
        loginPresenter.loginWithVerifyCode(LoginActivity.this);
        SensorsBaseEvent.onEvent("click_phone_login");
    }

    @OnClick(R.id.tv_get_code)
    public void onGetCodeClick(View v) {
        // The presenter reads the phone through getPhone and calls onSmsSent when the code has
        // gone out.
        loginPresenter.sendVerifyCode();
    }

    @OnClick(R.id.iv_phone_clear)
    public void onPhoneClick() {
        phoneView.setText("");
    }

    @OnClick(R.id.iv_wechat_login)
    public void onWechatLogin() {
        // Proceeds only if the WeChat package is installed; otherwise it shows a toast and stays
        // on this page.
        boolean installedWeChat = TaskChecker.isAppInstalled(this, "com.tencent.mm");
        if (!installedWeChat) {
            ToastUtil.showToast(getResources().getString(R.string.wechat_install));
            return;
        }

        // Records the login source with type "1", opens the WeChat screen, and then closes this
        // page.
        SensorsBaseEvent.onEvent("user_login", "source", source, "type", "1");
        WeChatLoginActivity.launch(this);
        SensorsBaseEvent.onEvent("click_wx1_login");
        closePage();
    }

    @OnClick(R.id.tv_user_protocol)
    public void onUserProtocolClick(View v) {
        // Each of the three agreement links opens buildPrivacyPromptIntent with its own code ("1",
        // "2" or "0"); WeChatLoginActivity uses the same codes for the same links.
        startActivity(WebViewActivityUtil.buildPrivacyPromptIntent(LoginActivity.this, "1"));
    }

    @OnClick(R.id.tv_disclaimer)
    public void onDisclaimerClick(View v) {
        startActivity(WebViewActivityUtil.buildPrivacyPromptIntent(LoginActivity.this, "2"));
    }

    @OnClick(R.id.tv_privacy_policy)
    public void onPrivayPolicyClick(View v) {
        startActivity(WebViewActivityUtil.buildPrivacyPromptIntent(LoginActivity.this, "0"));
    }

    /**
     * Puts the caller's source into the intent; a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startActivity(Context context, String source) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
