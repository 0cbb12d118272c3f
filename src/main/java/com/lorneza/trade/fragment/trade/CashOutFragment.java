/*
 * Runs the withdrawal screen: it loads the account's cash positions, lets the user pick a currency
 * and amount, asks for the trade password, logs in to the trade system and then submits the
 * withdrawal. onActivityCreated wires the views first and loads data last, and the position
 * response fills the currency adapter and cashList in the same order so a list index selects both.
 * Submitting goes through validateInput, an available-amount check, showPasswordDialog,
 * loginForCashOut and then submitCashOut. The result adds a tagged success or failure page to the
 * ViewFlipper, and back or up navigation steps through those pages.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.lorneza.trade.fragment.adapter.ActionAdapter;
import com.lorneza.trade.model.Action;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.lorneza.trade.view.CommonPopupWindow;
import com.lorneza.trade.view.Validator;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.CashOut;
import com.sina.ggt.httpprovider.data.TradeAuth;
import com.sina.ggt.httpprovider.data.TradeResult;

import java.util.ArrayList;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.utils.TimeUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 出金
 */

public class CashOutFragment extends BaseTradeContentFragment {
    /**
     * Child 0 is the type chooser and the next child is the form; success and failure pages are
     * appended at the end with the tags "succeed" and "failed", which the back handlers look for.
     */
    private ViewFlipper cashOutFlipper;
    // 出金类型选择视图
    private View typeLayout;
    // 收款人账号
    private EditText receiverEdit;
    // 币种
    private TextView ccyText;
    // 出金金额
    private EditText amountEdit;
    // 最大金额
    private TextView maxText;
    // 单位
    private TextView unitText;
    // 手续费
    private TextView feeText;
    // 提交按钮
    private Button submitButton;

    private AccountManager accountManager;
    private ActionAdapter ccyAdapter;
    private TextView amountAllText;

