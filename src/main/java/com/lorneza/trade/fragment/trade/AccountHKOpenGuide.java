/*
 * Shows an account-opening guide page by inflating a fixed layout, binding six views and wiring
 * click handlers that lead to a login screen, the phone dialer or in-app web pages. It also picks
 * a guide image by account type. onActivityCreated runs findViews, initData and initViews in that
 * order, so the view fields are set before initViews attaches listeners to them. Web pages open
 * through openWebPage, which hands a WebFragment class name and its arguments to DynamicActivity.
 * When a fragment result arrives with RESULT_OK, this page passes RESULT_OK on to its own caller
 * and pops itself.
 */
package com.lorneza.trade.fragment.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.R;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.activity.DynamicActivity;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.sina.ggt.skin.SkinManager;

import mobi.cangol.mobile.base.FragmentInfo;

public class AccountHKOpenGuide extends BaseTradeContentFragment {
    private AccountManager accountManager;
    private ImageView guideImage;
    private Button verifyIdCardButton;
    private TextView loginText;
    private TextView phoneText;
    private TextView helpText;
    private TextView questionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = AccountManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_hk_guide, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView returns the layout inflated in onCreateView, because onActivityCreated runs
        // after the view has been created.
        View view = getView();
        findViews(view);
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        guideImage = view.findViewById(R.id.iv_guide);
        verifyIdCardButton = view.findViewById(R.id.button_verify_id_card);
        loginText = view.findViewById(R.id.text_login);
        phoneText = view.findViewById(R.id.text_phone);
        helpText = view.findViewById(R.id.text_help);
        questionText = view.findViewById(R.id.text_question);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 标题
        setTitle(R.string.account_hk_open_guide_title);

        // 实名验证按钮
        verifyIdCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users already logged in to the app go straight to the trade login, and everyone
                // else is sent to the general login first.
                if (StockCache.getInstance().getLoginInfo().isLogin()) {
                    LoginNavigator.toTradeLogin(getActivity());

                } else {
                    LoginNavigator.toLogin(getActivity());
                }
            }
        });

        // 登录
        loginText.setText(Html.fromHtml(getString(R.string.account_hk_open_guide_login_hk)));
        // The login text is set from an HTML-formatted string resource, and tapping it always
        // opens the trade login without checking the login state.
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.toTradeLogin(getActivity());
            }
        });

        // 客服
        phoneText.setText(Html.fromHtml(getString(R.string.account_hk_open_guide_kefu)));
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial intent is only started while isEnable() reports true, so a tap on a
                // page that is no longer enabled does nothing.
                if (AccountHKOpenGuide.this.isEnable()) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "000-00000000"));
                    startActivity(intent);
                }
            }
        });

        // 帮助中心
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UrlBuilder.buildUrl turns the relative page path into the full URL, and the
                // localized help string becomes the web page title.
                openWebPage(getString(R.string.mine_help), UrlBuilder.buildUrl("fdzq/Service/index.html"));
            }
        });

        // 常见问题
        questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(getString(R.string.account_hk_open_guide_question), UrlBuilder.buildUrl("fdzq/Service/index.html"));
            }
        });

        // 引导图片
        if (AccountManager.getInstance().getAccountType() == 3) {
            guideImage.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_open_account_saxo_guide));
        } else {
            guideImage.setImageDrawable(SkinManager.getInstance().getMipmap(R.mipmap.ggt_trade_ic_open_account_hk_guide));
        }
    }

    /**
     * DynamicActivity receives the fragment class name under "class" and its argument Bundle under
     * "args"; "web_title" is put only when the title is non-empty, while "web_url" is always put.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(getContext(), DynamicActivity.class);
        Bundle args = new Bundle();
        args.putString("web_url", url);

        if (!TextUtils.isEmpty(title)) {
            args.putString("web_title", title);
        }
        intent.putExtra("class", WebFragment.class.getName());
        intent.putExtra("args", args);
        startActivity(intent);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so this page stays on the stack.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        // apiRequest comes from the base class and may be null; its subscriptions are dropped
        // before super.onDestroyView so that pending responses are not delivered to views that are
        // being torn down.
        if(apiRequest!=null)
            apiRequest.unAllSubscription();
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
