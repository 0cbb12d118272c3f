/*
 * Fragment that shows the user's watch-list of quotations. onCreateView inflates the layout, binds
 * views with ButterKnife and then calls unregisterFromParent, which wires the header tab clicks,
 * the list, pull-to-refresh and the login banner. Row clicks, pull-to-refresh and sort changes are
 * handed to the inherited presenter field, cast to OptionalStockListPresenter. The
 * OptionalStockListView methods implemented here (showStockList, onQuotationsUpdated,
 * onRaiseDownStateChanged, updateLoginBanner) change what is visible. Most user actions first fire
 * a "NativeAppClick" analytics event through the SensorsEvents builder and then navigate.
 */
package com.nortevio.silver.quote.optional;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.ngt.quotation.data.LongQuotation;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.sensorsdata.SensorsEvents;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.me.login.LoginFragment;
import com.nortevio.silver.quote.SortType;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.optional.contract.OptionalStockListView;
import com.nortevio.silver.quote.optional.adapter.OpticalStockListAdapter;
import com.nortevio.silver.quote.optional.view.OpticalStockListHeadWrap;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.quote.setting.OptionalStockSettingActivity;
import com.soltetec.newstar.support.widget.LoginFootBanner;
import com.google.common.base.Strings;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自选股列表
 */
