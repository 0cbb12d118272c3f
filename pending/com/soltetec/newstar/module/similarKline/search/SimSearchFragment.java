/*
 * Shows stock search history and search results in one vertical list, and routes taps on them
 * toward the stock detail screen. As a SearchHomeView tied to a SearchHomePresenter, it receives
 * history quotations through showHistory and matched stocks through showStocks. It hands both to a
 * SimSearchAdapter that is built once the view is bound. Results pass filterStocks and then
 * markOptionalStocks before reaching the adapter, so a hosting SearchActivity's restricted mode
 * and the optional stock list shape what is drawn.
 */
package com.soltetec.newstar.module.similarKline.search;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.arch.BaseRxPresenter;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.soltetec.newstar.module.quote.optional.manager.OptionalStockHelper;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.search.home.SearchHomeModel;
import com.soltetec.newstar.module.search.home.SearchHomePresenter;
import com.soltetec.newstar.module.search.home.SearchHomeView;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.support.util.QuotationHelper;
import com.soltetec.newstar.support.util.StockRouter;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

public class SimSearchFragment extends NBLazyFragment implements SearchHomeView, SimSearchAdapter.SimSearchItemListener {

    @BindView(R.id.rc)
    RecyclerView recyclerView;

    private SimSearchAdapter adapter;
    private LinearLayoutManager layoutManager;

    private Unbinder unbinder;

    @Override
    public BaseRxPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(com.soltetec.newstar.R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initRecyclerView, which uses the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
    }


    public SearchHomePresenter buildPresenter() {
        return new SearchHomePresenter(new SearchHomeModel(), this);
    }

    private void initRecyclerView() {

        adapter = new SimSearchAdapter();
        // The fragment itself is the listener, so onItemClick and onHotItemClick receive the
        // adapter's taps.
        adapter.setListener(this);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置adapter
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showHistory(List<Quotation> shares) {
        // When the host is a SearchActivity in restricted mode, the history is dropped and the
        // adapter keeps whatever it showed before.
        if (getActivity() != null && getActivity() instanceof SearchActivity
                && ((SearchActivity) getActivity()).isRestrictedMode()) {
            return;
        }// 受限模式下不展示该列表

        adapter.setQuotations(shares);

    }

    @Override
    public void showStocks(List<Stock> stocks) {
        // Filtering comes before marking, so markOptionalStocks only walks stocks that will be
        // shown.
        List<Stock> filterList = filterStocks(stocks);
        markOptionalStocks(filterList);
        adapter.setStocks(filterList);
    }

    /**
     * 受限模式下过滤掉来自新浪的股票
     */
    private List<Stock> filterStocks(List<Stock> stocks) {
        // In restricted mode this returns a new list without stocks whose isFromSina is set.
        // Otherwise, including for a null list, the same list object comes back unchanged.
        return (stocks != null && getActivity() != null && getActivity() instanceof SearchActivity
                && ((SearchActivity) getActivity()).isRestrictedMode())
                ? Lists.newArrayList(Collections2.filter(stocks, (Predicate<Stock>) stock -> !stock.isFromSina)) : stocks;
    }

    /**
     * 标示自选股票
     */
    private void markOptionalStocks(List<Stock> stocks) {
        // A null or empty result, or an empty optional list, returns early and leaves any existing
        // isAdd flags as they are.
        if (stocks == null || stocks.isEmpty()) {
            return;
        }

        List<Stock> optionalList = OptionalStockHelper.getOptionalStocks();
        if (optionalList == null || optionalList.isEmpty()) {
            return;
        }

        for (Stock stock : stocks) {
            // A stock counts as optional if the optional list contains an equal stock or if any
            // optional stock shares its market code. For example, a result whose market code
            // matches one optional entry ends with isAdd true even when equals fails.
            stock.isAdd = optionalList.contains(stock);

            for (Stock optionalStock : optionalList) {
                if (optionalStock.getMarketCode().equals(stock.getMarketCode())) {
                    stock.isAdd = true;
                    break;
                }
            }
        }
    }

    @Override
    protected SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return super.buildTrackViewScreen().withTitle("股票搜索页");
    }

    @Override
    public void onItemClick(Stock item) {
        if (getActivity() != null) {
            // Unlike onHotItemClick, the result of handleStockClick is not used, so no detail
            // screen is opened here.
            StockJumper.handleStockClick(getActivity(), item, "历史搜索");
        }
    }

    @Override
    public void onHotItemClick(Quotation item) {
        Stock stock = QuotationHelper.toStock(item);
        // A false result from handleStockClick ends the tap without opening the detail screen.
        if (!StockJumper.handleStockClick(getActivity(), stock, "热门搜索")) {
            return;
        }

        // TextUtils.isEmpty treats null and empty alike, so a quotation without an exchange is
        // converted by toStockWithoutExchange instead.
        if (!TextUtils.isEmpty(item.exchange)) {
            StockRouter.openStockDetail(getActivity(), QuotationHelper.toStock(item));
        } else {
            StockRouter.openStockDetail(getActivity(), QuotationHelper.toStockWithoutExchange(item));
        }
    }

}
