/*
 * Shows a list of IPOs fetched through ipoFinishList in a pull-to-refresh ListView, with a
 * PromptView for the loading, empty and error states. findViews sets up the header, and initViews
 * attaches a fresh adapter and the reload listeners. initData then triggers the first loadData,
 * and pulling down or tapping the prompt reloads. The request URL depends on the account type.
 * Results pass from handleList to showList, which replaces the adapter contents.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.IpoListAdapter2;
import com.lorneza.trade.model.ipo.IpoListInfo;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.view.PromptView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;

/**
 * ●新股列表Fragment.<br/>
 */
public class IPOTobeListedFragment extends BaseTradeContentFragment {



    private PromptView promptView;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private IpoListAdapter2 adapter;
    private AccountManager userAccount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAccount = AccountManager.getInstance(getContext());
        adapter = new IpoListAdapter2(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_list_refresh, container,
                false);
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
        promptView = (PromptView) v.findViewById(R.id.promptView);
        listView = (ListView) v.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);

        ViewStub stub = (ViewStub) v.findViewById(R.id.viewStub_header);
        // The stub uses the fragment's own inflater for the listed-IPO header. The new-price and
        // increase columns are then hidden and the date column is shown.
        stub.setLayoutInflater(getLayoutInflater());
        stub.setLayoutResource(R.layout.layout_header_ipo_listed);
        stub.inflate();

        findViewById(R.id.text_header_new_price).setVisibility(View.GONE);
        findViewById(R.id.text_header_increase).setVisibility(View.GONE);
        findViewById(R.id.text_header_date).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each time the view is built, a new adapter replaces the one from onCreate, so rows from
        // an earlier view are not carried over.
        adapter = new IpoListAdapter2(getContext());
        listView.setAdapter(adapter);

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        // The base URL is chosen from the account type, the value 1 is passed to ipoFinishList
        // unchanged, and the request is registered under the tag "list" on the inherited
        // apiRequest.
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getUrlByAccountType(AccountManager.getInstance().getAccountType()),
                ApiService.class)
                .ipoFinishList(userAccount.getToken(),1)
                , "list", new OnDataLoader<List<IpoListInfo>>() {
            @Override
            public void onSuccess(List<IpoListInfo> ipoFinishList) {
                handleList(ipoFinishList);

            }

            @Override
            public void onStart() {
                // Every callback checks isEnable() before touching views. The loading prompt is
                // skipped when refreshLayout.isRefreshing() returns true.
                if(isEnable() && !refreshLayout.isRefreshing()) {
                    promptView.showLoading();
                }
            }

            // handleList is not an override; onSuccess delegates to it once the data arrives.
            public void handleList(List<IpoListInfo> ipoTobeList) {
                if(isEnable()) {
                    // refreshLayout.finishRefresh(true) runs on both the success and the failure path.
                    refreshLayout.finishRefresh(true);
                    showList(ipoTobeList);

                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if(isEnable()) {
                    refreshLayout.finishRefresh(true);
                    // The failure message is shown in the prompt, and tapping the prompt retries
                    // through the listener set in initViews.
                    promptView.showPrompt(msg);
                }
            }
        });
    }

    /**
     * A null or empty list shows the common empty prompt without a drawable. Otherwise the adapter
     * is cleared before addAll, so a reload replaces the rows instead of appending to them.
     */
    private void showList(List<IpoListInfo> list) {
        if(list ==null || list.isEmpty()) {
            promptView.showPrompt(R.string.common_empty);
        } else {
            promptView.showContent();
            adapter.clear();
            adapter.addAll(list);
        }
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
