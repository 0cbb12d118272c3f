/*
 * Base fragment for trade screens that sends resource lookups through a skin manager and runs the
 * trade-password flows: setting a password, logging in with it, and a second check by SMS code or
 * ID number. Each password dialog puts a fixed prefix in front of the typed text, Base64-encodes
 * it, and hands it to setTradePassword or tradeLogin2. Those methods call the trade API on an IO
 * thread and deliver results on the main thread. A successful login either stores the returned
 * trade token and calls the TradeCallback, or, for account type 1 with a random code, opens the
 * SMS dialog, which leads to loginSecondAuth or, through its no-message link, to the ID dialog and
 * verifyIdCardHK. The destroyed flag is set in onDestroyView, and the success, failure and error
 * handlers check it before they touch the UI.
 */
package com.lorneza.trade.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneza.trade.R;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.PasswordEditText;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.TradeAuth;
import com.sina.ggt.httpprovider.data.TradeResult;
import com.sina.ggt.skin.IThemeResource;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;
import com.sina.ggt.skin.listener.ISkinUpdate;

import java.util.Timer;
import java.util.TimerTask;

import mobi.cangol.mobile.base.BaseContentFragment;
import mobi.cangol.mobile.logging.Log;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 基础交易Fragment类<br/>
 */
public abstract class BaseTradeContentFragment extends BaseContentFragment implements IThemeResource, ISkinUpdate {
    /**
     * Created in onCreate, so it is null before that; it serves loginSecondAuth and
     * verifyIdCardHK, and its subscriptions are cancelled in onDestroyView.
     */
    protected RxApiRequest apiRequest;
    /**
     * Built on the first showLoginDialog and reused afterwards, so layout and close-button setup
     * run once while the button label, hint, title and click listener are reset on every show.
     */
    private CommonBigAlertDialog loginDialog;
    /**
     * Built lazily like loginDialog; the layout, close button and confirm label are set once,
     * while the title and listeners are replaced on each showSetPasswordDialog call.
     */
    private CommonBigAlertDialog pwdDialog;
    /**
     * False while a view exists: onDestroyView sets it true and onViewCreated sets it back to
     * false, so a fragment whose view is recreated handles async results again.
     */
    private boolean destroyed = false;

    /**
     * Async handlers call this so that results arriving after the view is torn down show no toast,
     * dialog or callback.
     */
    public boolean isFragmentDestroyed() {
        return destroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here rather than in onViewCreated, so one instance outlives view recreation;
        // onDestroyView only unsubscribes it and does not replace it.
        apiRequest = new RxApiRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset needed because the fragment instance can get a new view after onDestroyView set
        // the flag.
        destroyed = false;
        // Attaching registers this fragment for onThemeUpdate; the matching detach is in
        // onDestroy, not onDestroyView.
        if (isSkinEnabled())
            SkinManager.getInstance().attach(this);
    }

    @Override
    public void onDestroyView() {

        // Unsubscribed before the superclass teardown so that apiRequest callbacks stop being
        // delivered once the view goes away.
        apiRequest.unAllSubscription();
        super.onDestroyView();
        // Set after super so the flag turns true only once teardown has run.
        destroyed = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches whatever isSkinEnabled returns, since attach was conditional but detach is not.
        SkinManager.getInstance().detach(this);
    }

    /**
     * Subclasses return false to opt out; the inflater and every theme getter below then use the
     * plain context resources instead of SkinManager.
     */
    protected boolean isSkinEnabled() {
        return true;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        // With skinning on, the activity's inflater is returned instead of the fragment's own, so
        // views inflate through whatever the activity has set up.
        if (isSkinEnabled())
            return getActivity().getLayoutInflater();
        else
            return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public Drawable getThemeDrawable(int drawableRes) {
        // getContext() is null when the fragment is detached; the two-argument form returns null
        // for that case only on the unskinned path.
        return getThemeDrawable(getContext(), drawableRes);
    }

    @Override
    public Drawable getThemeDrawable(Context context, int drawableRes) {
        // The skinned path ignores the context entirely, so it works even when context is null.
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getDrawable(drawableRes);
        } else {
            if (context == null) return null;
            return context.getResources().getDrawable(drawableRes);
        }
    }

