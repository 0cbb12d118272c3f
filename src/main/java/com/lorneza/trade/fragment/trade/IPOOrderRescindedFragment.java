/*
 * Shows a second paged IPO order list. It calls ipoDetailNew with list type 2 and the same 10-row
 * pages as IPOOrderDetailFragment, and it sets no rescind listener on its adapter. A page counter,
 * shared by the load-more listener, the prompt retry and the request callbacks, holds the latest
 * page asked for, so stale responses and failed responses can be told apart. The list is reloaded
 * from page 1 when the fragment becomes visible after IPOOrderDetailFragment has set the
 * refreshRescindedFragmentDate flag in StockCache, and the flag is cleared once that reload
 * starts.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.fragment.adapter.IpoOrderAdapter;
import com.lorneza.trade.model.ipo.IpoOrderNew;
import com.lorneza.trade.view.PromptView;
import com.lorneza.trade.view.recyclerview.LoadMoreRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.skin.SkinManager;

import java.util.List;

import mobi.cangol.mobile.base.FragmentInfo;

/**
 * Ipo已撤销界面
 */
public class IPOOrderRescindedFragment extends BaseTradeContentFragment {

    private RecyclerView recyclerView;
    private PromptView promptView;
    private IpoOrderAdapter adapterSource;
    private LoadMoreRecyclerAdapter<IpoOrderNew> loadMoreAdapter;
    private AccountManager cacheManager;
    /**
     * Latest page requested. Load-more raises it before asking, while retry and the visibility
     * refresh reset it to 1. A failed later page lowers it again.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cacheManager = AccountManager.getInstance(getContext());
        adapterSource = new IpoOrderAdapter(getContext());
        // Type 2 matches the last argument passed to ipoDetailNew in loadPage.
        adapterSource.setType(2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_recyler, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must run before initViews, and both must run before initData, because the
        // onStart of its first request uses promptView.
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View v) {
        promptView = (PromptView) v.findViewById(R.id.promptView);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(SkinManager.getInstance().getDrawable(R.drawable.ggt_trade_common_list_divider));
        recyclerView.addItemDecoration(decoration);
        loadMoreAdapter = new LoadMoreRecyclerAdapter<>(adapterSource);
        loadMoreAdapter.setIsPullMode(true);
        loadMoreAdapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(loadMoreAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment stores the new number before the request is sent, so the callback
                // can compare its own page against the field.
                loadPage(++page);
            }
        });

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A retry restarts the list at page 1, so any later-page response still pending
                // becomes stale and is dropped.
                page = 1;
                loadPage(page);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        loadPage(page);
    }

    /**
     * Inside the callback, page means this request's page; the field is reached as
     * IPOOrderRescindedFragment.this.page.
     */
    private void loadPage(final int page) {

        apiRequest.subscriber(apiRequest.api(UrlBuilder.getBaseUrl(), ApiService.class,false)
                .ipoDetailNew(cacheManager.getToken(), page, 10,2),"list" ,new OnDataLoader<List<IpoOrderNew>>(){
            @Override
            public void onSuccess(List<IpoOrderNew> response) {
                showOrders(response);
            }

            @Override
            public void onStart() {
                // Only a first-page load shows the full-screen loading state.
                if (isEnable()&& page==1) {
                    promptView.showLoading();
                }
            }

            private void showOrders(List<IpoOrderNew> list) {
                // The callback may run after the view is destroyed, so this is skipped unless the
                // fragment is enabled and this response is for the latest requested page.
                if (isEnable() && page == IPOOrderRescindedFragment.this.page) {
                    IPOOrderRescindedFragment.this.showOrders(list);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A first-page failure shows the error in the prompt. If the fragment is not
                // enabled, the else branch does nothing either, because it needs a page above 1.
                if (isEnable() && page==1) {
                    promptView.showPrompt(errorMessage);
                } else if (page > 1 && page == IPOOrderRescindedFragment.this.page) {
                    IPOOrderRescindedFragment.this.page--;
                    if (isEnable()) {
                        Toast.makeText(IPOOrderRescindedFragment.this.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        // Adding nothing ends the running load-more, so a later scroll asks again.
                        loadMoreAdapter.addMoreData(null);
                    }
                }
            }
        });
    }

    /**
     * 展示数据
     */
    private void showOrders(List<IpoOrderNew> list) {
        // An empty or null first page only switches the prompt to the no-content state. Unlike a
        // non-empty first page, rows already in the adapter are not cleared here.
        if (page == 1) {
            if (list == null || list.isEmpty()) {
                promptView.showPrompt(R.string.adviser_article_no_content, R.mipmap.ggt_trade_ic_ipo_trade_order_detail_no_content);
            } else {
                // Clearing before adding makes a first-page load replace the rows instead of
                // appending to them.
                adapterSource.clear();
                loadMoreAdapter.addMoreData(list);
                promptView.showContent();
            }
        } else {
            loadMoreAdapter.addMoreData(list);
            promptView.showContent();
        }

        // Exactly 10 rows, the requested page size, keep load-more enabled; fewer rows or a null
        // list turn it off.
        if (list != null && list.size() == 10) {
            loadMoreAdapter.setHasMore(true);
        } else {
            loadMoreAdapter.setHasMore(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reload once an order was cancelled on the other tab
        if (isEnable() && isVisibleToUser) {
            // IPOOrderDetailFragment sets this flag after a successful cancel. It is read and
            // reset here only while the fragment is enabled and becoming visible, so a hint that
            // arrives earlier leaves the flag for a later call.
            if (StockCache.getInstance().getBoolean("refreshRescindedFragmentDate", false)) {
                page = 1;
                loadPage(page);
                // Cleared after the reload starts, so later visibility changes do not reload again
                // until the next cancel.
                StockCache.getInstance().put("refreshRescindedFragmentDate", false);
            }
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
