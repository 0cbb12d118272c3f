/*
 * Shows a list of stocks to pick for a simulated buy or sell order and passes the tapped stock to
 * a registered listener. In buy mode, loadData asks a search API for pages of 30 matches and
 * fetches the next page on load-more. In sell mode, it sends the first word of the search text to
 * a holdings lookup and reshapes the reply into the same result type, so one subscriber handles
 * both modes. At most one request subscription is kept; it is cancelled before each new load and
 * when the view is destroyed. search() restarts the flow for a new keyword once the view exists.
 */
package com.example.lorrorix.buysell.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nortevio.mvp.frameworks.LazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lorrorix.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.SearchResult;
import com.sina.ggt.httpprovider.data.search.StockBean;
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition;

import app.base.arch.ApiResultException;
import app.base.arch.ResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import rx.Subscription;

import app.simulate2.SimulateServiceProxy;

import rx.schedulers.Schedulers;

import presenter.BasePresenter2;

@NBSInstrumented
public class SimSearchResultFragment extends LazyFragment<BasePresenter2> {

    /**
     * These argument keys must match the ones initView reads back.
     */
    public static SimSearchResultFragment newInstance(String keyword, boolean isBuy) {
        SimSearchResultFragment fragment = new SimSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchingWord", keyword);
        bundle.putBoolean("isBuy", isBuy);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String searchWord = "";
    /**
     * With no arguments this stays false, so the fragment runs in sell mode; with arguments but no
     * "isBuy" key, initView defaults it to true.
     */
    public boolean buy;
    public FixedRecycleView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ResultAdapter adapter;
    public View footerView;
    public ProgressContent progressContent;
    public OnStockSelectListener listener;
    /**
     * Zero-based number of the next page to request in buy mode. It is reset to 0 on refresh and
     * advanced only after a non-empty successful page.
     */
    public int page = 0;

    /**
     * The request currently in flight, if any. Replacing it without unsubscribing would let two
     * responses append to the same list.
     */
    public Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.example.lorrorix.buysell.search.SimSearchResultFragment", container);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sim_search_result, container, false);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setOnlySelfConsumed(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        progressContent = rootView.findViewById(R.id.pc);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.example.lorrorix.buysell.search.SimSearchResultFragment");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops late responses from touching refreshLayout and progressContent
        // after the views are gone.
        unsubscribeQuietly(subscription);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    /**
     * Runs from onViewCreated, after onCreateView has assigned recyclerView, refreshLayout and
     * progressContent. Those fields must be set before this runs.
     */
    public final void initView() {
        if (getArguments() != null) {
            searchWord = getArguments().getString("searchingWord");
            buy = getArguments().getBoolean("isBuy", true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ResultAdapter(getActivity(), searchWord);
        recyclerView.setAdapter(adapter);
        // Sell mode loads everything in one response, so load-more stays off for the fragment's
        // lifetime; setLoadMoreEnabled refuses to turn it back on.
        if (!buy) {
            refreshLayout.setEnableLoadMore(false);
        }

        // Load-more continues from the current page without resetting it.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefreshRequested(refreshLayout));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        loadData(true);
    }

    private void onRefreshRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * The tapped row's item is cast to StockBean and forwarded; taps are ignored while no listener
     * is set.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onStockSelected((StockBean) adapter.getItem(position));
        }
    }

