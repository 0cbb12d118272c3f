/*
 * Renders a quote list as a RecyclerView with one header row followed by four collapsible rank
 * groups (up, down, amplitude, turnover), fed by a QuotePresenter built on LiveHallModel.
 * onViewCreated binds the views, builds the rows and the adapter, expands the groups and sets up
 * pull-to-refresh. The presenter then calls the on*RankLoaded callbacks, which all go through
 * bindRankItems to fill each group with at most ten RankItem rows, and onQuotation passes single
 * quotes to the adapter. UI work from these callbacks is posted to the fragment's view and happens
 * only while the fragment is added and visible. Scroll movement becomes ScrollStateEvent posts on
 * the default EventBus, and taps on ranks or stocks open the quotation detail screen and send an
 * analytics click event.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.arch.BaseRxPresenter;
import com.nortevio.mvp.framework.model.LiveHallModel;
import com.nortevio.ngt.quotation.data.AmplitudeRank;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.RankResult;
import com.nortevio.ngt.quotation.data.TurnoverRateRank;
import com.nortevio.ngt.quotation.data.UpDownRank;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.silver.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.quote.item.GroupItem;
import com.soltetec.newstar.module.quote.quote.item.HeaderItem;
import com.soltetec.newstar.module.quote.quote.item.RankItem;
import com.soltetec.newstar.module.quote.quote.adapter.QuoteAdapter;
import com.soltetec.newstar.provider.event.ScrollStateEvent;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.support.utils.QuotationHelper;
import com.soltetec.newstar.support.utils.QuotationListUtils;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.sina.ggt.skin.SkinTheme;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 沪深行情-行情列表页
 */
