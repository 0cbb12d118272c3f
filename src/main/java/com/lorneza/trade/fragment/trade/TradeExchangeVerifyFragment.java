/*
 * Runs as a dialog fragment whose own view shows nothing and which, from a chain of server
 * replies, decides which prompt or screen to show before a currency exchange. Arguments give a
 * portfolio and an optional currency; if the portfolio is missing, it is fetched first. Then the
 * trade-time call runs. With no currency it either opens the exchange screen or shows a tip. With
 * a currency it loads the repay style and offers a confirm dialog whose confirm button performs
 * the exchange. The requests share the loadingDialog field, which hideLoading clears, and most
 * callbacks check isEnable() before touching the UI.
 */
package com.lorneza.trade.fragment.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.NBException;
import com.lorneza.trade.core.api.rx.NBTradeSubscriber;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.util.NumberUtils;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeDialogFragment;
import com.lorneza.trade.model.ib.IBExchangeRate;
import com.lorneza.trade.model.ib.IBRepayStyle;
import com.lorneza.trade.view.CommonBigAlertDialog;
import com.lorneza.trade.view.CommonLoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.httpprovider.data.TradeResult;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeExchangeVerifyFragment extends BaseTradeDialogFragment {
    /**
     * Supplies the token for every request and the account id for the repay-style and exchange
     * calls.
     */
    private AccountManager accountManager;
    /**
     * One request helper shared by the trade-time, repay-style and exchange calls.
     */
    private RxApiRequest apiRequest;
    /**
     * Holds the most recently shown loading dialog; hideLoading dismisses it and resets it to
     * null.
     */
    private CommonLoadingDialog loadingDialog = null;
    //组合账号和用户信息
    private Portfolio portfolio;

    /**
     * An empty or null value selects the avail_exchange branch in checkTradeTime; otherwise it is
     * sent to loadRepayStyle.
     */
    private String currency;

    /**
     * Stores the portfolio under "portfolio" and the currency under "ccy", the keys onCreate reads
     * back. Fragment.instantiate sets them as the fragment's arguments, so they are still there
     * when the system recreates the fragment.
     */
    public static class ExchangeVerifyFactory {
        public TradeExchangeVerifyFragment create(Context context, Portfolio portfolio, String currency) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("portfolio", portfolio);
            arguments.putString("ccy", currency);
            return (TradeExchangeVerifyFragment) Fragment.instantiate(context, TradeExchangeVerifyFragment.class.getName(), arguments);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, portfolio and currency stay null, so initData fetches the portfolio
        // and the currency is treated as empty.
        if (getArguments() != null) {
            portfolio = getArguments().getParcelable("portfolio");
            currency = getArguments().getString("ccy");
        }
        // DialogFragment requires the style to be set here, before its dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Common_Alert_Dialog);
        apiRequest = new RxApiRequest();
        accountManager = AccountManager.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The title feature must be requested before content is added to the dialog window. The
        // inflated layout only hosts the fragment; every prompt the user sees is a separate alert
        // dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_transparent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData starts the network chain only after the views are set up.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (portfolio == null) {
            loadPortfolio("1");
        } else {
            //加载行情时间接口
            checkTradeTime(currency);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void findViews(View view) {

    }

    /**
     * Called with "1" on first load and with "0" when retried after a token refresh. Results
     * arrive on the main thread because of observeOn, so the callbacks can touch dialogs directly.
     */
    private void loadPortfolio(String refresh) {
        HttpApiFactory.getTradeInfoApi().portfolio(accountManager.getToken(), refresh)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NBTradeSubscriber<Portfolio>() {
            @Override
            public void onSuccess(TradeResult<Portfolio> response) {
                // The loading dialog is hidden before the isEnable check, so it goes away even
                // when the fragment is no longer usable.
                hideLoading();
                if (!isEnable()) {
                    return;
                }

                // The portfolio is accepted only when status is 0 and data is non-null; anything
                // else closes the fragment without a message.
                if (response.status == 0 && response.data != null) {
                    portfolio = response.data;
                    //加载行情时间接口
                    checkTradeTime(currency);
                } else {
                    dismiss();
                }
            }

            @Override
            public void onStart() {
                // A loading dialog is shown only when none is currently held.
                if (isEnable() && loadingDialog == null) {
                    loadingDialog = CommonLoadingDialog.show(getContext(), getString(R.string.common_waiting));
                }
            }

            @Override
            public void onError(NBException e) {
                hideLoading();
                if (!isEnable()) {
                    return;
                }

                // The toast appears only for a non-empty server message, but the fragment is
                // dismissed either way.
                if (!TextUtils.isEmpty(e.errorResult.message))
                    showToast(e.errorResult.message);
                dismiss();
            }

            @Override
            protected void onNeedLogin() {
                // Logs out through the singleton and opens login. This fragment is left open.
                AccountManager.get().logout();
                LoginNavigator.toLogin(getActivity());
            }

            @Override
            protected void onTokenExpired() {
                // On success the portfolio request is sent again with "0". Failure and cancel
                // change nothing, so the fragment stays on screen.
                accountManager.refreshToken(new AccountManager.TradeAccountListener() {
                    @Override
                    public void onSuccess(Object userInfo) {
                        //重发原来的请求
                        loadPortfolio("0");
                    }

                    @Override
                    public void onFailure() {
                        //do nothing
                    }

                    @Override
                    public void onCancel() {
                        //do nothing
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }


    /**
     * 获取交易时间
     */
    public void checkTradeTime(final String ccy) {
        // The choice made in handleTradeTime depends only on ccy and portfolio, not on the
        // contents of the returned string.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getHost(2), ApiService.class)
                        .getIBTradeTime(accountManager.getToken()),
                true, new OnDataLoader() {
                    @Override
                    public void onSuccess(Object object) {
                        handleTradeTime((String) object);
                    }

                    @Override
                    public void onStart() {
                        Log.d(TAG, "getIBTradeTime onStart");
                        if (isEnable()) {
                            // Unlike loadPortfolio's onStart, this assigns loadingDialog without
                            // checking for an existing one.
                            loadingDialog = CommonLoadingDialog.show(getContext(), getString(R.string.common_waiting));
                        }
                    }

                    public void handleTradeTime(String tradingTimeBean) {
                        Log.d(TAG, "getIBTradeTime onStart");
                        if (!isEnable()) {
                            return;
                        }
                        hideLoading();
                        // For example, if ccy is null or "", then an avail_exchange of 1 opens the
                        // exchange screen and any other value shows the error tip. A null
                        // portfolio gives a toast and dismisses. Any non-empty ccy is passed on to
                        // loadRepayStyle.
                        if (TextUtils.isEmpty(ccy)) {
                            if (portfolio != null) {
                                if (portfolio.getAvail_exchange() == 1) {
                                    openExchange();
                                } else {
                                    showTipDialog(getString(R.string.repay_dialog_error_tips));
                                }
                            } else {
                                showToast(getString(R.string.account_load_fail));
                                dismiss();
                            }
                        } else {
                            loadRepayStyle(ccy);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        Log.d(TAG, "getIBTradeTime onFailure");
                        if (isEnable()) {
                            hideLoading();
                            // The code is read from getParserResult(), not from the code
                            // parameter. A match keeps the fragment open behind an error dialog;
                            // any other code toasts and dismisses.
                            if (TextUtils.equals("1110", getParserResult().getCode())) {
                                showErrorDialog(message);
                            } else {
                                showToast(message);
                                dismiss();
                            }
                        }
                    }
                });
    }


    /**
     * 错误提示
     */
    private void showErrorDialog(String message) {
        // The dialog cannot be cancelled by touching outside it, so its single button, which calls
        // dismiss(), is the only way out of the flow.
        if (!isEnable()) {
            return;
        }
        CommonBigAlertDialog commonAlertDialog = CommonBigAlertDialog.creatDialog(getContext());
        commonAlertDialog.setMessage(message);
        commonAlertDialog.setRightButtonInfo(getContext().getString(R.string.common_dialog_i_known), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonAlertDialog.setCanceledOnTouchOutside(false);
        commonAlertDialog.show();
    }

    /**
     * 加载还款方式
     */
    private void loadRepayStyle(final String ccy) {
        // On success a repay dialog is shown. On failure the parser-result code picks a confirm
        // dialog ("1111") or a tip dialog ("1112"); any other code toasts the message and
        // dismisses.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getHost(2), ApiService.class).getIBRepayStyle(accountManager.getToken(), accountManager.getAccountId(), ccy), true, new OnDataLoader() {
            @Override
            public void onSuccess(Object object) {
                handleRepayStyle((IBRepayStyle) object);
            }

            public void handleRepayStyle(IBRepayStyle repayStyle) {
                if (isEnable()) {
                    hideLoading();
                    // The dialog text comes from the parser result's message, while the repay
                    // style supplies the base-currency name and the exchange inputs.
                    showRepayDialog(getParserResult().getMessage(), repayStyle, ccy);
                }
            }

            @Override
            public void onStart() {
                if (isEnable()) {
                    loadingDialog = CommonLoadingDialog.show(getContext(), getContext().getString(R.string.common_waiting));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (isEnable()) {
                    hideLoading();
                    // These two branches use the parser result's message rather than the message
                    // argument; the fallback branch toasts the argument.
                    if (TextUtils.equals(getParserResult().getCode(), "1111")) {
                        showConfirmDialog(getParserResult().getMessage());
                    } else if (TextUtils.equals(getParserResult().getCode(), "1112")) {
                        showTipDialog(getParserResult().getMessage());
                    } else {
                        showToast(message);
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * A single acknowledge button dismisses the fragment, and touching outside the dialog is
     * disabled.
     */
    private void showTipDialog(String message) {
        CommonBigAlertDialog commonAlertDialog = CommonBigAlertDialog.creatDialog(getContext());
        commonAlertDialog.setMessage(message);
        commonAlertDialog.setRightButtonInfo(getContext().getString(R.string.dialog_i_have_know), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonAlertDialog.setCanceledOnTouchOutside(false);
        commonAlertDialog.show();
    }

    /**
     * Cancel only dismisses. The right button goes through openExchange, which also dismisses
     * after launching the exchange screen. Both buttons first check isEnable().
     */
    private void showConfirmDialog(String message) {
        CommonBigAlertDialog commonAlertDialog = CommonBigAlertDialog.creatDialog(getContext());
        commonAlertDialog.setMessage(message);
        commonAlertDialog.setLeftButtonInfo(getContext().getString(R.string.common_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (isEnable()) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        commonAlertDialog.setRightButtonInfo(getContext().getString(R.string.repay_dialog_into_exchange), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (isEnable()) {
                    openExchange();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonAlertDialog.setCanceledOnTouchOutside(false);
        commonAlertDialog.show();
    }

    /**
     * Uses a custom layout for the text views, so findViewById is called on the alert dialog after
     * setContentView. Confirm does not dismiss right away; exchange's callbacks do that after the
     * request finishes.
     */
    private void showRepayDialog(String message, final IBRepayStyle repayStyle, final String currency) {
        CommonBigAlertDialog commonAlertDialog = CommonBigAlertDialog.creatDialog(getContext());
        commonAlertDialog.setContentView(R.layout.layout_repay_dialog_item);

        TextView textContent = (TextView) commonAlertDialog.findViewById(R.id.text_content);
        TextView textTips = (TextView) commonAlertDialog.findViewById(R.id.text_tips);
        textContent.setText(message);

        String name;
        // An empty base-currency name falls back to a string resource. The chosen name fills both
        // placeholders in the tips text.
        if (TextUtils.isEmpty(repayStyle.getBase_ccy_name())) {
            name = getContext().getString(R.string.exchange_base_ccy);
        } else {
            name = repayStyle.getBase_ccy_name();
        }
        textTips.setText(getContext().getString(R.string.repay_dialog_content_tips, name, name));

        commonAlertDialog.setLeftButtonInfo(getContext().getString(R.string.common_dialog_cancel), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        commonAlertDialog.setRightButtonInfo(getContext().getString(R.string.common_dialog_confirm), new CommonBigAlertDialog.OnButtonClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                exchange(repayStyle, currency);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commonAlertDialog.setCanceledOnTouchOutside(false);
        commonAlertDialog.show();
    }

    /**
     * Sends the repay style's currency followed by the requested currency. The amount is passed
     * through NumberUtils.format and then parsed back, so the double sent is the formatted value
     * rather than the raw one.
     */
    private void exchange(final IBRepayStyle repayStyle, String currency) {
        //换汇
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getHost(2), ApiService.class)
                        .IBExchange(accountManager.getToken(), accountManager.getAccountId(), repayStyle.getCcy(), currency, NumberUtils.parseDouble(NumberUtils.format(repayStyle.getAmount()))), true,
                new OnDataLoader() {
                    @Override
                    public void onSuccess(Object object) {
                        handleExchangeRate((IBExchangeRate) object);
                    }


                    // Success and failure both end the flow the same way: a toast (the parser
                    // message on success, the argument on failure) followed by dismiss.
                    public void handleExchangeRate(IBExchangeRate exchangeRate) {
                        if (isEnable()) {
                            hideLoading();
                            showToast(getParserResult().getMessage());
                            dismiss();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (isEnable()) {
                            loadingDialog = CommonLoadingDialog.show(getContext(), getContext().getString(R.string.common_waiting));
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (isEnable()) {
                            hideLoading();
                            showToast(message);
                            dismiss();
                        }
                    }
                });
    }

    /**
     * DynamicActivity is told by class name to host TradeExchangeFragment, with empty arguments.
     * The activity starts only while the fragment is attached, but the fragment is dismissed in
     * either case.
     */
    private void openExchange() {
        Intent exchangeIntent = new Intent(getContext(), DynamicActivity.class);
        exchangeIntent.putExtra("class", TradeExchangeFragment.class.getName());
        exchangeIntent.putExtra("args", new Bundle());
        if (getActivity() != null) {
            startActivity(exchangeIntent);
        }
        dismiss();
    }

    /**
     * Resetting to null after dismissing lets a later onStart show a fresh loading dialog, and
     * keeps repeated calls from dismissing the same dialog twice.
     */
    private void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Returns null, so no up-navigation target is given.
     */
    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
