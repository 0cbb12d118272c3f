/*
 * Shows the account screen for a Portfolio passed in the "portfolio" argument. findViews picks one
 * of two stub layouts by account type and fills the stub's views from that portfolio. The fragment
 * registers itself as their QuestionClickListener, so a tapped question opens the URL stored in
 * that view's tag. The cash-in button opens a web page. The exchange button, and the repay action
 * in type 2, open the TradeExchangeVerifyFragment dialog. Before that they make sure the user has
 * an active trade login, first asking the user to set a password or log in if needed. onCreate
 * must set accountManager before findViews runs in onViewCreated, and findViews must run before
 * initViews, which wires the two buttons.
 */
package com.lorneza.trade.fragment.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.callback.TradeCallback;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.view.TradeAccountRiskView;
import com.lorneza.trade.view.TradeCashAccountView;
import com.lorneza.trade.view.TradeFinanceAccountView;
import com.lorneza.trade.view.TradeSaxoAccountRiskView;
import com.lorneza.trade.view.TradeSaxoAssetView;
import com.lorneza.trade.view.interfaces.QuestionClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Portfolio;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

import org.jetbrains.annotations.NotNull;

public class TradeAccountRiskFragment extends BaseTradeContentFragment implements QuestionClickListener {
    private TextView cashInText;
    private TextView exchangeText;
    private AccountManager accountManager;
    /**
     * This may be null; the stub views are only filled when it is present. The null value is still
     * passed to the exchange dialog.
     */
    private Portfolio portfolio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        portfolio = getArguments().getParcelable("portfolio");
        // Set here because findViews reads the account type from it when onViewCreated runs.
        accountManager = AccountManager.getInstance(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_trade_account_risk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // initViews attaches listeners to cashInText and exchangeText, so it must follow
        // findViews.
        initViews(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.trade_menu_account);
    }

