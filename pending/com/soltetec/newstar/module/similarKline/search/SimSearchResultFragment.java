/*
 * Displays a list of matched stocks in a progress, empty or content state, and opens the detail
 * screen for a tapped stock. Callers drive it through showLoading, showEmpty and setStocks.
 * setStocks marks optional stocks, hands the list to a SimSearchResultAdapter and caches it. The
 * cache is replayed each time the fragment becomes visible to the user and dropped when its view
 * is destroyed.
 */
package com.soltetec.newstar.module.similarKline.search;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.optional.manager.OptionalStockHelper;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.support.util.StockRouter;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.List;

/**
 * 股票搜索结果界面
 */
public class SimSearchResultFragment extends NBLazyFragment implements SimSearchResultAdapter.SimSearchResultItemListener {

    @BindView(R.id.rc)
    RecyclerView recyclerView;

    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    private Unbinder unbinder;


    private LinearLayoutManager layoutManager;

    /**
     * Holds the last non-empty list given to setStocks; onUserVisible replays it and onDestroyView
     * clears it.
     */
    private List<Stock> stocks;

    /**
     * 适配器
     */
    private SimSearchResultAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.soltetec.newstar.R.layout.fragment_search_result_stock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }

    private void initViews() {
        progressContent.showContent();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new SimSearchResultAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Replaying through setStocks recomputes the isAdd flags, so optional stocks added or
        // removed while the fragment was hidden are reflected.
        if (stocks != null && stocks.size() > 0) {
            setStocks(stocks);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is released with the view. Clearing stocks means a recreated view waits for a
        // fresh setStocks instead of replaying old results.
        unbinder.unbind();
        stocks = null;
    }

    public void showEmpty() {
        progressContent.showEmpty();
    }


    /**
     * 标示自选股票
     */
    private void markOptionalStocks(List<Stock> stocks) {
        // stocks must be non-null, and setStocks checks this before calling. An empty optional
        // list clears the isAdd flags.
        List<Stock> optionalList = OptionalStockHelper.getOptionalStocks();
        if (optionalList == null || optionalList.isEmpty()) {
            for (Stock stock : stocks) {
                stock.isAdd = false;
            }
            return;
        }

        // Each stock is optional when an equal stock is in the optional list or when any optional
        // stock shares its market code; the inner loop stops at the first market-code match.
        for (Stock stock : stocks) {
            stock.isAdd = optionalList.contains(stock);

            for (Stock optionalStock : optionalList) {
                if (optionalStock.getMarketCode().equals(stock.getMarketCode())) {
                    stock.isAdd = true;
                    break;
                }
            }
        }
    }


    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void onItemClick(Stock item) {
        // The detail screen opens only when there is a host activity and handleStockClick returns
        // true.
        if (getActivity() != null && StockJumper.handleStockClick(getActivity(), item, "自主搜索")) {
            StockRouter.openStockDetail(getActivity(), item);
        }
    }

    public void setStocks(List<Stock> stocks) {
        // A null or empty list is ignored and the previous results, state and cache stay as they
        // were, so callers use showEmpty when there are no results.
        if (stocks != null && !stocks.isEmpty()) {
            markOptionalStocks(stocks);
            adapter.setStocks(stocks);
            this.stocks = stocks;
            progressContent.showContent();
        }
    }
}
