/*
 * Shows the signed-in user's trade account and email from AccountManager's user info, and opens a
 * WebFragment at the user's login URL when the button is tapped. onCreate fetches the account
 * manager; onActivityCreated then runs findViews, initViews and initData in that order, and all
 * content is set up in initViews.
 */
package com.lorneza.trade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import mobi.cangol.mobile.base.FragmentInfo;

public class UserSaxoLoginFragment extends BaseTradeContentFragment {
    private AccountManager userManager;
    private TextView accountText;
    private TextView mailText;
    private Button loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userManager = AccountManager.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_user_saxo_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View v) {
        accountText = (TextView) findViewById(R.id.text_account);
        mailText = (TextView) findViewById(R.id.text_mail);
        loginButton = (Button) findViewById(R.id.button_login);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.trade_account_sb));
        // Each line is filled only when user info and that field are both present; otherwise the
        // layout's own text stays. The string resource supplies the format with one placeholder.
        if (userManager.getUserInfo() != null && userManager.getUserInfo().getTrade_account() != null) {
            accountText.setText(String.format(getString(R.string.user_saxo_login_acc), userManager.getUserInfo().getTrade_account()));
        }

        if (userManager.getUserInfo() != null && userManager.getUserInfo().getEmail() != null) {
            mailText.setText(String.format(getString(R.string.user_saxo_login_mail), userManager.getUserInfo().getEmail()));
        }
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no user info the tap does nothing, but the tracking exit calls must still
                // run before returning.
                if (userManager.getUserInfo() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Bundle args = new Bundle();
                // The web page gets the login URL, the same title as this screen and sharing
                // turned off.
                args.putString("web_url", userManager.getUserInfo().getSaxo_login_url());
                args.putString("web_title", getResources().getString(R.string.trade_account_sb));
                args.putBoolean("web_shared", false);
                // The "WebFragment" tag names the replacing fragment.
                replaceFragment(WebFragment.class, "WebFragment", args);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
}