    @Override
    protected void findViews(View v) {
        cashInText = v.findViewById(R.id.text_cash_in);
        exchangeText = v.findViewById(R.id.text_exchange);
        ViewStub viewStub = (ViewStub) v.findViewById(R.id.viewStub);
        // Account type 2 inflates a layout with risk, finance and cash views plus a repay action.
        // Any other type inflates a two-view layout and hides the exchange button.
        if (accountManager.getAccountType() == 2) {
            viewStub.setLayoutResource(R.layout.stub_account_risk_ib);
            View stubView = viewStub.inflate();

            TradeAccountRiskView riskView = stubView.findViewById(R.id.view_risk);
            TradeFinanceAccountView financeView = stubView.findViewById(R.id.view_finance);
            TradeCashAccountView cashView = stubView.findViewById(R.id.view_cash);

            riskView.setListener(this);
            financeView.setListener(this);
            cashView.setListener(this);

            // The account given by the cash view is carried through to the exchange dialog. Which
            // path runs depends on login state, checked when the click happens.
            cashView.setRePayOnClickListener(new TradeCashAccountView.OnRepayClick() {
                @Override
                public void onClick(final String account, double toleranceValue) {
                    //Activate Exchange Verify dialog if possible.
                    if (accountManager.isLoggedIn()) {
                        new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, account).show(getFragmentManager(), "TradeExchangeVerifyFragment");
                    }
                    //Need to set trade password.
                    else if (accountManager.getUserInfo() != null && accountManager.getUserInfo().getSet_trade_pwd() == 0) {
                        showSetPasswordDialog(accountManager.getAccountName(), new TradeCallback() {
                            @Override
                            public void onComplete() {
                                // The callback may arrive later, so the dialog is shown only if
                                // the fragment still reports itself enabled.
                                if (isEnable()) {
                                    new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, account).show(getFragmentManager(), "TradeExchangeVerifyFragment");
                                }
                            }
                        });
                    }
                    //Login with trade password
                    else {
                        setTradePassword(accountManager.getAccountName(), new TradeCallback() {
                            @Override
                            public void onComplete() {
                                if (isEnable()) {
                                    new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, account).show(getFragmentManager(), "TradeExchangeVerifyFragment");
                                }
                            }
                        });
                    }
                }
            });

            if (portfolio != null) {
                riskView.updateView(portfolio);
                financeView.updateView(portfolio);
                // The cash view is given only the portfolio's cash part, while the other two views
                // get the whole portfolio.
                cashView.updateView(portfolio.getCash());
            }
        } else {
            viewStub.setLayoutResource(R.layout.stub_account_risk_saxo);
            View stubView = viewStub.inflate();
            TradeSaxoAccountRiskView riskView = stubView.findViewById(R.id.view_risk);
            TradeSaxoAssetView financeView = stubView.findViewById(R.id.view_finance);
            riskView.setListener(this);
            financeView.setListener(this);
            if (portfolio != null) {
                riskView.update(portfolio);
                financeView.update(portfolio);
            }
            // The exchange action is offered only for account type 2.
            exchangeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        cashInText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getContext(), DynamicActivity.class);
                Bundle bundle = new Bundle();
                // Type 2 gets a cash-in URL built from the H5 base URL. Other types get a fixed
                // deposit page resolved by UrlBuilder.
                if (accountManager.getAccountType() == 2) {
                    bundle.putString("web_url", H5UrlBuilder.buildCashInUrl(H5UrlBuilder.getBaseUrl()));
                } else {
                    bundle.putString("web_url", UrlBuilder.buildUrl("app/module/saxoDepositCardStyle.html"));
                }
                // DynamicActivity receives WebFragment's class name and an args bundle whose
                // "web_url" entry is the page to show.
                intent.putExtra("class", WebFragment.class.getName());
                intent.putExtra("args", bundle);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        exchangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //Activate Exchange Verify dialog if possible.
                if (accountManager.isLoggedIn()) {
                    new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, null).show(getFragmentManager(), "TradeExchangeVerifyFragment");
                }
                //Need to set trade password.
                else if (accountManager.getUserInfo() != null && accountManager.getUserInfo().getSet_trade_pwd() == 0) {
                    showSetPasswordDialog(accountManager.getAccountName(), new TradeCallback() {
                        @Override
                        public void onComplete() {
                            if (isEnable()) {
                                new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, null).show(getFragmentManager(), "TradeExchangeVerifyFragment");
                            }
                        }
                    });
                }
                //Login with trade password
                else {
                    setTradePassword(accountManager.getAccountName(), new TradeCallback() {
                        @Override
                        public void onComplete() {
                            if (isEnable()) {
                                new TradeExchangeVerifyFragment.ExchangeVerifyFactory().create(getContext(), portfolio, null).show(getFragmentManager(), "TradeExchangeVerifyFragment");
                            }
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


    /**
     * Always delegates to promptLogin with isTrue false, so the login dialog is shown with two
     * false flags.
     */
    private void setTradePassword(final String account, final TradeCallback callback) {
        //Activate Login dialog to input account and password
        promptLogin(account, false, callback);
    }

    //回调接口，提供交易账户登入账户操作；
    @Override
    public void promptLogin(final String account, boolean isTrue, final TradeCallback callback) {
        // A null or empty account shows a toast instead of a dialog, and the callback never runs,
        // so the exchange dialog is not opened.
        if (!TextUtils.isEmpty(account)) {
            showLoginDialog(account, false, isTrue, callback);
        } else {
            showToast(R.string.trade_login_account_empty);
        }
    }

    @Override
    public void onDestroyView() {
        // Turns off action-bar refresh before the base class tears down the view.
        getCustomActionBar().enableRefresh(false);
        super.onDestroyView();

    }

    @Override
    public void onQuestionClicked(@NotNull View view) {
        Log.d("TradeAccountRiskFragment", "Clicked view's tag: " + view.getTag());
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        Bundle bundle = new Bundle();
        // The tag is cast to String, so every question view must carry its URL as a String tag;
        // any other type throws a ClassCastException here.
        bundle.putString("web_url", (String) view.getTag());
        intent.putExtra("class", WebFragment.class.getName());
        intent.putExtra("args", bundle);
        startActivity(intent);
        
    }

}
