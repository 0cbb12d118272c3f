/*
 * Runs the WeChat login screen: the agreement checkbox enables the WeChat button, and a single
 * onClick dispatches the close button, the WeChat button and the three agreement links. It
 * implements LoginView so that it can share LoginPresenter, but it has no phone or code input, so
 * those callbacks are empty or return null. A successful login closes the screen through
 * onLoginSuccess, either directly from the presenter or from a BooleanHolder event on EventBus.
 * The subscription is registered in onCreate and removed in onDestroy, and these two calls must
 * stay paired.
 */
package com.soltetec.newstar.module.me.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.User;

import app.dialog5.LoadingDialog;
import app.quicklogin.QuickLoginManager;
import app.util.MmkvUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.webview.WebViewActivityUtil;

import common.BooleanHolder;

import user.LoginPresenter;
import user.LoginView;
import user.UserAccountApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for every clickable view set up in initView.
 */
public class WeChatLoginActivity extends NBBaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    public LoginPresenter loginPresenter;
    public LoadingDialog loadingDialog;
    public RelativeLayout wechatLayout;
    public CheckBox cbBox;
    /**
     * Mirrors the agreement checkbox; onClick refuses the WeChat login while it is false.
     */
    public boolean agreed = false;
    public TextView agreeProtocol;
    public TextView privacyProtocol;
    public TextView disclaimer;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when started from a non-Activity context, as Android requires.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WeChatLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public LoginPresenter createPresenter() {
        loginPresenter = new LoginPresenter(this, new UserAccountApi(), this);
        return loginPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_we_chat);
        StatusBarUtils.setTranslucent(WeChatLoginActivity.this);
        StatusBarUtils.setLightMode(true, WeChatLoginActivity.this);
        // Registered before initView; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the presenter, and also by onLoginStatusChangeEvent when the event reports true.
     */
    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onLoginReset() {

    }

    @Override
    public void onSmsSent() {

    }

    /**
     * Passes the user's token, unionid and brokerCode to QuickLoginManager for binding, then
     * closes this screen.
     */
    @Override
    public void showPhoneBinding(User user) {
        loadingDialog.dismiss();
        QuickLoginManager.getLazyInstance().bindAndLogin(this, user.token, user.unionid, user.brokerCode, null);
        finish();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(getResources().getString(resId));
    }

    /**
     * This screen has no phone or code input, so both getters return null.
     */
    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getVerifyCode() {
        return null;
    }

    /**
     * Delivered on the main thread; only a holder with enabled true closes the screen, and a false
     * one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChangeEvent(BooleanHolder holder) {
        if (holder.enabled) {
            onLoginSuccess();
        }
    }

    /**
     * Starts the WeChat flow by calling the presenter's logout.
     */
    public final void startWechatLogin() {
        loginPresenter.logout();
    }

    /**
     * Looks up the views, shows the MMKV-backed link labels wrapped in 《》, and keeps the WeChat
     * button disabled until the checkbox is ticked.
     */
    public final void initView() {
        wechatLayout = findViewById(R.id.rl_wechat_login);
        findViewById(com.hyphenate.im.R.id.iv_close).setOnClickListener(this);
        agreeProtocol = findViewById(R.id.tv_user_protocol);
        privacyProtocol = findViewById(R.id.tv_privacy_policy);
        disclaimer = findViewById(R.id.tv_disclaimer);
        String privacyString = MmkvUtils.getStringOrDefault("com.nortevio.silve", "mmkv_privacy", "个人信息保护指引");
        String userAgreeString = MmkvUtils.getStringOrDefault("com.nortevio.silve", "user_agreement", "用户协议");
        String disclaimerString = MmkvUtils.getStringOrDefault("com.nortevio.silve", "mmkv_disclaimer", "免责声明");
        privacyProtocol.setText(privacyString);
        agreeProtocol.setText(userAgreeString);
        disclaimer.setText(disclaimerString);

        privacyProtocol.setText(String.format("《%s》", privacyString));
        agreeProtocol.setText(String.format("《%s》", userAgreeString));
        disclaimer.setText(String.format("《%s》", disclaimerString));
        agreeProtocol.setOnClickListener(this);
        privacyProtocol.setOnClickListener(this);
        disclaimer.setOnClickListener(this);

        // Starts disabled; onAgreementChanged enables it when the box is checked.
        wechatLayout.setEnabled(false);
        wechatLayout.setOnClickListener(this);
        cbBox = findViewById(R.id.ck_agreement);
        cbBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChanged(buttonView, isChecked));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Dispatches on view id. Each click is reported to analytics exactly once: either in the
        // unagreed early return or at the end of the method.
        switch (v.getId()) {
            case com.hyphenate.im.R.id.iv_close:
                finish();
                break;
            case R.id.rl_wechat_login:
                // Checks agreed again in addition to the layout's enabled state, and shows a toast
                // if the user has not agreed.
                if (!agreed) {
                    ToastUtil.showToast("请先勾选协议");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startWechatLogin();
                break;
            case R.id.tv_user_protocol:
                startActivity(WebViewActivityUtil.buildPrivacyPromptIntent(WeChatLoginActivity.this, "1"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(WebViewActivityUtil.buildPrivacyPromptIntent(WeChatLoginActivity.this, "0"));
                break;
            case R.id.tv_disclaimer:
                startActivity(WebViewActivityUtil.buildPrivacyPromptIntent(WeChatLoginActivity.this, "2"));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The checked state becomes both the agreed flag and the WeChat button's enabled state, and
     * the toggle is reported to analytics.
     */
    @SensorsDataInstrumented
    private void onAgreementChanged(CompoundButton compoundButton, boolean isChecked) {
        agreed = isChecked;
        wechatLayout.setEnabled(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);

    }
}