    /**
     * A refresh restarts from page 0 and shows the loading state, while load-more appends the next
     * page. The adapter must already exist, because the footer step dereferences it. Clearing old
     * rows on refresh is done by search(), not here.
     */
    public void loadData(boolean refresh) {
        // In buy mode this hides "no more" and re-enables load-more before each request. In sell
        // mode the footer is always shown.
        setNoMoreFooterVisible(false);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (refresh) {
            page = 0;
            if (progressContent != null) {
                progressContent.showLoading();
            }
        }

        // Dropping the previous request keeps a slow reply for an older keyword or page from being
        // appended after the new one.
        unsubscribeQuietly(subscription);

        Observable resultObservable = null;

        if (buy) {
            resultObservable = HttpApiFactory.getHQNewApi().fetchSimulateSearch(searchWord, page, 30);
        } else {
            // Only the first space-separated word is sent: "600000 平安" sends "600000". A text made
            // only of spaces splits into an empty array, so no request is made.
            String code = searchWord.split(" ").length > 0 ? searchWord.split(" ")[0] : null;
            if (code != null) {
                // The holdings reply is reshaped by toSearchResult, so the subscriber below sees
                // the same Result<SearchResult> type as in buy mode.
                resultObservable = HttpApiFactory.getNewStockApi().searchSellResult(SimulateServiceProxy.INSTANCE.getUserToken(), SimulateServiceProxy.INSTANCE.getTradeAccount(getActivity()), code).map(result -> toSearchResult(result));
            }
        }
        if (resultObservable != null) {
            // The network call runs on the IO scheduler, and callbacks arrive on the Android main
            // thread, where views may be touched.
            subscription = resultObservable.subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<Result<SearchResult>>() {
                        @Override
                        public void onApiError(ApiResultException exception) {
                            super.onApiError(exception);
                            // The load-more spinner is stopped on error as well as on completion
                            // (onCompleted). The 200 is the delay in milliseconds passed to the
                            // refresh layout.
                            refreshLayout.finishLoadMore(200);
                            // Only a failed first page switches to the empty state; a failed
                            // load-more keeps the rows already shown.
                            if (refresh && progressContent != null) {
                                progressContent.showEmpty();
                            }
                        }

                        @Override
                        public void onNext(Result<SearchResult> result) {
                            // Replies without a stock list are dropped with no state change;
                            // onCompleted still stops the spinner.
                            if (result == null || result.data == null || result.data.getStock() == null) {
                                return;
                            }

                            // An empty list on the first page shows the empty state. On a later
                            // page it shows the "no more" footer, which in buy mode also disables
                            // load-more. This branch runs whatever isNewSuccess reports.
                            if (result.data.getStock().isEmpty()) {
                                if (refresh) {
                                    progressContent.showEmpty();
                                } else {
                                    updateNoMoreFooter(SimSearchResultFragment.this, true);

                                }
                            } else {
                                if (!result.isNewSuccess()) {
                                    return;
                                }
                                // The page advances only after data is accepted, so a rejected
                                // page is requested again with the same number.
                                page++;
                                getResultAdapter(SimSearchResultFragment.this).addData(result.data.getStock());
                                progressContent.showContent();
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            refreshLayout.finishLoadMore(200);
                        }
                    });
        }
    }

    /**
     * Copies the status fields unchanged, so isNewSuccess and error handling in the subscriber
     * judge the holdings reply as sent. The payload is cast to a list of AllPosition.
     */
    private Result toSearchResult(Result result) {
        Result searchResult = new Result();
        SearchResult data = new SearchResult();
        data.setStock(toStockBeans((List<AllPosition>) result.data));
        searchResult.code = result.code;
        searchResult.message = result.message;
        searchResult.msg = result.msg;
        searchResult.data = data;
        return searchResult;
    }

    public final void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * A null or empty position list gives an empty list, which shows the empty state on a first
     * load. Each position's market value fills both exchange and market.
     */
    public final List<StockBean> toStockBeans(List<AllPosition> positions) {
        List<StockBean> list = new ArrayList<>();
        if (positions == null || positions.isEmpty()) {
            return list;
        }
        for (AllPosition position : positions) {
            StockBean bean = new StockBean();
            bean.setExchange(position.getMarket());
            bean.setMarket(position.getMarket());
            bean.setSymbol(position.getStockCode());
            bean.setName(position.getStockName());
            list.add(bean);
        }
        return list;
    }

    /**
     * Ignored until initView has created the adapter. Otherwise it clears the rows, updates the
     * highlight keyword and reloads from page 0.
     */
    public void search(String keyword) {
        if (adapter == null) {
            return;
        }
        this.searchWord = keyword;
        adapter.setNewData(new ArrayList<>());
        adapter.setKeyword(searchWord);
        loadData(true);
    }


    public void setListener(OnStockSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect in sell mode or before the view is created.
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        if (!buy) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * The footer is inflated once and added to the adapter; later calls reuse it. In buy mode the
     * footer and load-more are mutually exclusive: showing "no more" turns load-more off.
     * INVISIBLE keeps the footer's space in the layout.
     */
    public final void setNoMoreFooterVisible(boolean visible) {
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_common_footer, null, false);
            adapter.addFooterView(footerView);
        }
        View noMoreContainer = footerView.findViewById(R.id.ll_no_more_container);
        if (noMoreContainer == null) {
            return;
        }

        if (!buy) {
            noMoreContainer.setVisibility(View.VISIBLE);
            return;
        }

        noMoreContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        setLoadMoreEnabled(!visible);
    }

    /**
     * Static accessor used by the anonymous subscriber to reach the adapter.
     */
    public static ResultAdapter getResultAdapter(SimSearchResultFragment simSearchResultFragment) {
        return simSearchResultFragment.adapter;
    }


    public interface OnStockSelectListener {
        void onStockSelected(StockBean stockBean);
    }

    /**
     * Static entry used by the subscriber to toggle the footer on this fragment.
     */
    public static void updateNoMoreFooter(SimSearchResultFragment simSearchResultFragment, boolean visible) {
        simSearchResultFragment.setNoMoreFooterVisible(visible);
    }

    /**
     * This and the lifecycle overrides below call the instrumentation agent around the framework
     * call: begin markers before super and end markers after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.example.lorrorix.buysell.search.SimSearchResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.example.lorrorix.buysell.search.SimSearchResultFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.example.lorrorix.buysell.search.SimSearchResultFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.example.lorrorix.buysell.search.SimSearchResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
