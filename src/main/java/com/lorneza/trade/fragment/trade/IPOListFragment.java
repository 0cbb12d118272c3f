/*
 * Lists IPOs open for application in a RecyclerView with pull-to-refresh and routes each row's
 * actions. initData, called once from onActivityCreated, starts the first load; a pull, a tap on
 * the prompt view, or becoming visible while the shared StockCache flag is set loads again. A
 * successful non-empty result gets a zero entry prepended to every quantity list before it
 * replaces the adapter's rows. Row callbacks send the user to login, to the HK account guide or to
 * the application form, or open the prospectus or company page in a WebFragment inside the parent
 * fragment.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.lorneza.trade.R;
import com.lorneza.trade.LoginNavigator;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.WebFragment;
import com.lorneza.trade.fragment.adapter.IpoListAdapter;
import com.lorneza.trade.model.ipo.IpoInfo;
import com.lorneza.trade.view.PromptView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import mobi.cangol.mobile.base.BaseContentFragment;
import mobi.cangol.mobile.base.FragmentInfo;

public class IPOListFragment extends BaseTradeContentFragment {

    private IpoListAdapter ipoAdapter;
    private AccountManager tradeAccount;//交易账户管理
    private PromptView promptView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        tradeAccount = AccountManager.getInstance(getContext());
        // The adapter is created in onCreate, before any view exists, and is attached to the
        // RecyclerView in initViews.
        ipoAdapter = new IpoListAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_recyler, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews needs the views found by findViews, and initData starts the
        // load that fills the adapter attached in initViews.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        promptView = view.findViewById(R.id.promptView);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Unlike the header and footer choices in the listed-IPO screen, this footer is always
        // inflated.
        ViewStub footerView = view.findViewById(R.id.viewStub_footer);
        footerView.setLayoutInflater(getLayoutInflater());
        footerView.setLayoutResource(R.layout.layout_footer_ipo_list);
        footerView.inflate();
    }

    @Override
    protected void initViews(Bundle saved) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(ipoAdapter);

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadIpoList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadIpoList();
            }
        });

        ipoAdapter.setOnItemActionListener(new IpoListAdapter.OnItemActionListener() {
            @Override
            public void onApplyClick(IpoInfo item) {
                // Without login, the login screen opens when an Activity is attached and
                // isEnable() is true, and nothing else happens.
                if (!tradeAccount.isLogin()) {//未登录
                    if (getActivity() != null && isEnable()) {
                        LoginNavigator.startLogin(getActivity());
                    }
                    return;
                }
                //账户状态为0或1时才继续判断交易权限
                if (tradeAccount.getAccountStatus() == 0 ||
                        tradeAccount.getAccountStatus() == 1) {
                    // With HK trading opened, the item's name, codes, charges, margin ratio,
                    // interest fields, price range and quantity list go to IPOTradeFragment in the
                    // parent; if HK trading is not opened, or the status is neither 0 nor 1,
                    // AccountHKOpenGuide opens instead.
                    if (tradeAccount.isHkTradeOpened()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mIPOName", item.getName());
                        bundle.putString("mIPOExchangeCode", item.getExchange_code());
                        bundle.putString("mIPOProductCode", item.getProduct_code());
                        bundle.putString("charge", item.getCharge());
                        bundle.putString("loan_charge", item.getLoan_charge());
                        bundle.putString("maxMarginRatio", item.getMax_margin_ratio());
                        bundle.putString("mInterestRate", item.getInterest_rate());
                        bundle.putString("mInterestDay", item.getInterest_day());
                        bundle.putString("mIssuePriceRange", item.getIssue_price_range());
                        // This is the quantity list that handleList prepended the zero entry to,
                        // so the form receives that entry first.
                        bundle.putParcelableArrayList("mIpoQtyListInfo", (ArrayList<? extends Parcelable>) item.getQty_list());
                        replaceParentFragment(IPOTradeFragment.class, "IPOTradeFragment", bundle);
                    } else {
                        replaceParentFragment(AccountHKOpenGuide.class, "AccountHKOpenGuide", null);
                    }
                } else {
                    replaceParentFragment(AccountHKOpenGuide.class, "AccountHKOpenGuide", null);
                }
            }

            @Override
            public void onProspectusClick(IpoInfo item) {
                Bundle bundle = new Bundle();
                // Any URL containing ".pdf" is wrapped by buildProspectusUrl for the in-app
                // viewer; other URLs open as given, and both get the prospectus title.
                if (item.getInfo_url().contains(".pdf")) {
                    String pdfUrl = buildProspectusUrl(item.getInfo_url());
                    bundle.putString("web_url", pdfUrl);
                } else {
                    bundle.putString("web_url", item.getInfo_url());
                }
                bundle.putString("web_title", getString(R.string.IPO_list_prospectus));
                ((BaseContentFragment) getParentFragment()).replaceFragment(WebFragment.class, "WebFragment", bundle);
            }

            @Override
            public void onCompanyClick(IpoInfo item) {
                // The company page opens with its URL but no title argument.
                Bundle bundle = new Bundle();
                bundle.putString("web_url", item.getCompany_url());
                ((BaseContentFragment) getParentFragment()).replaceFragment(WebFragment.class, "WebFragment", bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadIpoList();
    }

    private void loadIpoList() {
        // Requests the open IPO list for the current account under the tag "list"; as in the
        // listed-IPO screen, callbacks return early when isEnable() is false and both outcomes end
        // the refresh animation.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class, false).ipoList(tradeAccount.getAccountId()), "list", new OnDataLoader<List<IpoInfo>>() {
            @Override
            public void onSuccess(List<IpoInfo> result) {
                handleList(result);
            }

            @Override
            public void onStart() {
                if (!isEnable()) {
                    return;
                }
                // The full-screen loading state is skipped for pulls, which already show the
                // refresh header.
                if (!refreshLayout.isRefreshing()) {
                    promptView.showLoading();
                }
            }

            public void handleList(List<IpoInfo> result) {
                if (!isEnable()) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                if (result == null || result.isEmpty()) {
                    // A null or empty result shows a dedicated no-content prompt with its own
                    // image and leaves the adapter's previous rows in place.
                    promptView.showPrompt(R.string.IPO_list_no_content,R.mipmap.ggt_trade_ic_ipo_list_no_content);
                } else {
                    promptView.showContent();
                    //添加ipo默认配比
                    for(IpoInfo item:result){
                        // Each item's quantity list gets a new entry with amount "0.00", qty "0"
                        // and id "0" at index 0, so three choices become four with the zero choice
                        // first; the list is changed in place and later passed to
                        // IPOTradeFragment.
                        List qty_list = item.getQty_list();
                        IpoInfo.QtyListBean ipoDefaultQtyBean = new IpoInfo.QtyListBean();
                        ipoDefaultQtyBean.setAmount("0.00");
                        ipoDefaultQtyBean.setQty("0");
                        ipoDefaultQtyBean.setId("0");
                        qty_list.add(0, ipoDefaultQtyBean);
                    }
                    // Rows are replaced rather than appended to, so repeated loads do not
                    // duplicate them.
                    ipoAdapter.clear();
                    ipoAdapter.addAll(result);
                }
            }
            @Override
            public void onFailure(String code, String errorContent) {
                if (!isEnable()) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                promptView.showPrompt(errorContent);
            }
        });
    }

    /**
     * An empty url gives "". Otherwise the result is the viewer URL followed by the encoded base +
     * FILE_PATH + url. Spaces become "&nbsp;" before encoding, so "a b.pdf" ends as
     * "a%26nbsp%3Bb.pdf".
     */
    private String buildProspectusUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String data_path = UrlBuilder.getBaseUrl();
        String data_url = UrlBuilder.getUrl(UrlBuilder.PDF_VIEWER);
        String url_path = data_path + UrlBuilder.FILE_PATH + url;
        String pdfUrl = null;
        try {
            pdfUrl = URLEncoder.encode(url_path.replaceAll(" ", "&nbsp;"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data_url + pdfUrl;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads only when isEnable() is true, the fragment is becoming visible and the shared
        // "refreshIPOListFragmentDate" flag is true; the flag is then put back to false, so one
        // set flag gives one reload.
        if (isEnable() && isVisibleToUser && StockCache.getInstance().getBoolean("refreshIPOListFragmentDate", false)) {
            loadIpoList();
            StockCache.getInstance().put("refreshIPOListFragmentDate", Boolean.valueOf(false));
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

}
