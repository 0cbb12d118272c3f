/*
 * Shows an account string passed in the arguments, along with a button that opens a deposit web
 * page. newInstance stores the string, onCreate reads it back, onViewCreated binds views and sets
 * the click handler, and onActivityCreated fills in the text. That order means showAccount depends
 * on bindViews having already run.
 */
package com.lorneza.trade.fragment.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.util.H5UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TradeEmptyMoneyFragment extends BaseTradeFragment {
    private TextView accountView;
    private TextView nextButton;
    /**
     * This holds the account text to display, not a bundle.
     */
    private String args;

    public static TradeEmptyMoneyFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        TradeEmptyMoneyFragment fragment = new TradeEmptyMoneyFragment();
        bundle.putString("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes creation through newInstance. A missing key yields an empty string, which
        // still formats into the account line.
        args = getArguments().getString("args", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_trade_empty_money, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initListeners(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAccount(savedInstanceState);
    }

    protected void bindViews(View view) {
        accountView = (TextView) view.findViewById(R.id.tv_account);
        nextButton = (TextView) view.findViewById(R.id.btn_next);
    }

    protected void initListeners(Bundle savedInstanceState) {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The intent carries the WebFragment class name and a bundle whose web_url is the
                // deposit address built from the base URL, all handed to DynamicActivity.
                Intent intent = new Intent(getContext(), DynamicActivity.class);
                Bundle openBundle = new Bundle();
                openBundle.putString("web_url", H5UrlBuilder.getDepositUrl(H5UrlBuilder.getBaseUrl()));
                intent.putExtra("class", WebFragment.class.getName());
                intent.putExtra("args", openBundle);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The account string is formatted into R.string.trade_login_account, so the visible wording
     * comes from that resource.
     */
    protected void showAccount(Bundle savedInstanceState) {
        //展示出用户的交易帐号
        accountView.setText(getString(R.string.trade_login_account, args));
    }
}