@NBSInstrumented
public class QuoteFragment extends NBLazyFragment
        implements QuoteView, AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener
        , QuoteAdapter.RankClickListener, QuoteAdapter.StockClickListener {

    @BindView(R.id.rc)
    RecyclerView recyclerView;
    @BindView(R.id.progress_widget)
    ProgressContent progressContent;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The four group rows made by createListItems; bindRankItems fills their sub-items, and
     * refreshRankItem finds them in listItems by identity.
     */
    private GroupItem upRankItem;
    private GroupItem downRankItem;
    private GroupItem amplitudeRankItem;
    private GroupItem turnoverRankItem;
    private Unbinder unbinder;
    private QuoteAdapter adapter;
    /**
     * Row list passed to the adapter: index 0 is the header, then the four groups in fixed order.
     */
    private ArrayList<MultiItemEntity> listItems;
    /**
     * Last state posted by handleScrollChange; onUserVisible posts it again so listeners catch up
     * when this page is shown.
     */
    private boolean scrollable;

    @Override
    public BaseRxPresenter createPresenter() {
        // onRefresh casts the presenter to QuotePresenter, which holds because this always returns
        // one.
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.soltetec.newstar.R.layout.fragment_quote, container, false);
    }

    public QuotePresenter newPresenter() {
        return new QuotePresenter(new LiveHallModel(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        progressContent.showContent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleScrollChange(dy);
            }
        });
        // createListItems has to run here, after the fragment is attached, because it reads string
        // resources through getActivity().
        adapter = new QuoteAdapter(createListItems(), this);
        adapter.setRankClickListener(this);
        adapter.setStockClickListener(this);
        recyclerView.setAdapter(adapter);
        // The groups are asked to expand before any rank data has arrived.
        adapter.expandAll();
        setupRefreshLayout();
    }

    /**
     * Turns a scroll delta into a ScrollStateEvent. The first test reduces to: the list can scroll
     * up (it is away from the top), or it can scroll down while dy is positive, and then true is
     * posted. If that fails, the list is at the top and either cannot scroll down or is moving up,
     * so the second test always holds and false is posted. Example: at the top with dy = -8,
     * canScrollUp is false and dy is negative, so false is posted; one row lower canScrollUp is
     * true, so true is posted.
     */
    private void handleScrollChange(int dy) {
        // A dy of 0 carries no direction, and recyclerView is null once the bindings are cleared,
        // so both cases post nothing.
        if (dy == 0 || recyclerView == null)
            return;
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        if ((canScrollDown && canScrollUp) || (!canScrollDown && canScrollUp) || (canScrollDown && dy > 0)) {
            //正在上下滚动可滚动
            scrollable = true;
            EventBus.getDefault().post(new ScrollStateEvent(true));
            return;
        }

        if (!canScrollDown || dy <= 0) {
            scrollable = false;
            EventBus.getDefault().post(new ScrollStateEvent(false));
        }

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        EventBus.getDefault().post(new ScrollStateEvent(scrollable));
    }

    /**
     * Only pull-down is enabled because load-more is switched off. The spinner closes after a
     * fixed 1000 ms, whether or not the presenter's refresh has delivered data by then.
     */
    private void setupRefreshLayout() {
        RefreshHeader header = new RefreshHeader(getActivity());
        refreshLayout.setHeaderView(header);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout layout) {
                super.onRefresh(layout);
                ((QuotePresenter) presenter).refresh();
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.finishRefreshing();
                    }
                }, 1000);

            }
        });
    }

    /**
     * Also assigns listItems and the four group fields, so it must run before any rank callback;
     * each call replaces them with new objects.
     */
    public ArrayList<MultiItemEntity> createListItems() {
        listItems = new ArrayList<>();
        listItems.add(new HeaderItem());
        upRankItem = new GroupItem(getActivity().getResources().getString(com.soltetec.newstar.R.string.text_up_rank));
        downRankItem = new GroupItem(getActivity().getResources().getString(com.soltetec.newstar.R.string.text_down_rank));
        amplitudeRankItem = new GroupItem(getActivity().getResources().getString(com.soltetec.newstar.R.string.text_amplitude_rank));
        turnoverRankItem = new GroupItem(getActivity().getResources().getString(com.soltetec.newstar.R.string.text_turn_over_rank));

        listItems.add(upRankItem);
        listItems.add(downRankItem);
        listItems.add(amplitudeRankItem);
        listItems.add(turnoverRankItem);
        return listItems;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the reference here is what stops onDestroy from unbinding a second time.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if it runs twice, so it is called only while still bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only records the click for the two analytics SDKs; it opens nothing.
     */
    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    @SensorsDataInstrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true for group 0 marks the click as handled, so the ExpandableListView does
        // not toggle that group; other groups expand and collapse as usual.
        boolean handled = groupPosition == 0;
        SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
        return handled;
    }

    @Override
    public void onUpRankLoaded(List<UpDownRank> upRank) {
        bindRankItems(upRank, upRankItem);
    }

    @Override
    public void onDownRankLoaded(List<UpDownRank> downRank) {
        bindRankItems(downRank, downRankItem);
    }

    @Override
    public void onAmplitudeRankLoaded(List<AmplitudeRank> amplitudeRank) {
        bindRankItems(amplitudeRank, amplitudeRankItem);
    }

    @Override
    public void onTurnoverRankLoaded(List<TurnoverRateRank> turnoverRank) {
        bindRankItems(turnoverRank, turnoverRankItem);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onQuotation(Quotation quote) {
        // Quotes that arrive while the page is hidden or detached are dropped; otherwise View.post
        // runs the adapter update on the UI thread.
        if (getView() != null && isAdded() && isVisible()) {
            getView().post(() -> adapter.addQuotation(quote));
        }
    }


    /**
     * Copies up to ten results into the group's RankItem rows and reuses existing rows in place so
     * only their data changes. Example: 15 results are cut to 10; if 10 rows already exist, each
     * row's rankResult is replaced and only row 9 gets isLast true. ensureSubItems runs before the
     * title check, so every group gets its list, but refresh is true only on the up-rank group's
     * first load, and that makes refreshRankItem expand the group instead of just redrawing rows.
     */
    private void bindRankItems(List<? extends RankResult> rankResults, GroupItem rankItem) {
        if (rankResults != null && rankResults.size() > 10) {
            rankResults = rankResults.subList(0, 10);
        }
        boolean refresh = ensureSubItems(rankItem) && rankItem.title.equals(getResources().getString(com.soltetec.newstar.R.string.text_up_rank));
        List<RankItem> subItems = rankItem.getSubItems();
        for (int i = 0; i < rankResults.size(); i++) {
            if (rankItem.getSubItems().size() <= i) {
                subItems.add(new RankItem(rankItem.title, rankResults.get(i)));
            } else {
                //复用已有列表项，只更新数据
                subItems.get(i).rankResult = rankResults.get(i);
            }
            //标记最后一个列表项
            subItems.get(i).isLast = i == rankResults.size() - 1;
        }

        refreshRankItem(refresh, rankItem);
    }

    /**
     * Returns true only when it had to create the list, which means the group's first load.
     */
    private boolean ensureSubItems(GroupItem rankItem) {
        if (rankItem.getSubItems() == null) {
            rankItem.setSubItems(new ArrayList<>());
            return true;
        }
        return false;
    }

    /**
     * A collapsed group is skipped unless a first-load expand is due, since its rows are not on
     * screen. For an expanded group, the ten positions after the group's index are redrawn; for
     * example, a group at index 2 redraws positions 3 to 12. That index is read before posting,
     * while the expand branch looks the group up again inside the runnable.
     */
    private void refreshRankItem(final boolean refresh, GroupItem rankItem) {
        if (!refresh && !rankItem.isExpanded()) {
            return;
        }
        final int indexOfRankItem = listItems.indexOf(rankItem);
        if (getView() != null && isAdded() && isVisible()) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (refresh) {
                        adapter.expand(listItems.indexOf(rankItem), true);
                    } else {
                        adapter.notifyItemRangeChanged(indexOfRankItem + 1, 10);
                    }
                }
            });
        }

    }

    @Override
    public void onRankClick(RankResult rankResult) {
        // Navigation and the tracked symbol both come from this one converted Quotation.
        Quotation quotation = QuotationListUtils.toQuotation(rankResult);
        getActivity().startActivity(QuotationDetailActivity.buildIntent(getActivity(), QuotationHelper.toDetailData(quotation)));
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("\u884c\u60c5\u5217\u8868\u9875")
                .withElementContent("\u4e2a\u80a1\u540d\u79f0")
                .withParam("symbol", quotation.getMarketCode())
                .track();
    }

    @Override
    public void onStockClick(String code) {
        Quotation quotation = new Quotation();
        // The string is split by position: the first two characters become the market and the rest
        // the code, so "ab1234" gives "ab" and "1234". A string shorter than two characters throws
        // StringIndexOutOfBoundsException.
        quotation.market = code.substring(0, 2);
        quotation.code = code.substring(2, code.length());
        getActivity().startActivity(QuotationDetailActivity.buildIntent(getActivity(), QuotationHelper.toDetailData(quotation)));
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("\u884c\u60c5\u5217\u8868\u9875")
                .withElementContent("\u516d\u8868\u76d8")
                .withParam("symbol", quotation.getMarketCode())
                .track();
    }

    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return super.buildTrackViewScreen().withTitle("\u884c\u60c5\u5217\u8868\u9875");
    }

    @Override
    public void onThemeUpdate(SkinTheme skinTheme) {
        super.onThemeUpdate(skinTheme);
        // Redraws every row so bound views pick up the new theme; skipped until the adapter
        // exists.
        if(isThemeResourceEnable() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
