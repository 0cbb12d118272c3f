/*
 * Runs a three-step password reset for a trading account: the user enters an ID card number, then
 * proves control of the registered phone with an image captcha and an SMS code, then sets and
 * confirms a new password. The current step is whatever layout is visible. initData shows the ID
 * card layout, a successful ID check calls showPhoneVerifyStep, and a successful SMS check shows
 * the reset layout. Requests go either through HttpApiFactory with an Rx subscriber or through the
 * shared RxApiRequest, whose subscriptions are all dropped in onDestroyView. Callbacks check
 * isEnable before touching views, and a successful reset closes the page through finishPage.
 */
package com.lorneza.trade.fragment.trade;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.util.SpanTextBuilder;
import com.lorneza.trade.util.ToastUtil;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.CountDownTextView;
import com.lorneza.trade.view.Validator;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.TradeResult;
import com.sina.ggt.httpprovider.data.TradeUser;
import com.sina.ggt.httpprovider.data.TradeVerifyCode;
import com.sina.ggt.skin.SkinManager;

import mobi.cangol.mobile.base.BaseFragment;
import mobi.cangol.mobile.base.CustomFragmentActivityDelegate;
import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.utils.BitmapUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the views of all three steps at once and switches between them by visibility, so every
 * field below stays valid for the whole life of the view.
 */
public class IBTradeResetPasswordFragment extends BaseTradeContentFragment {
    private ViewGroup idCardLayout;
    private EditText idCardEdit;
    private Button verifyIdCardButton;
    private LinearLayout verifyPhoneLayout;
    private TextView phoneNumText;
    private EditText imageCodeEdit;
    private ImageView imageCodeView;
    private EditText messageCodeEdit;
    private CountDownTextView messageCodeText;
    private Button verifyPhoneButton;
    private LinearLayout resetPwdLayout;
    private EditText newPwdEdit;
    private EditText pwdAgainEdit;
    private Button submitPwdButton;
    private LinearLayout serviceTipsLayout;
    private TextView servicePhoneText;

