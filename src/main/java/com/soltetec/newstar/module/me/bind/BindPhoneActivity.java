/*
 * Runs the screen where a user enters a phone number and an SMS code to bind that phone, with a
 * presenter doing the verify-code and bind requests. The token, unionId and brokerCode passed to
 * launch travel as intent extras, are read back in onCreate and are handed to the presenter. Text
 * watchers on the two fields set phoneValid and codeValid, and updateButtons turns those flags
 * plus the counting flag into the enabled state of the two buttons. The presenter calls back
 * through startCountDown, clearCode, finishPage and the getters for the field text.
 */
package com.soltetec.newstar.module.me.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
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

import user.UserAccountApi;

import app.util.StatusBarUtils;
import app.util.ToastUtil;

import bindphone.BindPhonePresenter;
import bindphone.BindPhoneView;

/**
 * 绑定手机号
 **/
public class BindPhoneActivity extends NBBaseActivity<BindPhonePresenter> implements BindPhoneView {

    @BindView(R.id.et_phone)
    public SeparatorPhoneEditView phoneView;
    @BindView(R.id.et_verify_code)
    public EditText codeView;
    @BindView(R.id.tv_get_code)
    public TextView getCodeView;
    @BindView(R.id.tv_bind)
    public TextView bindView;
    @BindView(R.id.iv_phone_clear)
    public ImageView ivPhoneClear;
    @BindView(com.hyphenate.im.R.id.iv_close)
    public ImageView ivClose;

    /**
     * phoneValid and codeValid are written only by the text watchers, and counting only by the
     * countdown methods; updateButtons reads all three.
     */
    public boolean phoneValid;
    public boolean codeValid;
    public boolean counting;
    public CountDownTimer countDownTimer;

    /**
     * Filled from the launch extras in readIntentExtras and passed on to the presenter in
     * createPresenter.
     */
    public String token;
    public String unionId;
    public String brokerCode;

    public BindPhonePresenter bindPhonePresenter;


    /**
     * Puts the three values under the same extra keys that readIntentExtras reads back.
     */
    public static void launch(Context context, String token, String unionId, String brokerCode) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("intent_token", token);
        intent.putExtra("intent_unionid", unionId);
        intent.putExtra("intent_brokerCode", brokerCode);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public BindPhonePresenter createPresenter() {
        // The activity is passed as both of the first and last arguments, and setParams gives the
        // presenter the values taken from the intent.
        bindPhonePresenter = new BindPhonePresenter(this, new UserAccountApi(), this);
        bindPhonePresenter.setParams(token, unionId, brokerCode);
        return this.bindPhonePresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before the base onCreate so token, unionId and brokerCode are already
        // set whenever createPresenter runs; if the order were reversed, the presenter could be
        // given null values.
        this.readIntentExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bind_phone);
        StatusBarUtils.applyTransparent(this);
        StatusBarUtils.setDarkText(true, this);
        ButterKnife.bind(this);
        bindCloseListener();
        addPhoneTextWatcher();
        addCodeTextWatcher();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running timer, so no further onTick or onFinish calls reach this activity's
        // views after it is destroyed.
        stopCountDown();
    }

    @OnClick(R.id.tv_bind)
    public void onLoginClick(View view) {
        // The presenter reads the input through getPhoneText and getCodeText rather than from this
        // method's arguments.
        bindPhonePresenter.bindPhone();
    }

    @OnClick(R.id.tv_get_code)
    public void onGetCodeClick(View view) {
        bindPhonePresenter.sendVerifyCode();
    }

    @OnClick(R.id.iv_phone_clear)
    public void onPhoneClearClick() {
        if (phoneView != null) {
            // Clearing the field fires the phone watcher, which hides the clear icon, sets
            // phoneValid to false and disables both buttons.
            phoneView.setText("");
        }
    }

    public final void readIntentExtras() {
        if (getIntent() != null) {
            token = getIntent().getStringExtra("intent_token");
            unionId = getIntent().getStringExtra("intent_unionid");
            brokerCode = getIntent().getStringExtra("intent_brokerCode");
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.showToast(getResources().getString(resId));
    }

    public final void bindCloseListener() {
        // ivClose is not wired by the binding class, so its click handler is attached here and
        // must run after ButterKnife.bind.
        ivClose.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        // Reports the click to SensorsData after the screen has been asked to finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void addPhoneTextWatcher() {
        this.phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field uses 16sp text; any content switches it to 22sp.
                if (s.length() == 0) {
                    BindPhoneActivity.this.phoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    BindPhoneActivity.this.phoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The check counts the characters in the field text, so at least 13 are needed;
                // for example, 12 characters leave phoneValid false and both buttons disabled.
                BindPhoneActivity.this.phoneValid = length >= 13;
                BindPhoneActivity.this.ivPhoneClear.setVisibility(length <= 0 ? View.GONE : View.VISIBLE);
                BindPhoneActivity.this.updateButtons();
            }
        });
    }

    public final void addCodeTextWatcher() {
        // The field is cleared before the watcher is added, so this reset does not trigger the
        // watcher.
        codeView.setText("");
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    BindPhoneActivity.this.codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    BindPhoneActivity.this.codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code of fewer than 6 characters keeps the bind button disabled.
                BindPhoneActivity.this.codeValid = s.length() >= 6;
                BindPhoneActivity.this.updateButtons();
            }
        });
    }

    public final void updateButtons() {
        // Get-code is usable only with a valid phone and while no countdown runs, so a new code
        // cannot be requested during the 60 seconds.
        getCodeView.setEnabled(phoneValid && !counting);
        if (!counting) {
            // Outside a countdown, this restores the label that onTick replaced with the seconds
            // left.
            getCodeView.setText(getString(R.string.get_verify_code));
        }
        // Binding depends only on the two inputs, not on whether a countdown is running.
        bindView.setEnabled(phoneValid && codeValid);
    }

    @Override
    public String getPhoneText() {
        // Returns an empty string instead of failing when the views are not bound, for example
        // after unbind.
        if (this.phoneView == null) {
            return "";
        }
        return this.phoneView.getText().toString();
    }

    @Override
    public String getCodeText() {
        if (this.codeView == null) {
            return "";
        }
        return this.codeView.getText().toString();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void clearCode() {
        if (this.codeView != null) {
            this.codeView.setText("");
        }
    }

    @Override
    public void startCountDown() {
        if (this.countDownTimer == null) {
            // The timer is built once and reused, so a later call restarts the same 60-second,
            // 1-second-tick countdown.
            this.countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millis) {
                    // Integer division truncates, so for example 59500 ms left shows as "59s".
                    long second = millis / 1000;
                    BindPhoneActivity.this.getCodeView.setText(second + "s");
                }

                @Override
                public void onFinish() {
                    // Ends the countdown state, and updateButtons then puts the get-code label
                    // back.
                    BindPhoneActivity.this.counting = false;
                    BindPhoneActivity.this.updateButtons();
                }
            };
        }
        // counting is set before start so that the updateButtons call below disables get-code
        // right away.
        this.counting = true;
        this.countDownTimer.start();
        this.updateButtons();
    }

    public final void stopCountDown() {
        this.counting = false;
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        updateButtons();
    }
}