    @Override
    public Drawable getThemeMipmap(int drawableRes) {
        return getThemeMipmap(getContext(), drawableRes);
    }

    @Override
    public Drawable getThemeMipmap(Context context, int drawableRes) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getMipmap(drawableRes);
        } else {
            if (context == null) return null;
            // Unskinned mipmaps are loaded with getDrawable, the same way as drawables.
            return context.getResources().getDrawable(drawableRes);
        }
    }

    @Override
    public ColorStateList getThemeColorStateList(int colorRes) {
        return getThemeColorStateList(getContext(), colorRes);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int colorRes) {
        // Same pattern as the drawable getters: SkinManager when skinned, otherwise context
        // resources, null when there is no context.
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColorStateList(colorRes);
        } else {
            if (context == null) return null;
            return context.getResources().getColorStateList(colorRes);
        }
    }

    @Override
    public ColorStateList getThemeColorStateList(int colorRes, boolean autoCache) {
        return getThemeColorStateList(getContext(), colorRes, autoCache);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int colorRes, boolean autoCache) {
        if (isSkinEnabled()) {
            // autoCache only reaches SkinManager; the unskinned path ignores it.
            return SkinManager.getInstance().getColorStateList(colorRes, autoCache);
        } else {
            if (context == null) return null;
            return context.getResources().getColorStateList(colorRes);
        }
    }

    @Override
    public int getThemeColor(int colorRes) {
        return getThemeColor(getContext(), colorRes);
    }

    @Override
    public int getThemeColor(Context context, int colorRes) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColor(colorRes);
        } else {
            // With no context the result is 0, which as an ARGB color is fully transparent.
            if (context == null) return 0;
            return context.getResources().getColor(colorRes);
        }
    }

    @Override
    public String getThemeString(int stringRes, Object... formatArgs) {
        return getThemeString(getContext(), stringRes, formatArgs);
    }

    @Override
    public String getThemeString(Context context, int stringRes, Object... formatArgs) {
        // formatArgs pass straight through, so format placeholders behave as with
        // Resources.getString.
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getString(stringRes, formatArgs);
        } else {
            if (context == null) return null;
            return context.getResources().getString(stringRes, formatArgs);
        }
    }

    //=================================  登录密码输入 ===========================================

    /**
     * 显示交易密码设置对话框
     */
    public void showSetPasswordDialog(final String account, final TradeCallback callback) {
        // A null or empty account shows a toast and no dialog is built or shown.
        if (!TextUtils.isEmpty(account)) {
            if (pwdDialog == null) {
                pwdDialog = CommonBigAlertDialog.creatDialog(getActivity());
                pwdDialog.setContentView(R.layout.layout_ib_set_pwd);
                pwdDialog.showCloseButton(false);
                pwdDialog.setRightButtonInfo(getString(R.string.user_confirm), null);
            }
            // The title is refreshed on every call because the reused dialog may be shown for a
            // different account.
            pwdDialog.setTitle(getString(R.string.trade_login_account, account));
            // The action on the first field toggles the second (confirmation) field between masked
            // and plain text; the listener is set again on each call and replaces the previous
            // one.
            final PasswordEditText text = (PasswordEditText) pwdDialog.findViewById(R.id.edit_content_login_password);
            final EditText repassword = (EditText) pwdDialog.findViewById(R.id.edit_content_login_repassword);
            text.setOnActionClickListener(new PasswordEditText.OnActionClickListener() {
                @Override
                public void OnClick() {
                    // Compared by identity with the shared instance; any other transformation
                    // method, including none, counts as visible, so the next click masks it.
                    if (repassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {

                        repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
            // The listener is replaced on each call, so a confirm click always uses the callback
            // from the latest showSetPasswordDialog.
            pwdDialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditText text = (EditText) pwdDialog.findViewById(R.id.edit_content_login_password);
                    final EditText repassword = (EditText) pwdDialog.findViewById(R.id.edit_content_login_repassword);
                    // Both fields must be non-empty; otherwise the password hint toast is shown
                    // and the dialog stays open.
                    if (!TextUtils.isEmpty(text.getText()) && !TextUtils.isEmpty(repassword.getText())) {
                        // The same prefix goes on both entries, so the prefixed strings match
                        // exactly when the raw entries match: "abc" and "abc" proceed, while "abc"
                        // and "abd" show the mismatch toast and leave the fields filled.
                        String tempPwd = "<TRADE_PASSWORD_SALT>" + text.getText().toString();
                        String tempPwdAgain = "<TRADE_PASSWORD_SALT>" + repassword.getText().toString();
                        if (TextUtils.equals(tempPwd, tempPwdAgain)) {
                            // Fields are cleared before the request so the reused dialog opens
                            // empty next time.
                            text.setText("");
                            repassword.setText("");
                            // String.getBytes uses the platform default charset, and
                            // Base64.DEFAULT adds line wrapping and a trailing newline, so the
                            // server gets that exact encoded form.
                            setTradePassword(Base64.encodeToString(tempPwd.getBytes(), Base64.DEFAULT), callback);
                            // Dismissed at once; the outcome arrives later through
                            // setTradePassword's subscriber.
                            pwdDialog.dismiss();
                        } else {
                            showToast(R.string.trade_set_ib_password_error_hint);
                        }
                    } else {
                        //密码不能为空
                        showToast(R.string.trade_login_password_hint);
                    }
                }
            });
            // 延后键盘自动弹出
            new Timer().schedule(new TimerTask() {
                // A new Timer is created on each call, and this task runs about 500 ms later on
                // the Timer's own thread, not the main thread.
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager)
                            text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(text, 0);
                }
            }, 500);
            // Shown after the keyboard task is scheduled, so the 500 ms delay is counted from
            // roughly when the dialog appears.
            pwdDialog.show();
        } else {
            //账号不能为空
            showToast(R.string.trade_login_account_empty);
        }
    }

    /**
     * 设置交易密码
     */
    private void setTradePassword(final String password, final TradeCallback callback) {
        // Sends the user token and the encoded password; subscribeOn and observeOn make the call
        // run on the IO scheduler and the handlers run on the main thread.
        HttpApiFactory.getTradeInfoApi()
                .SetTradePwd(AccountManager.getInstance().getUserToken(), password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<TradeAuth>() {

                    @Override
                    public void onSuccess(TradeResult<TradeAuth> result) {
                        // Success needs status 0 and non-null data; a token is stored only when
                        // non-empty, so an empty one keeps any existing trade token.
                        if (!isFragmentDestroyed() && result.status == 0 && result.data != null) {
                            if (!TextUtils.isEmpty(result.data.getTradeToken())) {
                                AccountManager.getInstance().setTradeToken(result.data.getTradeToken());
                            }
                            // 更新自定义交易密码状态
                            if (AccountManager.getInstance().getUserInfo() != null) {
                                // Marks the cached user info as having a trade password set; it is
                                // skipped when no user info is loaded.
                                AccountManager.getInstance().getUserInfo().setSet_trade_pwd(1);
                            }
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else if (!isFragmentDestroyed()) {
                            // Any other result, including status 0 with null data, shows
                            // result.info as a long toast instead of calling the callback.
                            Toast.makeText(getContext(), result.info, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        if (isFragmentDestroyed()) return;
                        // No toast when errorResult is null or has an empty message; either way
                        // the callback is not called.
                        if (e.errorResult != null && !TextUtils.isEmpty(e.errorResult.message)) {
                            showToast(e.errorResult.message);
                        }
                    }

                    // Logs the account out and opens the login screen; this handler does not check
                    // isFragmentDestroyed.
                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        // After a token refresh the same request is repeated with the same encoded
                        // password and callback; failure, cancel and finish do nothing, so a
                        // failed refresh ends the flow without calling the callback.
                        AccountManager.getInstance().refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object data) {
                                // Each retry can hit an expired token again, and each successful
                                // refresh starts one more attempt.
                                setTradePassword(password, callback);
                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {

                            }


                        });
                    }
                });


    }

    /**
     * 提示密码框
     */
    public void promptLogin(final String account, final boolean autoOrder, final TradeCallback callback) {
        // Always opens the dialog with the normal hint (wrongPassword false); an empty account
        // only shows a toast.
        if (!TextUtils.isEmpty(account)) {
            showLoginDialog(account, false, autoOrder, callback);
        } else {
            //账号不能为空
            showToast(R.string.trade_login_account_empty);
        }
    }

    /**
     * 显示登录对话框
     */
    public void showLoginDialog(final String account, boolean wrongPassword, final boolean autoOrder, final TradeCallback callback) {
        // Created once and reused; only the parts set below change between calls.
        if (loginDialog == null) {
            loginDialog = CommonBigAlertDialog.creatDialog(getActivity());
            loginDialog.setContentView(R.layout.layout_content_login);
            loginDialog.showCloseButton(false);
        }
        // The right-button label depends on cached user info being present, account type 1 and
        // second_auth 1; otherwise the plain login label is used.
        if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getAccountType() == 1 && AccountManager.getInstance().getUserInfo().getSecond_auth() == 1) {
            loginDialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_next), null);
        } else {
            loginDialog.setRightButtonInfo(getString(R.string.trade_login), null);
        }
        TextView text = (TextView) loginDialog.findViewById(R.id.text_trade_login);
        // tradeLogin2's error path reopens this dialog with wrongPassword true to show the
        // wrong-password hint.
        text.setText(wrongPassword ? R.string.trade_login_wrong_password_hint : R.string.trade_login_password_hint);

        loginDialog.setTitle(getString(R.string.trade_login_account, account));
        loginDialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is attached on each show, so autoOrder and callback come from the
                // latest call.
                EditText text = (EditText) loginDialog.findViewById(R.id.edit_content_login_password);
                if (!TextUtils.isEmpty(text.getText())) {
                    // Same prefix and Base64 encoding as the set-password dialog; amount and
                    // currency are null, so a failed login comes back to this dialog instead of
                    // the cash-out dialog.
                    String passwordStr = "<TRADE_PASSWORD_SALT>" + text.getText().toString();
                    text.setText("");
                    tradeLogin2(Base64.encodeToString(passwordStr.getBytes(), Base64.DEFAULT), autoOrder, callback, null, null);
                    loginDialog.dismiss();
                } else {
                    //密码不能为空
                    showToast(R.string.trade_login_password_hint);
                }

            }
        });
        loginDialog.show();
    }

    /**
     * 登录
     */
    public void tradeLogin2(final String password, final boolean autoOrder, final TradeCallback callback, final String amount, final String currency) {
        // Same threading as setTradePassword; amount and currency are not sent and are only used
        // to pick which dialog to reopen on error.
        HttpApiFactory.getTradeInfoApi().tradeLogin(AccountManager.getInstance().getUserToken(), password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<TradeAuth>() {

                    @Override
                    public void onSuccess(TradeResult<TradeAuth> result) {
                        Log.d("login onSuccess");
                        if (!isFragmentDestroyed() && result.status == 0) {
                            // For account type 1 with a non-empty random code no token is stored
                            // yet; the SMS step receives the code and stores the token only after
                            // it succeeds.
                            if (AccountManager.getInstance().getAccountType() == 1 && !TextUtils.isEmpty(result.data.getRandom_code())) {
                                showSmsVerifyDialog(result.data.getRandom_code(), autoOrder, callback);
                            } else {
                                // Other successful logins store the returned token straight away
                                // and call the callback.
                                AccountManager.getInstance().setTradeToken(result.data.getTradeToken());
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        } else if (!isFragmentDestroyed()) {
                            // A non-zero status shows result.info as a long toast, with no retry
                            // dialog.
                            Toast.makeText(getContext(), result.info, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        // Same handling as in setTradePassword: log out and open the login screen.
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(getActivity());
                    }

                    @Override
                    public void onError(NBException e) {
                        if (isFragmentDestroyed()) return;
                        // A missing errorResult or empty message does nothing; codes "1107" and
                        // "1002" are also silent; "1113" shows the toast but reopens nothing; any
                        // other code with a message shows the toast and then reopens a dialog.
                        if (e.errorResult != null) {
                            if (!TextUtils.isEmpty(e.errorResult.message)
                                    && !"1107".equals(e.errorResult.code)
                                    && !"1002".equals(e.errorResult.code)) {
                                showToast(e.errorResult.message);
                                if (!"1113".equals(e.errorResult.code)) {
                                    // Both amount and currency non-empty means the call came from
                                    // the cash-out dialog, so that dialog is shown again;
                                    // otherwise the login dialog returns with the wrong-password
                                    // hint.
                                    if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(currency)) {
                                        showCashOutConfirmDialog(amount, currency, callback);
                                    } else {
                                        // The title uses AccountManager's account name, not the
                                        // account first passed to promptLogin.
                                        showLoginDialog(AccountManager.getInstance().getAccountName(), true, autoOrder, callback);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onTokenExpired() {
                        // Retries after a refresh and keeps amount and currency, so an error after
                        // the retry still reopens the right dialog.
                        AccountManager.getInstance().refreshToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object data) {
                                tradeLogin2(password, autoOrder, callback, amount, currency);
                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {

                            }


                        });
                    }
                });

    }

    /**
     * 短信验证对话框
     */
    private void showSmsVerifyDialog(final String randomCode, final boolean autoOrder, final TradeCallback callback) {
        // A new dialog is made on each call, unlike loginDialog, and touching outside it does not
        // cancel it.
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_sms_dialog_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_trade_verify_sms);
        // The phone-number message is filled only when user info is cached; otherwise the layout's
        // own text stays.
        if (AccountManager.getInstance().getUserInfo() != null) {
            TextView messageText = (TextView) dialog.findViewById(R.id.text_phone_message);
            messageText.setText(getString(R.string.trade_sms_dialog_content, AccountManager.getInstance().getUserInfo().getMobile()));
        }

        final PasswordEditText codeInput = (PasswordEditText) dialog.findViewById(R.id.image_content_verify_code);
        dialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_sure), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // 短信验证码验证
                if (codeInput.getText().length() < 4) {
                    showToast(getString(R.string.trade_sms_dialog_title));
                } else {
                    loginSecondAuth(codeInput.getText().toString(), randomCode, autoOrder, callback);
                    dialog.dismiss();
                }
            }
        }, false);
        // Switches to ID verification with the same random code and closes the SMS dialog.
        dialog.findViewById(R.id.text_no_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示身份验证对话框
                showIdAuthDialog(randomCode, autoOrder, callback);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 二次验证
     */
    private void loginSecondAuth(final String code, final String randomCode, final boolean autoOrder, final TradeCallback callback) {
        // Goes through apiRequest, not HttpApiFactory, so this request is tied to the
        // subscriptions cancelled in onDestroyView; the code and the random code from tradeLogin2
        // are sent together.
        apiRequest.subscriber(
                apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class).client2ndAuth(AccountManager.getInstance().getUserToken(), code, randomCode),
                true, new OnDataLoader<TradeAuth>() {

                    @Override
                    public void onStart() {
                        Log.d("login onStart");
                    }

                    @Override
                    public void onSuccess(TradeAuth data) {
                        Log.d("login onSuccess");
                        // After the destroyed check the returned trade token is stored and the
                        // callback runs, completing the login that tradeLogin2 started.
                        if (isFragmentDestroyed()) return;
                        AccountManager.getInstance().setTradeToken(data.getTradeToken());
                        if (callback != null) {
                            callback.onSuccess();
                        }

                    }

                    @Override
                    public void onFailure(String retCode, String info) {
                        Log.d("login onFailure code:" + retCode + "," + info);
                        // Failures only log and toast the server's info text; no dialog is
                        // reopened, so the user starts again from the caller.
                        if (isFragmentDestroyed()) return;
                        // 登录失败
                        showToast(info);
                    }
                });

    }

    /**
     * 显示身份验证对话框
     */
    private void showIdAuthDialog(final String randomCode, final boolean autoOrder, final TradeCallback callback) {
        // Built fresh like the SMS dialog and not cancelable by touching outside.
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_auth_dialog_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_trade_verify_auth);
        final EditText idInput = (EditText) dialog.findViewById(R.id.edit_id_number);
        dialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_sure), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // 身份号码验证
                if (TextUtils.isEmpty(idInput.getText().toString())) {
                    showToast(getString(R.string.trade_auth_dialog_title));
                } else {
                    verifyIdCardHK(idInput.getText().toString(), randomCode, autoOrder, callback);
                    dialog.dismiss();
                }
            }
        }, false);
        dialog.show();
    }

    /**
     * 验证香港身份证
     */
    private void verifyIdCardHK(final String referenceId, final String randomCode, final boolean autoOrder, final TradeCallback callback) {
        // Sends the entered ID number with the random code from tradeLogin2 through apiRequest, so
        // it is cancelled with the view like loginSecondAuth.
        apiRequest.subscriber(
                apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class).validateIDCardHK(AccountManager.getInstance().getUserToken(), referenceId, randomCode),
                true, new OnDataLoader<TradeAuth>() {

                    @Override
                    public void onStart() {
                        Log.d("login onStart");
                    }

                    @Override
                    public void onSuccess(TradeAuth data) {
                        Log.d("login onSuccess");
                        if (isFragmentDestroyed()) return;
                        // On success the flow ends like loginSecondAuth: the token is stored, then
                        // the callback runs.
                        AccountManager.getInstance().setTradeToken(data.getTradeToken());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String retCode, String info) {
                        Log.d("login onFailure code:" + retCode + "," + info);
                        // Failure handling matches loginSecondAuth: a log line and a toast of
                        // info.
                        if (isFragmentDestroyed()) return;
                        // 验证失败
                        showToast(info);
                    }
                });
    }

    /**
     * 显示现金支出确认对话框
     */
    public void showCashOutConfirmDialog(final String amount, final String currency, final TradeCallback callback) {
        // A new dialog that reuses the login layout but adds a cancel button and replaces the hint
        // with a confirmation message.
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setContentView(R.layout.layout_content_login);
        dialog.showCloseButton(false);
        dialog.setLeftButtonInfo(getString(R.string.common_dialog_cancel), null);
        // Label rule matches showLoginDialog for account type 1 and second_auth 1, using the
        // cash-out specific "next" text.
        if (AccountManager.getInstance().getAccountType() == 1 && AccountManager.getInstance().getUserInfo().getSecond_auth() == 1) {
            dialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_cashout_next), null);
        } else {
            dialog.setRightButtonInfo(getString(R.string.trade_login), null);
        }
        TextView text = (TextView) dialog.findViewById(R.id.text_trade_login);
        // The formatted string, with currency first and amount second, is passed through
        // Html.fromHtml so its markup is rendered.
        text.setText(Html.fromHtml(getString(R.string.trade_cash_out_confirm_info, currency, amount)));

        // The password hint string serves as the title here, since the hint line now holds the
        // cash-out message.
        dialog.setTitle(getString(R.string.trade_login_password_hint));
        dialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText text = (EditText) dialog.findViewById(R.id.edit_content_login_password);
                if (!TextUtils.isEmpty(text.getText())) {
                    // autoOrder is forced false, and amount and currency are passed on so a failed
                    // login reopens this cash-out dialog.
                    String passwordStr = "<TRADE_PASSWORD_SALT>" + text.getText().toString();
                    text.setText("");
                    tradeLogin2(Base64.encodeToString(passwordStr.getBytes(), Base64.DEFAULT), false, callback, amount, currency);
                    dialog.dismiss();
                } else {
                    //密码不能为空
                    showToast(R.string.trade_login_password_hint);
                }

            }
        });
        dialog.show();
    }

    /**
     * Called by SkinManager after attach; empty here, so subclasses override it to restyle their
     * views.
     */
    @Override
    public void onThemeUpdate(SkinTheme skinTheme) {

    }
}