public class OptionalStockListFragment extends LazyFragment implements OptionalStockListView, OptionalStockNavigator, LoginFootBanner.LoginClickListener {
    @BindView(R.id.ll_data_container)
    LinearLayout dataContainer;
    @BindView(R.id.fl_no_data_container)
    FrameLayout noStocksContainer;
    /**
     * Bound as optional in the generated binding, so it may be null; every use in this class
     * checks for null first.
     */
    @BindView(R.id.rv_optional_stock_list)
    RecyclerView recyclerView;
    @BindView(R.id.oshw)
    OpticalStockListHeadWrap opticalStockListHeadWrap;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.lfb_tip_login_container)
    LoginFootBanner tipLoginBanner;

    /**
     * Created in initRecyclerView; setQuotations uses it with no null check, so showStockList and
     * onQuotationsUpdated rely on initRecyclerView having run first.
     */
    private OpticalStockListAdapter adapter;

    /**
     * Builds a new adapter on every call, even when recyclerView is null, and routes a row click
     * by position to the presenter; getItem returns null for a position outside the current list,
     * so the quotation passed on can be null.
     */
    private void initRecyclerView(FragmentActivity activity) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        adapter = new OpticalStockListAdapter();
        adapter.setItemClickListener(position -> {
            Quotation q = adapter.getItem(position);
            ((OptionalStockListPresenter) presenter).openStockDetail(q);
        });
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void setQuotations(List<Quotation> stocks) {
        adapter.setQuotations(stocks);
    }

    private void initLoginBanner(){
        tipLoginBanner.setLoginClick(this);
    }

    /**
     * Pull-down only, with load-more turned off. A refresh asks the presenter to reload, then
     * closes the header after a fixed 1000 ms via postDelayed, whether or not the reload has
     * finished.
     */
    private void initRefreshLayout() {
        refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter(){
            @Override public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                super.onRefresh(twinklingRefreshLayout);
                ((OptionalStockListPresenter) presenter).refresh();
                twinklingRefreshLayout.postDelayed(new Runnable() {
                    @Override public void run() {
                        twinklingRefreshLayout.finishRefreshing();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void openStockDetail(Quotation stock) {
        LongQuotation q = new LongQuotation();
        q.code = stock.code;
        q.market = stock.market;
        q.name = stock.name;
        Intent intent = new Intent();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // 神策事件：个股名称 -> 接入位置：自选列表页
            if (!Strings.isNullOrEmpty(q.name)) {
                new SensorsEvents.SensorsEventBuilder("NativeAppClick")
                        .withPage("\u81ea\u9009\u5217\u8868\u9875")
                        .withElement("\u4e2a\u80a1\u540d\u79f0")
                        .withProperty("symbol", q.getMarketCode())
                        .track();
            }
            intent.setClass(activity, QotationDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("quotation_key", q);
            startActivity(intent);
        }
    }

    /**
     * Logs the sort click, then passes the chosen SortType on to the presenter.
     */
    @Override
    public void sortByChange(SortType changeUpType) {
        // 神策事件：涨跌幅排序 -> 接入位置：自选列表页
        new SensorsEvents.SensorsEventBuilder("NativeAppClick")
                .withPage("\u81ea\u9009\u5217\u8868\u9875")
                .withElement("\u6da8\u8dcc\u5e45\u6392\u5e8f")
                .track();
        ((OptionalStockListPresenter) presenter).changeSortType(changeUpType);
    }

    @Override
    public void showStockList(List<Quotation> quotations) {
        // A null or empty list shows the empty-state container and hides the list; setQuotations
        // is skipped in that case, so the adapter keeps its previous rows.
        if (quotations == null || quotations.size() == 0) {
            noStocksContainer.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
        } else {
            noStocksContainer.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            setQuotations(quotations);
        }
    }

    @Override
    public void onRaiseDownStateChanged(SortType changeUpType) {
        // Posts a TitleStateEvent on the default EventBus so its subscribers see the new sort
        // state, then updates this fragment's own header.
        EventBus.getDefault().post(new TitleStateEvent(changeUpType));
        opticalStockListHeadWrap.setCurrentTitleBarRaiseAndDownState(changeUpType);
    }

    @Override
    public void onQuotationsUpdated(List<Quotation> quotations) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Adapter changes must happen on the UI thread, so the update is posted there and
            // callers on any thread can use this method; if the fragment is detached, the update
            // is dropped.
            activity.runOnUiThread(() -> setQuotations(quotations));
        }
    }

    @Override
    public Presenter getPresenter() {
        // Each call builds a new presenter; nothing is cached here.
        return registerWithParent();
    }

    @Override
    protected SensorsEvents.SensorsEventBuilder buildPageEvent() {
        // 神策事件：自选列表页 -> 接入位置：自选列表页
        return super.buildPageEvent()
                .withPage("\u81ea\u9009\u5217\u8868\u9875");
    }

    public OptionalStockListPresenter registerWithParent() {
        OptionalStockListPresenter presenter = new OptionalStockListPresenter(new OptionalStockRepository(), this);
        return presenter;
    }

    /**
     * Runs right after ButterKnife.bind in onCreateView and does the view setup: header tab clicks
     * go to this fragment, then the list, the refresh layout and the login banner are set up. When
     * recyclerView is null, the adapter, refresh listener and banner click are all left unset.
     */
    protected void unregisterFromParent() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            opticalStockListHeadWrap.setTabClickListener(this);
            if (recyclerView != null) {
                initRecyclerView(activity);
                initRefreshLayout();
                initLoginBanner();
            }
        }
    }

    @Override
    public void isEffectivelyVisible() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // 神策事件：设置 -> 接入位置：自选列表页
            new SensorsEvents.SensorsEventBuilder("NativeAppClick")
                    .withPage("\u81ea\u9009\u5217\u8868\u9875")
                    .withElement("\u8bbe\u7f6e")
                    .track();
            activity.startActivity(new Intent(activity, OptionalStockSettingActivity.class));
        }
    }

    @Override
    public void updateLoginBanner() {
        // Logged-in users get INVISIBLE rather than GONE, so the banner still takes up its layout
        // space.
        if (UserManager.getInstance().isLogin()) {
            tipLoginBanner.setVisibility(View.INVISIBLE);
        } else {
            tipLoginBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view. Binding must
        // come before unregisterFromParent, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_optional_stock_list, container, false);
        ButterKnife.bind(this, view);
        unregisterFromParent();
        return view;
    }

    @OnClick(R.id.ll_add_stock)
    public void onNoDataContainerClick(View clickedView) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // 神策事件：暂无自选，点击添加 -> 接入位置：自选列表页
            new SensorsEvents.SensorsEventBuilder("NativeAppClick")
                    .withPage("\u81ea\u9009\u5217\u8868\u9875")
                    .withElement("\u6682\u65e0\u81ea\u9009\uff0c\u70b9\u51fb\u6dfb\u52a0")
                    .track();
            startActivity(SearchActivity.createIntent(activity));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLogin() {
        // Passing the child fragment manager ties whatever LoginFragment.show adds to this
        // fragment's lifecycle.
        LoginFragment.show(getChildFragmentManager());
    }
}
