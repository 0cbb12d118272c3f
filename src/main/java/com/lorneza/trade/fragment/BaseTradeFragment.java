/*
 * A base fragment for trade screens that handles lifecycle plumbing, skin-aware resource lookup
 * and the trade password dialogs. onCreate builds an RxApiRequest and a background HandlerThread
 * whose looper drives a FragmentHandler. onDestroyView sets viewDestroyed and cancels the
 * RxApiRequest subscriptions; the asynchronous callbacks check viewDestroyed before touching the
 * UI. onDestroy stops the thread and detaches from SkinManager. Password flows run dialog →
 * tradeLogin3 or setTradePassword, then optionally an SMS or ID-number dialog → loginWithSmsCode
 * or validateHkIdCard, and a successful result saves the trade token in AccountManager and calls
 * TradeCallback.onSuccess.
 */
package com.lorneza.trade.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.sina.ggt.httpprovider.data.TradeUser;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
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

import com.nortevio.mvp.frameworks.BaseFragment;
import com.nortevio.mvp.frameworks.LazyFragment;
import mvp.presenter.PresenterBase;
import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.callback.TradeCallback;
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

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import mobi.cangol.mobile.logging.Log;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements IThemeResource and ISkinUpdate so SkinManager can attach it and resources can be
 * routed through the active skin; subclasses tune behaviour by overriding isSkinEnabled and
 * isCustomStatusBar.
 */
public class BaseTradeFragment<T extends PresenterBase> extends LazyFragment<T> implements IThemeResource, ISkinUpdate {

    /**
     * Created in onCreate; every subscription made through it is cancelled in onDestroyView, so
     * loginWithSmsCode and validateHkIdCard stop delivering results once the view goes.
     * setTradePassword and tradeLogin3 subscribe directly and rely on isViewDestroyed checks
     * instead.
     */
    protected RxApiRequest rxApiRequest;
    /**
     * Background looper thread; Runnables posted through handler run here, not on the main thread.
     */
    private HandlerThread handlerThread;
    /**
     * Null before onCreate and after onDestroy, which makes postTask a no-op at those times.
     */
    private Handler handler;
    /**
     * True between onDestroyView and the next onViewCreated; network callbacks read it before
     * showing toasts or invoking callbacks.
     */
    private boolean viewDestroyed = false;

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxApiRequest = new RxApiRequest();
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        handlerThread = new HandlerThread("BaseFragment");
        handlerThread.start();
        handler = new FragmentHandler(this, handlerThread.getLooper());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here because the same fragment instance can receive a new view after an earlier
        // onDestroyView, for example when it returns from the back stack.
        viewDestroyed = false;
        if (isSkinEnabled()) {
            // Attaching lets SkinManager deliver onThemeUpdate; the matching detach happens in
            // onDestroy, not onDestroyView.
            SkinManager.getInstance().attach(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The flag is set before the subscriptions are cancelled and before the view is torn down.
        viewDestroyed = true;
        rxApiRequest.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Passing null removes every pending Runnable and message, so queued postTask work is
            // dropped rather than run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            // quit stops the looper and lets the thread end; nulling both fields keeps later
            // getHandler and postTask calls from touching a dead thread.
            handlerThread.quit();
            handlerThread = null;
        }
        SkinManager.getInstance().detach(this);
    }

    /**
     * 获取 Handler
     */
    public Handler getHandler() {
        // May return null before onCreate or after onDestroy; anything posted to it runs on the
        // background thread.
        return handler;
    }

    public final View getViewById(int id) {
        // Returns null while there is no view, that is, before onCreateView or after
        // onDestroyView.
        if (getView() == null) return null;
        return getView().findViewById(id);
    }

    /**
     * True for a page that colours the status bar itself; only such a page's setStatusBarColor
     * reaches the window.
     */
    protected boolean isCustomStatusBar() {
        return false;
    }

    @Override
    public void setStatusBarColor(int color) {
        if (isCustomStatusBar()) {
            super.setStatusBarColor(color);
        }
    }

