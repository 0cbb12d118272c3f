/*
 * Fragment for the risk tab's watch-list, shown inside NordeBexActivity. When it becomes visible,
 * it checks the host and the user's permission, then asks NordeBexPresenter for the watch-list.
 * showOptionalData puts the rows into NordeBexOptionalRiskAdapter and turns them into Stock
 * objects handed to the base class through setStocks. The base class returns quotes through
 * provideStocks and refreshAdapter, which forwards them to the adapter except while the list is
 * scrolling. The fragment registers on the default EventBus in onCreate and unregisters, together
 * with unsubscribe, in onDestroy.
 */
package com.soltetec.newstar.module.nordebex.risk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity;
import com.soltetec.newstar.module.nordebex.main.NordeBexActivity;
import com.soltetec.newstar.module.nordebex.main.NordeBexPermissionDialog;
import com.soltetec.newstar.module.quote.optional.welmeVan.BaseSubscribeFragment;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.support.widget.AutoHeightViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexOptionalResult;
import com.sina.ggt.httpprovider.data.nordebex.Permission;

import elmezo.NordeBexPresenter;
import elmezo.NordeBexView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.util2.LoginGuardKt;
import app.util2.StockNavigator;
import app.stock.format.StockFormatter;
import app.user.UserHelper;
import tracker.EventTracker;