    /**
     * Shared by the position load and the withdrawal submit, so onDestroyView can cancel both with
     * one unAllSubscription call.
     */
    private RxApiRequest cashOutRequest;
    /**
     * Kept in step with selectedCash: both are always set from the same index, into ccyAdapter and
     * cashList respectively.
     */
    private Action selectedAction;
    private CashOut.Cash selectedCash;
    /**
     * Filled from the position response; index i matches adapter item i because applyCashPosition
     * builds one Action per entry in list order.
     */
    private List<CashOut.Cash> cashList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, because initData starts a request through it as
        // soon as the activity is created.
        cashOutRequest = new RxApiRequest();
        accountManager = AccountManager.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_cash_out, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: listeners in initViews use the fields found here, and initData's response
        // goes through ccyAdapter, which initViews creates.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View rootView) {
        cashOutFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper_cash_out);
        typeLayout = rootView.findViewById(R.id.layout_cash_out_type);
        receiverEdit = (EditText) rootView.findViewById(R.id.edit_trade_cash_out_receiver);
        ccyText = (TextView) rootView.findViewById(R.id.text_trade_cash_out_ccy);
        amountEdit = (EditText) rootView.findViewById(R.id.edit_trade_cash_out_amount);
        amountAllText = (TextView) rootView.findViewById(R.id.text_trade_cash_out_amount_all);
        maxText = (TextView) rootView.findViewById(R.id.text_trade_cash_out_max);
        unitText = (TextView) rootView.findViewById(R.id.text_trade_cash_out_unit);
        feeText = (TextView) rootView.findViewById(R.id.text_trade_cash_out_fee);
        submitButton = (Button) rootView.findViewById(R.id.button_trade_place_submit);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.trade_menu_cash_out);
        // Only this broker value shows the quick-withdrawal entry and hides the type chooser;
        // every other broker, or no account info, gets the reverse.
        if(accountManager.getAccountInfo() != null && "FDInternational".equals(accountManager.getAccountInfo().getBroker())) {
            findViewById(R.id.layout_cash_out_quick).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_cash_out_type).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_cash_out_quick).setVisibility(View.GONE);
            findViewById(R.id.layout_cash_out_type).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.layout_cash_out_quick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // WebFragment reads its title and page address from the bundle keys "web_title"
                // and "web_url".
                bundle.putString("web_title", getResources().getString(R.string.trade_cash_out_quick));
                bundle.putString("web_url", UrlBuilder.buildH5Url("app/module/refundQuick.html"));
                replaceFragment(WebFragment.class, "WebFragment", bundle);
            }
        });
        // 出金类型选择
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves from the type chooser to the form and changes the title; onBackPressed and
                // onSupportNavigateUp undo both.
                cashOutFlipper.showNext();
                setTitle(R.string.trade_menu_cash_out_hk);
            }
        });

        ccyAdapter = new ActionAdapter(getContext());
        ccyAdapter.setSelectedMode(true);
        ccyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only after the positions have loaded; before that the adapter is
                // empty and a tap does nothing.
                if(ccyAdapter.getCount() > 0) {
                    ccyAdapter.setSelectedMode(true);
                    ccyAdapter.setSelectedAction(selectedAction);
                    CommonPopupWindow.buildUpTrianglePopupWindow(getContext(), ccyText.getWidth(),
                            ccyAdapter, new CommonPopupWindow.OnActionListener() {
                                @Override
                                public void onClick(int position) {
                                    Action action = ccyAdapter.getItem(position);
                                    selectedAction = ccyAdapter.getItem(position);
                                    ccyAdapter.setSelectedAction(selectedAction);
                                    ccyText.setText(action.getName());
                                    // Depends on cashList and the adapter sharing indices, so the
                                    // picked Action and the Cash entry describe the same currency.
                                    selectedCash = cashList.get(position);
                                    showCashInfo(selectedCash);
                                }
                            }).showAsDropDown(ccyText);
                }
            }
        });
        amountAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedCash != null) {
                    // Writes the raw available-amount string; setText fires the amount watcher,
                    // which cuts it to two decimals, e.g. "1200.456" becomes "1200.45".
                    amountEdit.setText(selectedCash.getAvail_amt());
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput(true)) {
                    if(selectedCash != null && selectedAction != null) {
                        String amount = amountEdit.getText().toString();
                        String ccy = selectedAction.getType();
                        Log.d(amountEdit.getText().toString()+"-----"+selectedCash.getAvail_amt());
                        // The amounts are compared as numbers, not strings, so "100.50" against an
                        // available "100.5" is equal and passes; a larger amount only shows a
                        // toast.
                        if (NumberUtils.toDouble(amountEdit.getText().toString())
                                <= NumberUtils.toDouble(selectedCash.getAvail_amt())) {
                            hideSoftInput(amountEdit);
                            // dialpwd starts as null here and is carried unchanged through the
                            // login and the submit call.
                            showPasswordDialog(ccy, selectedCash.getCcy_name(), amount, null);
                        } else {
                            showToast(R.string.trade_cash_out_amount_out);
                        }
                    }
                }
            }
        });

        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Example "12.345": length 6 and the dot at index 2 give 6-1-2=3 > 2, so the
                    // text is cut at index 5 to "12.34"; setText runs the watcher again, and the
                    // shorter text no longer meets the condition.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic setText calls above, so the
                // button state always matches the final text.
                updateSubmitButton();
            }

        });

        receiverEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Passes false so that typing never brings up validation toasts; only pressing submit shows
     * them.
     */
    private void updateSubmitButton() {
        submitButton.setEnabled(validateInput(false));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadCashPosition();
    }

    /**
     * Checks the receiver first, then the amount, and returns on the first failure; the toast is
     * shown only when toastHint is true.
     */
    private boolean validateInput(boolean toastHint) {
        double amount = NumberUtils.toDouble(amountEdit.getText().toString());

        if(!Validator.validateNotEmpty(receiverEdit)) {
            if(toastHint) showToast(R.string.trade_cash_out_receiver_notnull);
            return false;
        }
        // An unparsable or zero amount fails, e.g. "0.00" parses to 0.0; the upper limit is
        // checked later, in the submit listener.
        if(!Validator.validateNotEmpty(amountEdit) || amount == 0.0f) {
            if(toastHint) showToast(R.string.trade_cash_out_amount_not_right);
            return false;
        }
        return true;
    }

    private void showPasswordDialog(String ccy, String ccyName, String amount, String dialpwd) {
        // The confirm button gets its own listener so it can check the password field before the
        // dialog closes; an empty field only shows a toast.
        final CommonBigAlertDialog dialog = CommonBigAlertDialog.creatDialog(getContext());
        dialog.setContentView(R.layout.layout_content_login);
        dialog.showCloseButton(false);
        dialog.setLeftButtonInfo(getString(R.string.common_dialog_cancel), null);
        dialog.setRightButtonInfo(getString(R.string.common_dialog_confirm), null);
        dialog.findViewById(R.id.dialog_common_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText passwordEdit = (EditText) dialog.findViewById(R.id.edit_content_login_password);
                if (!TextUtils.isEmpty(passwordEdit.getText())) {
                    // The typed password gets this constant prefix and the field is cleared before
                    // the prefixed string's bytes are Base64-encoded; with Base64.DEFAULT the
                    // output ends with a line break.
                    String standy1="PASSWORD_SALT_PLACEHOLDER";
                    String new_pwd = standy1 + passwordEdit.getText().toString();
                    passwordEdit.setText("");
                    String loginPwd = Base64.encodeToString(new_pwd.getBytes(), Base64.DEFAULT);
                    loginForCashOut(loginPwd, ccy, ccyName, amount, dialpwd);
                    dialog.dismiss();
                } else {
                    showToast(R.string.trade_login_password_hint);
                }
            }
        });
        TextView tipView = (TextView) dialog.findViewById(R.id.text_trade_login);
        // Fills the string resource with the amount and currency name and renders it as HTML in
        // the tip text.
        tipView.setText(Html.fromHtml(getString(R.string.trade_cash_out_confirm_info, amount, ccyName)));
        dialog.setTitle(getString(R.string.trade_login_password_hint));
        dialog.show();
    }

    // 登录交易系统
    private void loginForCashOut(final String loginPwd, final String ccy, final String ccyName, final String amount, final String dialpwd) {
        // The request is subscribed on the io scheduler and its callbacks are observed on the main
        // thread, so they can touch views directly.
        HttpApiFactory.getTradeInfoApi().tradeLogin(AccountManager.getInstance().getAccountId(), loginPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBTradeSubscriber<TradeAuth>() {

                    @Override
                    public void onSuccess(TradeResult<TradeAuth> result) {
                        // Success needs status 0 and non-null data; the token is saved first
                        // because submitCashOut reads it back through
                        // accountManager.getTradeToken().
                        if (isEnable() && result.status == 0 && result.data != null) {
                            if (!TextUtils.isEmpty(result.data.getTradeToken())) {
                                accountManager.setTradeToken(result.data.getTradeToken());
                            }
                            submitCashOut(ccy, ccyName, amount, dialpwd);
                        } else if (isEnable()) {
                            Toast.makeText(getContext(), result.info, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(NBException e) {
                        if (isEnable()) {
                            // These two codes end the attempt silently; any other error shows its
                            // message and reopens the password dialog with the same arguments.
                            if("1107".equals(e.errorResult.code) || "1002".equals(e.errorResult.code)) {
                                return;
                            }
                            showToast(e.errorResult.message);
                            showPasswordDialog(ccy, ccyName, amount, dialpwd);
                        }
                    }

                    @Override
                    protected void onTokenExpired() {
                        // After a successful token refresh the whole login is retried with the
                        // same encoded password; failure, cancel and dismiss do nothing, so the
                        // withdrawal simply stops.
                        AccountManager.getInstance().refreshTradeToken(new AccountManager.TradeAccountListener() {
                            @Override
                            public void onSuccess(Object status) {
                                loginForCashOut(loginPwd, ccy, ccyName, amount, dialpwd);
                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }

                    @Override
                    protected void onNeedLogin() {
                        // Clears the local account and sends the user to the login screen instead
                        // of retrying.
                        AccountManager.getInstance().logout();
                        LoginNavigator.startLogin(getActivity());
                    }
                });
    }

    private void loadCashPosition() {
        // Uses the current account id and trade token, and routes the typed result to
        // handleCashPosition.
        cashOutRequest.subscriber(cashOutRequest.api(UrlBuilder.getTradeBaseUrl(), ApiService.class).cashPosition(accountManager.getAccountId(),
                accountManager.getTradeToken()), true, new OnDataLoader() {
            @Override
            public void onSuccess(Object data) {
                handleCashPosition((CashOut)data);
            }

            @Override
            public void onStart() {
                Log.d("cashPosition onStart");
            }

            // Skips all work once the fragment is no longer enabled, so a late response cannot
            // touch views that are gone.
            public void handleCashPosition(CashOut data) {
                Log.d("cashPosition onSuccess "+data);
                if(isEnable()) {
                    // cashList is set before applyCashPosition so the popup listener can index
                    // into it as soon as the adapter has items.
                    cashList = data.getList();
                    applyCashPosition(data);
                }
            }

            @Override
            public void onFailure(String errCode,String msg) {
                Log.d(TAG, "cashPosition onFailure code:"+errCode+","+msg);
                if(isEnable()) {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Each Cash entry becomes an Action with its currency code as type and name plus code as
     * label, e.g. code "HKD" with name "港币" shows "港币HKD". The first entry is preselected.
     */
    private void applyCashPosition(CashOut data) {
        if(data != null) {
            List<Action> actions = new ArrayList<Action>();
            for(int i = 0; i < data.getList().size(); i++) {
                CashOut.Cash cash = data.getList().get(i);
                actions.add(new Action(cash.getCcy(), cash.getCcy_name()+cash.getCcy()));
            }
            ccyAdapter.addAll(actions);
            if(ccyAdapter.getCount() > 0) {
                selectedAction = ccyAdapter.getItem(0);
                ccyText.setText(selectedAction.getName());
                ccyAdapter.selected(0);
                selectedCash = data.getList().get(0);
                showCashInfo(selectedCash);
            }
            // The receiver comes from the response and is locked, so the not-empty check in
            // validateInput depends on the username the server returns.
            receiverEdit.setText(data.getUsername());
            receiverEdit.setEnabled(false);
        }
    }

    /**
     * A null entry leaves the previous maximum and unit on screen.
     */
    private void showCashInfo(CashOut.Cash cash) {
        if(cash != null) {
            // The available amount is shown rounded to two decimals.
            maxText.setText(NumberUtils.format(cash.getAvail_amt(),2));
            unitText.setText(cash.getCcy_name());
        }
    }

    private void submitCashOut(String ccy, String ccyName, final String amount, String dialpwd) {
        // The encoded amount is the text from amountEdit, which the watcher has already limited to
        // two decimals.
        cashOutRequest.subscriber(cashOutRequest.api(UrlBuilder.getTradeBaseUrl(), ApiService.class).cashOut(accountManager.getAccountId(),
                accountManager.getTradeToken(), ccy, amount, dialpwd), true, new OnDataLoader() {

            // Set in onStart, only while the fragment is enabled, and dismissed in both the
            // success and failure callbacks.
            CommonLoadingDialog loadingDialog;

            @Override
            public void onSuccess(Object data) {
                handleCashOutSuccess((String)data);
            }

            @Override
            public void onStart() {
                Log.d("doCashOut onStart");
                if(isEnable()) {
                    loadingDialog = CommonLoadingDialog.show(getContext());
                }
            }

            public void handleCashOutSuccess(String data) {
                Log.d("doCashOut onSuccess ");
                if(isEnable()) {
                    loadingDialog.dismiss();
                    // Adds the success page to the flipper and switches to it.
                    showSucceedView(amount, ccyName);
                }
            }

            @Override
            public void onFailure(String errCode,String msg) {
                Log.d(TAG, "doCashOut onFailure code:"+errCode+","+msg);
                if(isEnable()) {
                    loadingDialog.dismiss();
                    showToast(msg);
                    // After the toast, a failure page is added; onBackPressed removes it again
                    // when the user goes back to the form.
                    showFailedView();
                }
            }
        });
    }

    private void showSucceedView(String amount, String ccyName) {
        View successView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cash_out_succeed,
                cashOutFlipper, false);
        ((TextView) successView.findViewById(R.id.text_trade_cash_out_price)).setText(
                String.format("%s  %s", NumberUtils.format(amount, 2), ccyName));
        ((TextView) successView.findViewById(R.id.text_trade_cash_out_submit_time)).setText(TimeUtils.formatYmdHms(System.currentTimeMillis()));
        successView.findViewById(R.id.text_view_funds_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到出入金记录
                popBackStack();//返回为了不显示成功页面数据
                replaceFragment(FundHistoryTabFragment.class, "FundHistoryTabFragment", null);
            }
        });
        // This tag makes the back and up handlers leave this page to the base class instead of
        // stepping back to the form.
        successView.setTag("succeed");
        cashOutFlipper.addView(successView);
        cashOutFlipper.showNext();
    }

    private void showFailedView() {
        View failedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cash_out_failed,
                cashOutFlipper, false);
        // Tagged so the back handlers can find it and remove it, so a later attempt does not stack
        // another failure page behind it.
        failedView.setTag("failed");
        cashOutFlipper.addView(failedView);
        cashOutFlipper.showNext();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests before the view goes away, so no callback runs against
        // destroyed views.
        cashOutRequest.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Steps back one page unless the flipper is on the first child or the success page.
        // Example: on the form (child 1) it returns to the chooser; on a failure page (child 2) it
        // shows the form and removes that page.
        if(cashOutFlipper.getDisplayedChild() != 0 && !"succeed".equals(cashOutFlipper.getChildAt(
                cashOutFlipper.getDisplayedChild()).getTag())) {
            cashOutFlipper.showPrevious();
            setTitle(R.string.trade_menu_cash_out);
            if(cashOutFlipper.findViewWithTag("failed") != null) {
                cashOutFlipper.removeView(cashOutFlipper.findViewWithTag("failed"));
            }
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Same rule as onBackPressed, applied to the toolbar's up button.
        if(cashOutFlipper.getDisplayedChild() != 0 && !"succeed".equals(cashOutFlipper.getChildAt(
                cashOutFlipper.getDisplayedChild()).getTag())) {
            cashOutFlipper.showPrevious();
            setTitle(R.string.trade_menu_cash_out);
            if(cashOutFlipper.findViewWithTag("failed") != null) {
                cashOutFlipper.removeView(cashOutFlipper.findViewWithTag("failed"));
            }
            return true;
        }

        return super.onSupportNavigateUp();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    /**
     * Tells the base fragment class to treat this screen as a singleton.
     */
    @Override
    public boolean isSingleton() {
        return true;
    }
}