    /**
     * Fragment 是否处于活跃状态
     */
    public boolean isFragmentAlive() {
        // All four conditions must hold; a fragment that is added but currently being removed
        // counts as not alive.
        return getActivity() != null && isAdded() && !isRemoving() && !isDetached();
    }

    public void showToast(String msg) {
        // Toasts need a live activity, so a dead fragment only logs an error instead.
        if (isFragmentAlive()) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            Log.e("IllegalStateException  Fragment isEnable=false");
        }
    }

    public void showToastResId(int resId) {
        if (isFragmentAlive()) {
            Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
        } else {
            Log.e("IllegalStateException  Fragment isEnable=false");
        }
    }

    protected void postTask(EmptyRunnable r){
        // Silently ignores a null Runnable and any call made after onDestroy.
        if(handler!=null && r!=null) handler.post(r);
    }

    /**
     * The protected constructor means code outside subclasses can only create it as an (anonymous)
     * subclass that overrides run.
     */
    public static class EmptyRunnable implements Runnable{
        protected EmptyRunnable() {
        }

        @Override
        public void run() {
            //空实现
        }
    }

    protected static final class FragmentHandler extends Handler {
        /**
         * A weak reference, so a message still waiting in the queue does not keep the fragment
         * reachable.
         */
        private final WeakReference<BaseFragment> fragmentRef;

        public FragmentHandler(BaseFragment fragment, Looper looper) {
            super(looper);
            fragmentRef = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Fragment fragment = fragmentRef.get();
            // Drops the message when the fragment has been collected or is no longer attached,
            // added or active.
            if (fragment == null
                    || null == fragment.getActivity()
                    || !fragment.isAdded()||
                    fragment.isRemoving() ||
                    fragment.isDetached()) {
                return;
            }
        }
    }

    public void openDynamicPage(String Class,Bundle bundle){
        // The target class name goes under "class" and its arguments under "args"; a null bundle
        // becomes an empty Bundle, so the receiver always finds one.
        Intent intent = new Intent(getContext(), DynamicActivity.class);
        intent.putExtra("class",Class);
        intent.putExtra("args",bundle !=null ? bundle : new Bundle());
        startActivity(intent);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // With skins enabled, views are inflated with the activity's LayoutInflater instead of the
        // fragment's default; getActivity must be non-null at this point.
        if (isSkinEnabled()) {
            return getActivity().getLayoutInflater();
        }
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /**
     * Defaults to true; overriding it to false switches the inflater, the SkinManager attach and
     * every getTheme* lookup to plain context resources.
     */
    protected boolean isSkinEnabled() {
        return true;
    }

    @Override
    public Drawable getThemeDrawable(int resId) {
        // The single-argument variants pass getContext(), which is null when detached; in that
        // case the non-skin path returns null.
        return getThemeDrawable(getContext(), resId);
    }

    @Override
    public Drawable getThemeDrawable(Context context, int resId) {
        if (isSkinEnabled()) {
            // The skin path ignores the context argument entirely, so it still returns a value
            // after detach.
            return SkinManager.getInstance().getDrawable(resId);
        }
        if (context == null) {
            return null;
        }
        return context.getResources().getDrawable(resId);
    }

    @Override
    public Drawable getThemeMipmap(int resId) {
        return getThemeMipmap(getContext(), resId);
    }

    @Override
    public Drawable getThemeMipmap(Context context, int resId) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getMipmap(resId);
        }
        if (context == null) {
            return null;
        }
        // The fallback loads the mipmap id through getDrawable, the same call the drawable variant
        // uses.
        return context.getResources().getDrawable(resId);
    }

    @Override
    public ColorStateList getThemeColorStateList(int resId) {
        return getThemeColorStateList(getContext(), resId);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int resId) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColorStateList(resId);
        }
        if (context == null) {
            return null;
        }
        return context.getResources().getColorStateList(resId);
    }

    @Override
    public ColorStateList getThemeColorStateList(int resId, boolean load) {
        return getThemeColorStateList(getContext(), resId, load);
    }

    @Override
    public ColorStateList getThemeColorStateList(Context context, int resId, boolean load) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColorStateList(resId, load);
        }
        if (context == null) {
            return null;
        }
        // The load flag reaches only SkinManager; the resource fallback ignores it.
        return context.getResources().getColorStateList(resId);
    }

    @Override
    public int getThemeColor(int resId) {
        return getThemeColor(getContext(), resId);
    }

    @Override
    public int getThemeColor(Context context, int resId) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getColor(resId);
        }
        if (context == null) {
            // With no context the colour falls back to 0, which as an ARGB int is fully
            // transparent.
            return 0;
        }
        return context.getResources().getColor(resId);
    }

    @Override
    public String getThemeString(int resId, Object... formatArgs) {
        return getThemeString(getContext(), resId,formatArgs);
    }

    @Override
    public String getThemeString(Context context, int resId, Object... formatArgs) {
        if (isSkinEnabled()) {
            return SkinManager.getInstance().getString(resId,formatArgs);
        }
        if (context == null) {
            return null;
        }
        // formatArgs are applied as String.format arguments to the resource string.
        return context.getResources().getString(resId, formatArgs);
    }

    /**
     * Called by SkinManager on a theme change; subclasses override it to reapply skinned colours
     * and drawables.
     */
    @Override
    public void onThemeUpdate(SkinTheme theme) {

    }

    /**
     * Both dialogs are created lazily on first use with the current activity and then reused;
     * later calls only retitle them and rebind their listeners.
     */
    private CommonBigAlertDialog setPwdDialog;
    private CommonBigAlertDialog loginDialog;

    /**
     * For the signed-in trade user: the dialog for its account name (none without a user).
     */
    public void showSetIbPasswordDialog(TradeUser user, TradeCallback callback) {
        // When a user is present, the account name comes from AccountManager, not from the user
        // object; a null user leads to the empty-account toast.
        showSetIbPasswordDialog(user != null ? AccountManager.getInstance().getAccountName() : null, callback);
    }

    public void showLoginDialog(TradeUser user, boolean error, TradeCallback callback) {
        showLoginDialog(user != null ? AccountManager.getInstance().getAccountName() : null, error, callback);
    }

    public void showSetIbPasswordDialog(String account, TradeCallback callback) {
        // A null or empty account shows trade_login_account_empty instead of a dialog.
        if (!TextUtils.isEmpty(account)) {
            if (setPwdDialog == null) {
                setPwdDialog = CommonBigAlertDialog.creatDialog(getActivity());
                setPwdDialog.setContentView(R.layout.layout_ib_set_pwd);
                setPwdDialog.showCloseButton(false);
                // The button is registered with a null listener here because the real click
                // handler is attached below through dialog_common_right on every show.
                setPwdDialog.setRightButtonInfo(getString(R.string.user_confirm), null);
            }
            setPwdDialog.setTitle(getString(R.string.trade_login_account, account));
            PasswordEditText edit_content_login_password = (PasswordEditText) setPwdDialog.findViewById(R.id.edit_content_login_password);
            EditText edit_repassword = (EditText) setPwdDialog.findViewById(R.id.edit_content_login_repassword);
            // Tapping the action on the first password field toggles the masking of the second,
            // re-entry field between hidden and visible text.
            edit_content_login_password.setOnActionClickListener(new PasswordEditText.OnActionClickListener() {
                @Override
                public void OnClick() {
                    if (edit_repassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                        edit_repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        edit_repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });

            // Rebound on every show so that the click uses this call's callback rather than one
            // captured by an earlier call.
            setPwdDialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText edit_db_password = (EditText) setPwdDialog.findViewById(R.id.edit_content_login_password);
                    EditText edit_db_repassword = (EditText) setPwdDialog.findViewById(R.id.edit_content_login_repassword);
                    // Both fields must be filled; otherwise the password hint toast appears and
                    // the dialog stays open.
                    if (!TextUtils.isEmpty(edit_db_password.getText()) && !TextUtils.isEmpty(edit_db_repassword.getText())) {
                        // The same fixed prefix goes on both entries, so the equality test below
                        // gives the same answer as comparing the raw inputs.
                        String password = "TRADE_PWD_SALT_PLACEHOLDER" + edit_db_password.getText().toString();
                        String repassword = "TRADE_PWD_SALT_PLACEHOLDER" + edit_db_repassword.getText().toString();
                        if (TextUtils.equals(password, repassword)) {
                            // Both fields are cleared before dismissing because the cached dialog
                            // is shown again on the next call.
                            edit_content_login_password.setText("");
                            edit_db_repassword.setText("");
                            // The prefixed password is turned into bytes with the platform default
                            // charset and Base64-encoded with DEFAULT flags, which adds line
                            // wrapping and a trailing newline; the server receives this form.
                            setTradePassword(Base64.encodeToString(password.getBytes(), Base64.DEFAULT),callback);
                            setPwdDialog.dismiss();
                        } else {
                            // When the entries differ, only a toast appears and the dialog stays
                            // open for a retry.
                            showToastResId(R.string.trade_set_ib_password_error_hint);
                        }
                    } else {
                        showToastResId(R.string.trade_login_password_hint);
                    }
                }
            });
            // Requests the soft keyboard 500 ms after scheduling, by which time show() below has
            // already run.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager manager = (InputMethodManager) edit_content_login_password.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(edit_content_login_password, 0);
                }
            }, 500);
            setPwdDialog.show();
        } else {
            showToastResId(R.string.trade_login_account_empty);
        }

    }

    /**
     * Posts the account id and the encoded password via HttpApiFactory, doing I/O on Schedulers.io
     * and delivering results on the main thread. The subscription is not held by rxApiRequest.
     */
    private void setTradePassword(String password, TradeCallback callback) {
        HttpApiFactory.getTradeInfoApi().SetTradePwd(AccountManager.getInstance().getAccountId(),
                password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<TradeAuth>() {
                    @Override
                    public void onSuccess(TradeResult<TradeAuth> data) {
                        // Success requires status 0 and non-null data; the token is saved only
                        // when non-empty, and the cached account is marked as having a trade
                        // password (set_trade_pwd = 1).
                        if (!isViewDestroyed() && data.status == 0 && data.data != null) {
                            if (!TextUtils.isEmpty(data.data.getTradeToken())) {
                                AccountManager.getInstance().saveTradeToken(data.data.getTradeToken());
                            }
                            if (AccountManager.getInstance().getAccount() != null)
                                AccountManager.getInstance().getAccount().setSet_trade_pwd(1);
                            if(callback!=null) callback.onSuccess();
                        } else if (!isViewDestroyed()) {
                            // Any other result shows the server's info text, but only while the
                            // view exists.
                            Toast.makeText(getContext(), data.info, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        if(isViewDestroyed()) return;
                        // An error shows a toast only when the server supplied a non-empty
                        // message.
                        if(e.errorResult != null && !TextUtils.isEmpty(e.errorResult.message)){
                            showToast(e.errorResult.message);
                        }
                    }

                    @Override
                    protected void onNeedLogin() {
                        // Logs out and opens the login screen; unlike the other callbacks, this
                        // one does not check isViewDestroyed.
                        AccountManager.getInstance().logout();
                        LoginNavigator.navigateToLogin(getActivity());
                    }

                    @Override
                    protected void onTokenExpired() {
                        // Registers a listener with AccountManager; once the token is refreshed,
                        // the same request is sent again with the same encoded password and
                        // callback. The other refresh events are ignored.
                        AccountManager.getInstance().addTradeAccountListener(new AccountManager.TradeAccountListener() {

                            @Override
                            public void onTokenRefreshStart() {

                            }

                            @Override
                            public void onTokenRefreshed(Object result) {
                                setTradePassword(password,callback);
                            }

                            @Override
                            public void onTokenRefreshFailed() {

                            }

                            @Override
                            public void onTokenRefreshEnd() {

                            }
                        });
                    }
                });
    }

    public void showLoginDialog(String account, boolean error, TradeCallback callback) {
        if (!TextUtils.isEmpty(account)) {
            // Always opens the dialog with the normal hint (isError false) and passes the caller's
            // error flag through unchanged.
            showLoginPasswordDialog(account, false, error,callback);
        } else {
            showToastResId(R.string.trade_login_account_empty);
        }
    }

    /**
     * isError only chooses the hint text (wrong password or enter password); error is handed to
     * tradeLogin3 as its isError and carried into the SMS and ID steps.
     */
    public void showLoginPasswordDialog(String account, boolean isError, boolean error, TradeCallback callback) {
        if (loginDialog == null) {
            loginDialog = CommonBigAlertDialog.creatDialog(getActivity());
            loginDialog.setContentView(R.layout.layout_content_login);
            loginDialog.showCloseButton(false);
        }
        // The button reads "next" when the auth type is 1 and the account has second_auth 1,
        // because an SMS step follows; otherwise it reads login.
        if ( 1 == AccountManager.getInstance().getAuthType() && AccountManager.getInstance().getAccount().getSecond_auth() == 1) {
            loginDialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_next), null);
        } else {
            loginDialog.setRightButtonInfo(getString(R.string.trade_login), null);
        }
        ((TextView) loginDialog.findViewById(R.id.text_trade_login))
                .setText(isError ? R.string.trade_login_wrong_password_hint : R.string.trade_login_password_hint);
        loginDialog.setTitle(getString(R.string.trade_login_account, account));
        // Rebound on each call so a reused dialog submits with the latest callback.
        loginDialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText edit_db_password = (EditText) loginDialog.findViewById(R.id.edit_content_login_password);
                if (!TextUtils.isEmpty(edit_db_password.getText())) {
                    // Same prefix and Base64 encoding as the set-password flow; amount and bank
                    // are null, so a failure reopens this login dialog rather than the cash-out
                    // one.
                    String password = "TRADE_PWD_SALT_PLACEHOLDER" + edit_db_password.getText().toString();
                    edit_db_password.setText("");
                    tradeLogin3(Base64.encodeToString(password.getBytes(), Base64.DEFAULT), error, callback,null,null);
                    loginDialog.dismiss();
                } else {
                    showToastResId(R.string.trade_login_password_hint);
                }
            }
        });

        loginDialog.show();
    }

    /**
     * amount and bank are non-null only when the call comes from showCashOutConfirmDialog, and
     * they decide which dialog reappears after a failure.
     */
    private void tradeLogin3(String password, boolean isError,TradeCallback callback,String amount,String bank) {
        HttpApiFactory.getTradeInfoApi().tradeLogin(AccountManager.getInstance().getAccountId(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<TradeAuth>() {

                    @Override
                    public void onSuccess(TradeResult<TradeAuth> data) {
                        Log.d("login onSuccess");
                        if (!isViewDestroyed() && data.status == 0) {
                            // 需要二次验证时先弹出短信验证框
                            if ( 1 == AccountManager.getInstance().getAuthType() && !TextUtils.isEmpty(data.data.getRandom_code())) {
                                // For auth type 1 with a non-empty random code, the token is not
                                // saved yet; the code goes to the SMS dialog and later becomes
                                // verifyCode in the second-factor request.
                                showSmsVerifyDialog(data.data.getRandom_code(), isError,callback);
                            } else {
                                // Without a second factor, the returned token is saved immediately
                                // and the callback fires.
                                AccountManager.getInstance().saveTradeToken(data.data.getTradeToken());
                                if(callback!=null) callback.onSuccess();
                            }

                        } else if (!isViewDestroyed()) {
                            Toast.makeText(getContext(), data.info, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    protected void onTokenExpired() {
                        AccountManager.getInstance().addTradeAccountListener(new AccountManager.TradeAccountListener() {

                            @Override
                            public void onTokenRefreshStart() {

                            }

                            @Override
                            public void onTokenRefreshed(Object result) {
                                // Retries the login with identical arguments, so a cash-out
                                // attempt stays a cash-out attempt after the refresh.
                                tradeLogin3(password, isError, callback,amount,bank);
                            }

                            @Override
                            public void onTokenRefreshFailed() {

                            }

                            @Override
                            public void onTokenRefreshEnd() {

                            }
                        });
                    }

                    @Override
                    protected void onNeedLogin() {
                        AccountManager.getInstance().logout();
                        LoginNavigator.navigateToLogin(getActivity());
                    }

                    @Override
                    public void onError(NBException e) {
                        if(isViewDestroyed()) return;
                        // Errors with no message, or with code "1107" or "1002", produce nothing.
                        // Any other error shows a toast, and unless the code is "1113" a dialog
                        // reopens: the cash-out dialog when amount and bank are both set,
                        // otherwise the login dialog with the wrong-password hint (isError true).
                        // For example, code "1113" gives a toast only.
                        if (e.errorResult != null && !TextUtils.isEmpty(e.errorResult.message) && !"1107".equals(e.errorResult.code) && !"1002".equals(e.errorResult.code)) {
                            showToast(e.errorResult.message);
                            if(!"1113".equals(e.errorResult.code)) {
                                if(!TextUtils.isEmpty(amount)&&!TextUtils.isEmpty(bank)){
                                    showCashOutConfirmDialog(amount,bank,callback);
                                }else {
                                    showLoginPasswordDialog(AccountManager.getInstance().getAccountName(), true, isError,callback);
                                }
                            }
                        }
                    }
                });
    }


    private void showSmsVerifyDialog(final String verifyCode, final boolean isError,TradeCallback callback) {
        // A new dialog on every call, unlike the cached login and set-password dialogs; it cannot
        // be dismissed by touching outside.
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_sms_dialog_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_trade_verify_sms);
        // The phone number line is filled only when an account is loaded.
        if (AccountManager.getInstance().getAccount() != null) {
            ((TextView) dialog.findViewById(R.id.text_phone_message))
                    .setText(getString(R.string.trade_sms_dialog_content, AccountManager.getInstance().getAccount().getMobile()));
        }
        final PasswordEditText edit_code = (PasswordEditText) dialog.findViewById(R.id.image_content_verify_code);
        dialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_sure), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // The code needs at least 4 characters; shorter input shows a toast with the
                // dialog title text and leaves the dialog open.
                if (edit_code.getText().length() >= 4) {
                    loginWithSmsCode(edit_code.getText().toString(), verifyCode, isError,callback);
                    dialog.dismiss();
                } else {
                    showToast(getString(R.string.trade_sms_dialog_title));
                }
            }
        }, false);
        // The no-message link swaps to the ID-number dialog, keeping the same server verifyCode
        // and callback.
        dialog.findViewById(R.id.text_no_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdAuthDialog(verifyCode, isError,callback);
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    private void loginWithSmsCode(String smsCode, String verifyCode, final boolean isError,TradeCallback callback) {
        // Runs through rxApiRequest, so it is cancelled in onDestroyView. It sends the account id,
        // the typed SMS code and the server's random code to client2ndAuth at the URL from
        // UrlBuilder.build().
        rxApiRequest.subscriber(rxApiRequest.api(UrlBuilder.build(), ApiService.class)
                .client2ndAuth(AccountManager.getInstance().getAccountId(), smsCode, verifyCode), true, new OnDataLoader<TradeAuth>() {

            @Override
            public void onStart() {
                Log.d("login onStart");
            }

            @Override
            public void onSuccess(TradeAuth result) {
                handleAuth(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.d("login onFailure code:" + errorCode + "," + errorMessage);
                if(isViewDestroyed()) return;
                // Failures show the errorMessage from the server and leave no dialog open, because
                // the SMS dialog was already dismissed.
                showToast(errorMessage);
            }

            public void handleAuth(TradeAuth data) {
                Log.d("login onSuccess");
                if(isViewDestroyed()) return;
                // Saves the trade token from the second-factor response before notifying the
                // caller; this completes the login started in tradeLogin3.
                AccountManager.getInstance().saveTradeToken(data.getTradeToken());
                if(callback!=null) callback.onSuccess();
            }
        });

    }

    private void showIdAuthDialog(final String verifyCode, final boolean isError,TradeCallback callback) {
        // Like the SMS dialog, it is created anew on every call and ignores touches outside it.
        CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setTitle(R.string.trade_auth_dialog_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_trade_verify_auth);
        final EditText edit_id_number = (EditText) dialog.findViewById(R.id.edit_id_number);
        dialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_sure), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // An empty ID number shows a toast with the dialog title and keeps the dialog
                // open; otherwise it submits and dismisses.
                if (TextUtils.isEmpty(edit_id_number.getText().toString())) {
                    showToast(getString(R.string.trade_auth_dialog_title));
                } else {
                    validateHkIdCard(edit_id_number.getText().toString(), verifyCode, isError,callback);
                    dialog.dismiss();
                }
            }
        }, false);
        dialog.show();
    }

    private void validateHkIdCard(String idNumber, String verifyCode, boolean isError,TradeCallback callback) {
        // The ID-number counterpart of loginWithSmsCode: the same account id and verifyCode go to
        // validateIDCardHK, with the same cancellation through rxApiRequest and the same token
        // save on success.
        rxApiRequest.subscriber(rxApiRequest.api(UrlBuilder.build(), ApiService.class)
                .validateIDCardHK(AccountManager.getInstance().getAccountId(), idNumber, verifyCode), true, new OnDataLoader<TradeAuth>() {

            @Override
            public void onStart() {
                Log.d("login onStart");
            }

            @Override
            public void onSuccess(TradeAuth result) {
                handleAuth(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.d("login onFailure code:" + errorCode + "," + errorMessage);
                if(isViewDestroyed()) return;
                showToast(errorMessage);
            }

            public void handleAuth(TradeAuth data) {
                Log.d("login onSuccess");
                if(isViewDestroyed()) return;
                AccountManager.getInstance().saveTradeToken(data.getTradeToken());
                if(callback!=null) callback.onSuccess();
            }
        });

    }

    public void showCashOutConfirmDialog(final String amount, final String bank, final TradeCallback callback) {
        // Reuses the login layout in a new, uncached dialog with an added cancel button; the body
        // shows the bank and amount formatted as HTML, and the title shows the password prompt.
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getActivity());
        dialog.setContentView(R.layout.layout_content_login);
        dialog.showCloseButton(false);
        dialog.setLeftButtonInfo(getString(R.string.common_dialog_cancel),null);
        if ( 1 == AccountManager.getInstance().getAuthType() && AccountManager.getInstance().getAccount().getSecond_auth() == 1) {
            dialog.setRightButtonInfo(getString(R.string.trade_sms_dialog_cashout_next), null);
        } else {
            dialog.setRightButtonInfo(getString(R.string.trade_login), null);
        }
        ((TextView) dialog.findViewById(R.id.text_trade_login))
                .setText(Html.fromHtml(getString(R.string.trade_cash_out_confirm_info,bank,amount)));
        dialog.setTitle(getString(R.string.trade_login_password_hint));
        dialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText edit_db_password = (EditText) dialog.findViewById(R.id.edit_content_login_password);
                if (!TextUtils.isEmpty(edit_db_password.getText())) {
                    String password = "TRADE_PWD_SALT_PLACEHOLDER" + edit_db_password.getText().toString();
                    edit_db_password.setText("");
                    // Passes amount and bank so that a failed login in tradeLogin3 reopens this
                    // confirmation rather than the plain login dialog.
                    tradeLogin3(Base64.encodeToString(password.getBytes(), Base64.DEFAULT), false, callback,amount,bank);
                    dialog.dismiss();
                } else {
                    showToastResId(R.string.trade_login_password_hint);
                }
            }
        });

        dialog.show();
    }

}