public class NordeBexRiskFrament extends BaseSubscribeFragment<NordeBexPresenter> implements NordeBexView2, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    public ProgressContent progressContent;
    public View rootView;
    public NordeBexOptionalRiskAdapter adapter;
    public View addStockView;
    /**
     * Written from the scroll listener and read in refreshAdapter; volatile makes the latest write
     * visible to a reader on another thread.
     */
    public volatile boolean scrolling = false;
    /**
     * Quote objects built from the last watch-list result; null until the first non-null result
     * arrives.
     */
    public List<Stock> optionalStocks;

    public NordeBexRiskFrament() {
    }

    @SuppressLint("ValidFragment")
    public NordeBexRiskFrament(AutoHeightViewPager autoHeightViewPager) {

    }

    public static NordeBexRiskFrament newInstance(AutoHeightViewPager autoHeightViewPager) {
        if (autoHeightViewPager == null) {
            return new NordeBexRiskFrament();
        } else {
            return new NordeBexRiskFrament(autoHeightViewPager);
        }
    }

    /**
     * The presenter is built with a null first argument and this fragment as its view.
     */
    @Override
    public NordeBexPresenter createPresenter() {
        return new NordeBexPresenter(null, this);
    }

    /**
     * A logged-in user goes to the search screen; anyone else is sent to the login page. Both
     * paths pass the same "other" tag.
     */
    public final void openSearchOrLogin() {
        if (getActivity() == null) {
            return;
        }
        if (UserHelper.getInstance().isLogin()) {
            Intent intent = SearchActivity.createCommonIntent(getContext(), "other");
            getActivity().startActivity(intent);
        } else {
            LoginGuardKt.openLoginPage(getActivity(), "other");
        }
    }

    /**
     * Called only after the empty state has been shown, so the add-stock row is looked up inside
     * the empty layout.
     */
    public final void initAddStockView(View view) {
        addStockView = view.findViewById(R.id.rl_add_stock);
        addStockView.setOnClickListener(this);
    }

    /**
     * Each row becomes a Stock: symbol takes the code, and exchange is derived from market plus
     * exchange by StockFormatter. The list is rebuilt from scratch on every call and then handed
     * to setStocks.
     */
    public final void updateStockList(NordeBexOptionalResult result) {
        this.optionalStocks = new ArrayList<>();
        for (NordeBexHomeResult.Stock s : result.result) {
            Stock stock = new Stock();
            stock.ei = s.ei;
            stock.symbol = s.code;
            stock.exchange = StockFormatter.INSTANCE.getMarketCode(s.market, s.exchange);
            stock.market = s.market;
            stock.name = s.name;
            optionalStocks.add(stock);
        }
        this.setStocks(optionalStocks);
    }

    @Override
    public void showLoadError() {
        progressContent.showError();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking runs for every click, not only for the add-stock row.
        if (v.getId() == R.id.rl_add_stock) {
            openSearchOrLogin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params come from the view itself.
        rootView = inflater.inflate(R.layout.fragment_nordebex_risk, null);
        progressContent = rootView.findViewById(R.id.pc_container);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_optional_stock_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NordeBexOptionalRiskAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // bindToRecyclerView gives the adapter its getRecyclerView, which updateStocks needs in
        // order to find the visible rows.
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts as not scrolling. Dragging and settling both pause
                // quote refreshes.
                scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quote subscriptions and the EventBus registration are both released when the fragment is
        // destroyed.
        unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        // The parameter hides the adapter field, so these checks apply to whichever adapter raised
        // the click.
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        if (position < adapter.getData().size()) {
            NordeBexHomeResult.Stock stock = (NordeBexHomeResult.Stock) adapter.getData().get(position);
            // The detail screen takes a StockHot, so the five identifying fields are copied across
            // from the row.
            NordeBexHomeResult.StockHot stockHot = new NordeBexHomeResult.StockHot();
            stockHot.exchange = stock.exchange;
            stockHot.name = stock.name;
            stockHot.ei = stock.ei;
            stockHot.code = stock.code;
            stockHot.market = stock.market;
            startActivity(NordeBexDetailActivity.createIntent(getActivity(), stockHot));
            EventTracker.trackEvent("riskpage_optional", stockHot.name);
        }
    }

    @Override
    public void onUserVisible() {
        // Called each time the fragment becomes visible, so the list is reloaded on every return
        // to this tab.
        FragmentActivity fragmentActivity = getActivity();
        // Loads only inside NordeBexActivity, which supplies the permission. In any other host
        // nothing happens.
        if (fragmentActivity == null || !(fragmentActivity instanceof NordeBexActivity)) {
            return;
        }
        // Users for whom isSameJobUser is true skip the permission check; both loading branches
        // send the same request.
        if (StockNavigator.isSameJobUser(getActivity())) {
            progressContent.showLoading();
            presenter.loadOptionalData(UserHelper.getInstance().getToken(), 100);
        } else {
            NordeBexActivity activity = (NordeBexActivity) fragmentActivity;
            Permission permission = activity.getPermission();

            if (permission != null && NordeBexPermissionDialog.hasPermission(permission.permission)) {
                progressContent.showLoading();
                presenter.loadOptionalData(UserHelper.getInstance().getToken(), 100);
            } else {
                // Without a permission object or a granted permission, a dialog is shown instead
                // of loading, and progressContent keeps its current state.
                new NordeBexPermissionDialog().show(activity);
            }
        }
    }

    @Override
    public void showOptionalData(NordeBexOptionalResult result) {
        // The empty state is shown only when the list was empty and the new result is empty too;
        // in that case the add-stock row is set up.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            if (result == null || result.result == null || result.result.isEmpty()) {
                progressContent.showEmpty();
                initAddStockView(rootView);
                return;
            }
        }

        progressContent.showContent();
        // A null result after the content view is shown keeps the previous rows. An empty result
        // with existing rows clears them and leaves content showing.
        if (result == null || result.result == null) {
            return;
        }
        if (adapter.getData() != null && !adapter.getData().isEmpty()) {
            // Existing rows are dropped before the new data is set, so the list shows only the
            // latest result.
            adapter.setNewData(null);
        }
        adapter.setNewData(result.result);
        // Runs after the rows are set, so when quotes arrive there are rows for them to update.
        this.updateStockList(result);
    }

    @NotNull
    @Override
    public List<Stock> provideStocks() {
        // Returns the list built by updateStockList, which is null before the first load.
        return optionalStocks;
    }

    @Override
    public void refreshAdapter() {
        // Quotes that arrive during a scroll are kept in optionalStocks but not drawn; the next
        // refresh outside a scroll draws them.
        if (!scrolling) {
            this.adapter.updateStocks(optionalStocks);
        }
    }

}
