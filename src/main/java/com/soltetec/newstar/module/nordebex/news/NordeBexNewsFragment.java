/*
 * Shows at most three of the newest blacklist entries in a vertical list and routes row taps to a
 * detail screen, a quote screen or a share dialog. From onUserVisible the presenter loads data
 * with the user's token. showNewestData then fills the adapter, rebuilds stockList from each
 * entry's stock and posts the first entry's update time on EventBus as a LongHolder. stockList is
 * the shared state: provideStocks hands it out and refreshAdapter pushes it to the adapter to show
 * quotes.
 */
package com.soltetec.newstar.module.nordebex.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nordebex.NordeBexView2;
import app.nordebex.NordeBexPresenter;
import app.nordebex.LongHolder;
import app.user.UserHelper;
import tracker.EventTracker;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.optional.welmeVan.BaseSubscribeFragment;
import com.soltetec.newstar.support.widget.AutoHeightViewPager;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexNewestResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class NordeBexNewsFragment extends BaseSubscribeFragment<NordeBexPresenter> implements NordeBexView2, NordeBexNewsAdapter.OnItemActionListener {
    public NordeBexNewsAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressContent progressContent;


    public List<Stock> stockList;

    public static NordeBexNewsFragment newInstance(AutoHeightViewPager viewPager) {
        if (viewPager == null)
            return new NordeBexNewsFragment();
        else
            return new NordeBexNewsFragment(viewPager);
    }
    @Override
    public NordeBexPresenter createPresenter() {
        return new NordeBexPresenter(null, this);
    }

    @Override
    public void onHeadlineClick(NordeBexHomeResult.Blacklist blacklist) {
        // The detail screen takes a StockHot, so the row's stock fields are copied into one; the
        // click is then tracked under riskpage_headline with the stock name.
        NordeBexHomeResult.StockHot stockHot=new NordeBexHomeResult.StockHot();
        stockHot.code=blacklist.stock.code;
        stockHot.ei=blacklist.stock.ei;
        stockHot.exchange=blacklist.stock.exchange;
        stockHot.market=blacklist.stock.market;
        stockHot.name=blacklist.stock.name;
        startActivity(NordeBexDetailActivity.createIntent(getActivity(),stockHot));
        EventTracker.trackClickEvent("riskpage_headline",stockHot.name);


    }

    @Override
    public void onShareClick(NordeBexHomeResult.Blacklist blacklist) {
        EventTracker.showShareDialog(getActivity(),getFragmentManager());
    }

    @Override
    public void hideLoading() {
        progressContent.showError();
    }

    @Override
    public void onStockClick(NordeBexHomeResult.Blacklist blacklist) {
        Stock stock = new Stock();
        stock.symbol = blacklist.stock.code;
        stock.ei = blacklist.stock.ei;
        stock.exchange = blacklist.stock.exchange;
        stock.market = blacklist.stock.market;
        stock.name = blacklist.stock.name;

        // getActivity is null once the fragment is detached, so the screen opens only while
        // attached; the click is tracked either way.
        if (getActivity() != null) {
            getActivity().startActivity(QuotationDetailActivity.buildIntent(getActivity(), stock, "qingbaozhan_homepage"));
        }
        EventTracker.trackStockClick(blacklist.stock.name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // whole life, not just its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nordebex_news, null);
        progressContent = rootView.findViewById(R.id.pc_container);
        recyclerView = rootView.findViewById(R.id.rv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NordeBexNewsAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // Retry repeats the request made in onUserVisible; tapping the empty state does nothing.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadNewestData(UserHelper.getInstance().getToken(), 100);
            }

            @Override
            public void onEmptyClick() {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUserVisible() {
        presenter.loadNewestData(UserHelper.getInstance().getToken(), 100);
    }

    @Override
    public void showNewestData(NordeBexNewestResult result) {
        List<NordeBexHomeResult.Blacklist> list = result.result;
        if (list == null)
            list = new ArrayList<>();
        // The empty view appears only when both the adapter and the response are empty. An empty
        // response after earlier data takes the content path instead: the old rows are cleared and
        // an empty list is set, so the list shows no rows while the empty view stays hidden.
        if ((adapter.getData() == null || adapter.getData().isEmpty()) && (list == null || list.isEmpty())){
            progressContent.showEmpty();
            return;
        }
        progressContent.showContent();
        if (adapter.getData() != null && !adapter.getData().isEmpty())
            adapter.setNewData(null);
        // only the first three items are shown
        if (list.size() > 3)
            list = list.subList(0, 3);
        // Receives at most three entries: a response of 5 is cut to indexes 0 to 2.
        adapter.setNewData(list);

        // Rebuilt as a new list each time so provideStocks and refreshAdapter see only the shown
        // entries; each Stock takes the entry's code as its symbol, which is what the adapter's
        // findStock compares against.
        stockList = new ArrayList<>();
        for (NordeBexHomeResult.Blacklist blacklist : list) {
            Stock stock = new Stock();
            stock.ei = blacklist.stock.ei;
            stock.symbol = blacklist.stock.code;
            stock.exchange = blacklist.stock.exchange;
            stock.market = blacklist.stock.market;
            stock.name = blacklist.stock.name;
            stockList.add(stock);
        }
        setStocks(stockList);
        // Posted only when at least one entry exists, carrying the first entry's updateTime.
        if (!list.isEmpty())
            EventBus.getDefault().post(new LongHolder(list.get(0).updateTime));
    }

    @NotNull
    @Override
    public List<Stock> provideStocks() {
        return stockList;
    }

    @Override
    public void refreshAdapter() {
        // The adapter stores this list and rebinds every row, looking up each row's quote by
        // symbol.
        adapter.setStocks(stockList);

    }

    /**
     * Lint's ValidFragment check is suppressed for this constructor; Android recreates fragments
     * through the no-argument one.
     */
    @SuppressLint("ValidFragment")
    public NordeBexNewsFragment(AutoHeightViewPager viewPager) {
    }

    public NordeBexNewsFragment() {
    }
}