    /**
     * Created in onCreate and shared by the captcha, SMS code, SMS check and reset requests;
     * onDestroyView cancels everything subscribed through it.
     */
    private RxApiRequest apiRequest;
    private AccountManager accountManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiRequest = new RxApiRequest();
        accountManager = AccountManager.getInstance(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_ib_trade_reset_password, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: findViews fills the view fields that initViews and initData both
        // dereference.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        idCardLayout = (ViewGroup) view.findViewById(R.id.layout_verify_id_card);
        idCardEdit = (EditText) view.findViewById(R.id.edit_id_card);
        verifyIdCardButton = (Button) view.findViewById(R.id.button_verify_id_card);
        verifyPhoneLayout = (LinearLayout) view.findViewById(R.id.layout_verify_phone_number);
        phoneNumText = (TextView) view.findViewById(R.id.text_phone_num);
        imageCodeEdit = (EditText) view.findViewById(R.id.edit_verify_image);
        imageCodeView = (ImageView) view.findViewById(R.id.image_verify);
        messageCodeEdit = (EditText) view.findViewById(R.id.edit_message_code);
        messageCodeText = (CountDownTextView) view.findViewById(R.id.text_get_message_code);
        verifyPhoneButton = (Button) view.findViewById(R.id.button_verify_phone_number);
        resetPwdLayout = (LinearLayout) view.findViewById(R.id.layout_reset_pwd);
        newPwdEdit = (EditText) view.findViewById(R.id.edit_new_pwd);
        pwdAgainEdit = (EditText) view.findViewById(R.id.edit_pwd_again);
        submitPwdButton = (Button) view.findViewById(R.id.button_submit_pwd);
        serviceTipsLayout =  (LinearLayout) view.findViewById(R.id.layout_service_tips);
        servicePhoneText = (TextView) view.findViewById(R.id.text_service_phone);

        // The tip text prefixes the remaining time while counting down; onFinish puts back the
        // plain label so the link reads as tappable again.
        messageCodeText.setTips(getString(R.string.user_register_recount_down_time) + " ");
        messageCodeText.setOnCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onFinish() {
                messageCodeText.setText(R.string.user_register_recount_down_time);
            }
        });
        messageCodeText.setTextColor(SkinManager.getInstance().getColor(R.color.ggt_trade_common_btn_text_selector));

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TradeUser account = accountManager.getUser();
        if(account != null) {
            String phoneNum = account.getMobile();
            // Only the exact value "CN" picks the mainland label; any other area value gets the HK
            // label.
            String countryCode = account.getPhone_number_area().equals("CN") ? getString(R.string.user_cn_) :  getString(R.string.user_cn_HK);
            // The format string receives the country label first and the mobile number second.
            phoneNumText.setText(String.format(getString(R.string.verify_phone_number), countryCode, phoneNum));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.trade_title_resetpwd);
        // The flow always starts at the ID card step.
        idCardLayout.setVisibility(View.VISIBLE);

        // Each watcher keeps its own field so afterTextChanged can tell, by view id, which step's
        // button to update.
        idCardEdit.addTextChangedListener(new InputWatcher(idCardEdit));
        imageCodeEdit.addTextChangedListener(new InputWatcher(imageCodeEdit));
        messageCodeEdit.addTextChangedListener(new InputWatcher(messageCodeEdit));
        newPwdEdit.addTextChangedListener(new InputWatcher(newPwdEdit));
        pwdAgainEdit.addTextChangedListener(new InputWatcher(pwdAgainEdit));

        verifyIdCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String idCard = idCardEdit.getText().toString().trim();
                validateIdCard(idCard);
            }
        });

        imageCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadImageCode();
            }
        });

        messageCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An SMS code is only requested once an image code is typed; the image code goes
                // to verifyImageCode, whose success starts the countdown.
                if (!Validator.validateNotEmpty(imageCodeEdit)) {
                    ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, getString
                            (R.string.user_validate_imagecode_notnull), true);
                } else {
                    String imgCode = imageCodeEdit.getText().toString();
                    verifyImageCode(imgCode);
                }
            }
        });

        verifyPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msgCode = messageCodeEdit.getText().toString().trim();
                verifySmsCode(msgCode);
            }
        });

        submitPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(pwdAgainEdit);
                // Equality is checked before length. For example, "abc12345" typed twice passes
                // and is sent; "abc1234" twice gets the length toast; two different entries get
                // the mismatch hint. Both the check and the length use the untrimmed text.
                if(TextUtils.equals(newPwdEdit.getText().toString(), pwdAgainEdit.getText().toString())) {
                    if(newPwdEdit.getText().toString().length()<8) {
                        ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, getString(R.string.trade_set_ib_password_dialog_title), true);
                        return;
                    }else {
                        // The server expects the prefixed password, Base64 encoded
                        String prefix = "PASSWORD_PREFIX_PLACEHOLDER";
                        String newPwd = prefix + newPwdEdit.getText().toString();
                        // Base64.DEFAULT wraps output at 76 characters and ends it with a line
                        // break, so the server receives that exact form; getBytes uses the
                        // platform default charset.
                        String base64encodedString = Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT);
                        resetPassword(base64encodedString);
                    }
                }else {
                    ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, getString(R.string.trade_set_ib_password_error_hint), true);
                }
            }
        });

        // Builds "hint：number" with only the number part tinted in the skin's normal colour.
        SpanTextBuilder spanText = new SpanTextBuilder(getContext().getString(R.string.contact_service_phone_hint)).append("：")
            .append(getContext().getString(R.string.contact_service_phone), new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.ggt_trade_common_color_normal)));
        servicePhoneText.setText(spanText);
        servicePhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null to the left button info clears it, leaving the right button, which
                // dials, as the only action.
                CommonBigAlertDialog.creatDialog(getActivity()).setMessage("021-00000000").setLeftButtonInfo(null, null)
                .setRightButtonInfo("呼叫", new CommonBigAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Skips starting the dialer if the fragment is no longer usable by the
                        // time the dialog button is pressed.
                        if(isEnable()) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_DIAL);
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            intent.setData(Uri.parse("tel:021-00000000"));
                            startActivity(intent);
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * Sends the user id and ID number. Status 0 advances to the phone step; any other status shows
     * the server's info text. On token expiry it refreshes the token and calls itself again with
     * the same idCard; the other refresh outcomes do nothing, so the user stays on this step.
     */
    protected void validateIdCard(final String idCard) {
        HttpApiFactory.getTradeInfoApi().validateIDCard(accountManager.getUserId(), idCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<String>() {
                       // Each call builds a new subscriber, so each attempt creates and later
                       // dismisses its own loading dialog in onStart.
                       CommonLoadingDialog loadingDialog;

                       @Override
                       public void onSuccess(TradeResult<String> result) {
                           Log.d("validateIDCard onSuccess");
                           // Dismissed before the isEnable check, so the dialog closes even if the
                           // fragment is no longer usable.
                           loadingDialog.dismiss();
                           if (isEnable() && result.status == 0) {
                               showPhoneVerifyStep();
                           } else if (isEnable()) {
                               Toast.makeText(getContext(), result.info, Toast.LENGTH_LONG).show();
                           }
                       }

                       @Override
                       public void onStart() {
                           if(loadingDialog == null) {
                               loadingDialog = CommonLoadingDialog.show(getContext());
                           }
                       }

                       @Override
                       public void onError(NBException exception) {
                           if(isEnable()) {
                               loadingDialog.dismiss();
                               // Only a non-empty server message is shown; otherwise the error
                               // passes silently after the dialog closes.
                               if(!TextUtils.isEmpty(exception.errorResult.message))
                                   ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, exception.errorResult.message, true);
                           }
                       }

                       @Override
                       protected void onNeedLogin() {
                           loadingDialog.dismiss();
                           // Clears the session before opening login, so the login screen starts
                           // signed out.
                           AccountManager.getInstance().logout();
                           LoginNavigator.toLogin(getActivity());
                       }

                       @Override
                       protected void onTokenExpired() {
                           loadingDialog.dismiss();
                           // The retry on refresh success repeats the whole request, including a
                           // fresh loading dialog.
                           accountManager.refreshToken(new AccountManager.TradeAccountListener() {
                               @Override
                               public void onSuccess(Object data) {
                                   validateIdCard(idCard);
                               }

                               @Override
                               public void onFailure() {

                               }

                               @Override
                               public void onCancel() {

                               }

                               @Override
                               public void onLogout() {

                               }
                           });
                       }
                   });
    }

    /**
     * Besides swapping layouts it fetches a captcha right away, so the image is ready when the
     * phone step appears.
     */
    private void showPhoneVerifyStep() {
        idCardLayout.setVisibility(View.GONE);
        verifyPhoneLayout.setVisibility(View.VISIBLE);
        resetPwdLayout.setVisibility(View.GONE);
        serviceTipsLayout.setVisibility(View.VISIBLE);
        loadImageCode();
    }

    private void loadImageCode() {
        // Also used when the captcha image is tapped, so every tap replaces the image with a new
        // one.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class)
                .resetIBImageCode(2,
                        accountManager.getUserId(), 1), true, new OnDataLoader() {
            @Override
            public void onSuccess(Object object) {
                showImageCode((TradeVerifyCode) object);
            }

            @Override
            public void onStart() {
                Log.d("imageCode onStart");
            }

            public void showImageCode(TradeVerifyCode result) {
                Log.d("imageCode onSuccess " + result.getImage_code());
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    // The server returns the captcha as Base64 image bytes, which are decoded
                    // straight into a Bitmap.
                    byte[] data = Base64.decode(result.getImage_code(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapUtils.bytes2Bitmap(data);
                    Log.d(bitmap.getWidth()+","+bitmap.getHeight());
                    imageCodeView.setImageBitmap(bitmap);
                    // A new image makes any earlier answer stale, so the input is cleared when it
                    // holds text.
                    String val = imageCodeEdit.getText().toString();
                    if (!TextUtils.isEmpty(val)) {
                        imageCodeEdit.setText("");
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(IBTradeResetPasswordFragment.this.TAG, "imageCode onFailure code:" + code +","+ msg);
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, msg, true);
                }
            }
        });
    }

    /**
     * Sends the typed image code to request an SMS. onStart disables the SMS link against repeat
     * taps; success starts a countdown; failure re-enables the link, clears the input and loads a
     * new captcha so the next try uses a fresh image.
     */
    private void verifyImageCode(String imgCode) {
        if (!isEnable()) return;
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class)
                .resetIBVerify("", "", imgCode, 1, accountManager.getUserId()), true, new OnDataLoader() {
            @Override
            public void onSuccess(Object object) {
                onVerifySuccess((String) object);
            }

            @Override
            public void onStart() {
                Log.d("registerVerify onStart");
                messageCodeText.setEnabled(false);
            }

            public void onVerifySuccess(String result) {
                Log.d("registerVerify onSuccess " + result);
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, getString(R.string.user_verify_success), true);
                    // 60 * 1000L is 60,000 ms, a one-minute wait; the long literal keeps the
                    // product a long.
                    messageCodeText.starTimeByMillisInFuture(60 * 1000L);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(IBTradeResetPasswordFragment.this.TAG, "registerVerify onFailure code:" + code +","+ msg);
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    showToast(msg);
                    messageCodeText.setEnabled(true);
                    if (!TextUtils.isEmpty(imageCodeEdit.getText())) {
                        imageCodeEdit.setText("");
                    }
                    // A failed check always fetches a new captcha, since the old one is treated as
                    // used.
                    loadImageCode();
                }
            }
        });
    }

    /**
     * Sends the trimmed SMS code. Success hides every layout except the password form; failure
     * only shows the message and leaves the captcha as it is.
     */
    private void verifySmsCode(String smsCode) {
        if (!isEnable()) return;
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class)
                .resetIBVerifySms("", "", smsCode, 1, accountManager.getUserId()), true, new OnDataLoader() {
            @Override
            public void onSuccess(Object object) {
                onSmsVerifySuccess((String) object);
            }

            @Override
            public void onStart() {
                Log.d("verifySms onStart");
            }

            public void onSmsVerifySuccess(String result) {
                Log.d("verifySms onSuccess " + result);
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    idCardLayout.setVisibility(View.GONE);
                    verifyPhoneLayout.setVisibility(View.GONE);
                    // The password form is reached only through this callback, so both phone
                    // checks must pass before the reset step appears.
                    resetPwdLayout.setVisibility(View.VISIBLE);
                    serviceTipsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(IBTradeResetPasswordFragment.this.TAG, "registerVerify onFailure code:" + code +","+ msg);
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, msg, true);
                }
            }
        });
    }

    /**
     * Receives the already prefixed and encoded password. On success it shows the parsed server
     * message, tells the account manager the password changed, and closes the page.
     */
    private void resetPassword(String newPwd) {
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class)
                .forgetIBPwd("", "", newPwd, 1, accountManager.getUserId()),true, new OnDataLoader<Object>() {
            CommonLoadingDialog loadingDialog;

            @Override
            public void onSuccess(Object object) {
                Log.d("resetPwd onSuccess ");
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    loadingDialog.dismiss();
                    ToastUtil.show(getContext(), getParserResult().getMessage());
                    accountManager.onPasswordReset();
                    finishPage();
                }
            }

            @Override
            public void onStart() {
                Log.d("resetPwd onStart ");
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    // The dialog is created only while the fragment is usable; the success and
                    // failure callbacks dismiss it under the same check.
                    loadingDialog = CommonLoadingDialog.show(getContext());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(IBTradeResetPasswordFragment.this.TAG, "resetPwd onFailure code:" + code +","+ msg);
                if (IBTradeResetPasswordFragment.this.isEnable()) {
                    loadingDialog.dismiss();
                    ToastUtil.show(getContext(), R.drawable.ggt_trade_toast_bg_black_r4, msg, true);
                }
            }
        });
    }

    /**
     * Inside a DynamicActivity it pops the custom back stack of the parent fragment, or of the
     * activity when there is no parent; if nothing was popped it finishes the activity instead.
     * Any other host activity is simply finished.
     */
    private void finishPage() {
        if (getActivity() instanceof DynamicActivity) {
            boolean result;
            BaseFragment parentFragment = (BaseFragment) getParentFragment();
            if (parentFragment != null) {
                result = parentFragment.getCustomFragmentManager().popBackStack();
            } else if (getActivity() != null) {
                result = ((CustomFragmentActivityDelegate)getActivity()).getCustomFragmentManager().popBackStack();
            }else {
                throw  new IllegalStateException("getActivity is null");
            }
            // popBackStack returning false means the stack had nothing to pop, so closing the
            // activity is the only way to leave the page.
            if (!result) {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests before the views go away, so no late callback reaches views
        // that no longer exist.
        if(apiRequest != null) {
            apiRequest.unAllSubscription();
        }
        super.onDestroyView();
    }


    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        // Returns no fragment to navigate up to.
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        // Reports this fragment as a singleton to the fragment framework.
        return true;
    }


    // Enables each step's button once the inputs of that step are filled in
    private class InputWatcher implements TextWatcher {
        /**
         * Identifies which field fired, since one watcher class serves all five inputs.
         */
        private EditText editText;

        public InputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Branches on the field's id and re-checks every input of that step, not just the
            // edited one. For example, typing into the image code while the SMS code is empty
            // keeps verifyPhoneButton disabled.
            int id = editText.getId();
            if(id == R.id.edit_id_card) {
                verifyIdCardButton.setEnabled(!TextUtils.isEmpty(idCardEdit.getText().toString().trim()));
            }else if(id ==  R.id.edit_verify_image || id == R.id.edit_message_code) {
                // The phone step's button needs both the image code and the SMS code, even though
                // only the SMS code is sent when it is pressed.
                verifyPhoneButton.setEnabled(!(TextUtils.isEmpty(messageCodeEdit.getText().toString().trim()) || TextUtils.isEmpty(imageCodeEdit.getText().toString().trim())));
            }else if(id == R.id.edit_new_pwd || id ==  R.id.edit_pwd_again) {
                // Trimming here means whitespace-only input keeps the button disabled, while the
                // comparison and the text sent on submit stay untrimmed.
                submitPwdButton.setEnabled(!(TextUtils.isEmpty(newPwdEdit.getText().toString().trim()) || TextUtils.isEmpty(pwdAgainEdit.getText().toString().trim())));
            }
        }
    }
}
