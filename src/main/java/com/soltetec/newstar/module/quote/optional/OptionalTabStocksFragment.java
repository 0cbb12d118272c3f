/*
 * Shows the user's self-selected stocks for one market category, held in dataType, which comes
 * from saved state or the fragment arguments. The presenter loads the list and calls back into
 * onOptionalListLoaded or onOptionalDataUpdated; both push rows into the adapter through a diff
 * keyed on market code. Live quote and average-chart updates then refresh single rows by payload,
 * but only while the list is not scrolling. An empty list shows either the recommendation child
 * fragment (all and HS tabs) or the add-stock view. A long press opens a popup to pin, delete or
 * regroup a stock, and header sort clicks go to the presenter.
 */
package com.soltetec.newstar.module.quote.optional;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.lorneza.data.Stock;
import com.google.common.base.Strings;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.module.main.MainActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.optional.adapter.OptionalListAdapter;
import com.soltetec.newstar.module.quote.optional.group.OptionalSelectorGroupDialog;
import com.soltetec.newstar.module.quote.optional.welmeVan.WelmeVanRecommendFragment;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.soltetec.newstar.module.quote.optional.view.OptionalHeadWrap;
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead;
import com.soltetec.newstar.module.quote.quote.data.OptionalListModel;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.select.imports.ImportsQuoteActivity;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import common.BooleanHolder;
import app.quote.avgchart.AvgChartManager;
import chart3.ChartSelection;
import app.optional2.OptionalStockGroupManager;
import kotlin.Unit;
import app.news2.StockEvent;
import app.data.TabSwitchEvent;
import app.optional.OptionalGroupViewModel2;
import app.optional.OptionalStockHelper;
import app.optional.OptionalTabStocksPresenter;
import app.optional.OptionalTopComparator;
import app.optional.OptionalTracker;
import app.optional.StockListRepository;
import app.optional.SwitchState;
import quote.optional.OptionalItemPopWindow;
import app.quote.StockNavigator;
import callback.LabelSortListener;
import app.util2.StockUtils;
import app.util.CollectionUtils;
import app.util.DrawableFactory;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionalTabStocksFragment extends NBLazyFragment<OptionalTabStocksPresenter> implements LabelSortListener {

    @BindView(R.id.cl_add_stock)
    ConstraintLayout noStocksContainer;//空框架
    /**
     * Shown when the list has rows; showNoStocksView and showDataContainer always toggle it
     * opposite to noStocksContainer.
     */
    @BindView(R.id.cl_data_container)
    ConstraintLayout dataContainer;
    @BindView(R.id.rv_optional_stock_list)
    RecyclerView recyclerView;
    /**
     * Holds the sortable label heads; its horizontal scroll view is bound to the adapter in
     * setupRecyclerView.
     */
    @BindView(R.id.oshw)
    OptionalHeadWrap opticalStockListHeadWrap;

    /**
     * Created in setupRecyclerView during onViewCreated; most methods below use it without a null
     * check, so they expect the view to have been set up first.
     */
    OptionalListAdapter adapter;
    private LinearLayoutManager layoutManager;
    //分类的请求字段参数
    private String dataType;
    /**
     * Set from SwitchState on the ALL tab only; while true, the next onUserVisible hides
     * recommendations, shows the data container and clears it.
     */
    private boolean pendingNoStocksUpdate = false;
    /**
     * Set by a login-status event and consumed by the next onOptionalListLoaded, which scrolls to
     * the first row once.
     */
    private boolean needScrollToTop = false;
    /**
     * Created lazily in updateEmptyState and reused afterwards, being shown or hidden rather than
     * rebuilt when it is already added.
     */
    private WelmeVanRecommendFragment welmeVanFragment;
    /**
     * Activity-scoped model obtained lazily by both onUserVisible and initData, whichever runs
     * first.
     */
    private OptionalGroupViewModel2 optionalViewModel;

    /**
     * The key written here is the fallback that restoreDataType reads when saved state has no
     * value.
     */
    public static OptionalTabStocksFragment newInstance(String dataType) {
        OptionalTabStocksFragment instance = new OptionalTabStocksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("optional_stock_data_type", dataType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public OptionalTabStocksPresenter createPresenter() {
        // The presenter gets a fresh repository and this fragment as its view, and calls the
        // public onXxx methods below with results.
        return new OptionalTabStocksPresenter(new StockListRepository(), this);
    }

    /**
     * Runs each time the tab becomes visible. If this group was expanded, it carries the active
     * sort over to a fresh label list. It finds the first sortable header label not in default
     * order and copies its sort type onto the label with the same text. It then installs the
     * labels, collapses the group and resets the adapter. Otherwise it only fills the header when
     * it has no labels.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Applied first so a SwitchState received while hidden takes effect before the list
        // refreshes.
        applyPendingNoStocksUpdate();
        boolean needToCollapseGroup = false;
        if (optionalViewModel == null) {
            optionalViewModel = OptionalGroupViewModel2.obtain(requireActivity());
        }
        if (optionalViewModel.isGroupExpanded(dataType)) {
            List<OptionLabelHead> optionalLabelHeadList = opticalStockListHeadWrap.getOptionalLabelHeadList();
            OptionLabelHead selectedLabelHead = null;
            for (OptionLabelHead labelHead : optionalLabelHeadList) {
                if (labelHead.isNeedSort() && !labelHead.isSortTypeDefault()) {
                    selectedLabelHead = labelHead;
                    break;
                }
            }
            List<OptionLabelHead> optionLabels = OptionalStockHelper.getOptionLabels();
            if (selectedLabelHead != null) {
                for (OptionLabelHead labelHead : optionLabels) {
                    if (labelHead.isNeedSort()) {
                        if (selectedLabelHead.getLabel().equals(labelHead.getLabel())) {
                            labelHead.setSortType(selectedLabelHead.getSortType());
                            break;
                        }
                    }
                }
            }
            opticalStockListHeadWrap.setOptionalHeadLabels(optionLabels);
            optionalViewModel.collapseGroup(dataType);
            needToCollapseGroup = true;
            // Detaching and reattaching the same adapter makes RecyclerView drop its existing row
            // views and bind every row again with the new header labels.
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(adapter);
        } else {
            if (opticalStockListHeadWrap.getOptionalLabelHeadList().isEmpty()) {
                opticalStockListHeadWrap.setOptionalHeadLabels(OptionalStockHelper.getOptionLabels());
            }
        }
        // The flag tells the adapter whether a collapse just happened.
        adapter.refreshData(needToCollapseGroup);
    }

    /**
     * Scroll position is saved only when there are rows and the header is bound; every
     * average-chart subscription is dropped while hidden.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (!adapter.getData().isEmpty() && opticalStockListHeadWrap != null) {
            opticalStockListHeadWrap.saveScrollPosition();
        }
        AvgChartManager.INSTANCE.unsubscribeAll();
    }

    public void onPlaceholder() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because the loading observer registered there can
        // call updateEmptyState, which reads the adapter created in initView.
        initView();
        initData();
        // Registered after the views and data are set up, so events that arrive can use the
        // adapter. The pager re-creates the view of a kept fragment (a group change resets it), so
        // it is registered once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_optional_stocks, container, false);
        ButterKnife.bind(this, rootView);
        restoreDataType(savedInstanceState);
        return rootView;
    }

    /**
     * Returns without creating the adapter if the fragment has no activity or the list view was
     * not bound.
     */
    private void initView() {
        FragmentActivity activity = getActivity();
        if (activity == null || recyclerView == null) {
            return;
        }
        opticalStockListHeadWrap.setTabClickListener(this);
        setupRecyclerView(activity);
    }

    /**
     * Tells the presenter which category to load, and resets the shared refresh flag to false so
     * onOptionalListLoaded has a value to read. Only the all and HS tabs observe the loading
     * state, which drives onHasDataChanged.
     */
    private void initData() {
        if (optionalViewModel == null) {
            optionalViewModel = OptionalGroupViewModel2.obtain(requireActivity());
        }
        presenter.setKeyword(dataType);
        optionalViewModel.getRefreshLiveData().setValue(false);
        if (isAllOrHushenTab()) {
            optionalViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onHasDataChanged);
        }
    }

    /**
     * Empty-view add button. The "黄金" category switches to child tab 3 of the optional main tab
     * over EventBus, and every other category opens search after the checkAndRun gate. The click
     * is tracked with status 0, against 1 for the footer button.
     */
    @OnClick(R.id.tv_no_stock_tip)
    public void onNoDataContainerClick(View view) {
        if ("黄金".equals(dataType)) {
            HashMap<String, String> origin = new HashMap<>();
            origin.put("selected_child_tab", "3");
            EventBus.getDefault().post(new TabSwitchEvent(MainActivity.OPTIONAL_TAB_INDEX, origin));
        } else {
            OptionalStockHelper.checkAndRun(this, this::openSearchPageFromEmpty);
        }

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_optional_addbutton")
                .withParam("status", 0)
                .withParam("title", StockUtils.toMarketKey(dataType))
                .track();
    }

    /**
     * Footer version of the add button; same branching as onNoDataContainerClick, tracked with
     * status 1.
     */
    private void onAddStockClick(View view) {
        if ("黄金".equals(dataType)) {
            HashMap<String, String> origin = new HashMap<>();
            origin.put("selected_child_tab", "3");
            EventBus.getDefault().post(new TabSwitchEvent(MainActivity.OPTIONAL_TAB_INDEX, origin));
        } else {
            OptionalStockHelper.checkAndRun(this, this::openSearchPage);
        }

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_optional_addbutton")
                .withParam("status", 1)
                .withParam("title", StockUtils.toMarketKey(dataType))
                .track();
    }

    /**
     * Saved state takes precedence; the argument value is used when the saved value is null or
     * empty.
     */
    private void restoreDataType(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dataType = savedInstanceState.getString("optional_stock_data_type");
        }
        if (Strings.isNullOrEmpty(dataType)) {
            dataType = getArguments().getString("optional_stock_data_type");
        }
    }

    /**
     * Releases the shared chart selection and unregisters from EventBus, pairing with the one-time
     * registration in onViewCreated.
     */
    @Override
    public void onDestroy() {
        ChartSelection.getInstance().release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Presenter callback after a load. A pending scroll-to-top is consumed first. Example for an
     * empty result: on the all tab with the refresh flag false, updateEmptyState(true) shows
     * recommendations; with it true, the add-stock view shows. Other tabs always get the add-stock
     * view.
     */
    public void onOptionalListLoaded(List<OptionalListModel> data) {
        if (needScrollToTop && recyclerView != null) {
            recyclerView.scrollToPosition(0);
            needScrollToTop = false;
        }
        if (CollectionUtils.isEmpty(data)) {
            //自选股加载成功 并自选股数据为空
            adapter.setNewData(null);
            if (isAllOrHushenTab()) {
                Boolean hasNoOptionStock = optionalViewModel.getRefreshLiveData().getValue();
                updateEmptyState(!hasNoOptionStock);
            } else {
                updateEmptyState(false);
            }
        } else {
            //自选股加载成功 并自选股数据不为空
            hideHotStocks();
            noStocksContainer.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);

            updateAdapterData(data);
        }
    }

    //显示热门推荐，或显示空自选视图
    private void updateEmptyState(boolean isVisible) {
        if (isVisible) {
            // A true argument does nothing on tabs other than all and HS, or when rows are
            // present.
            if (isAllOrHushenTab() && (adapter == null || adapter.getData().isEmpty())) {
                View view = getView();
                if (view != null) {
                    view.findViewById(R.id.fl_hot_stocks).setVisibility(View.VISIBLE);
                }
                if (welmeVanFragment == null) {
                    welmeVanFragment = new WelmeVanRecommendFragment();
                }
                FragmentTransaction transaction;
                // An already added but hidden fragment is just shown again; otherwise it is placed
                // into fl_hot_stocks under its class-name tag.
                if (welmeVanFragment.isAdded() && welmeVanFragment.isHidden()) {
                    transaction = getChildFragmentManager().beginTransaction().show(welmeVanFragment);
                } else {
                    transaction = getChildFragmentManager().beginTransaction().replace(R.id.fl_hot_stocks, welmeVanFragment, WelmeVanRecommendFragment.class.getName());
                }
                transaction.commit();
                // Called after the commit so the child fragment's source matches this tab.
                selectWelmeVanTab();
            }
        } else {
            hideHotStocks();
            showNoStocksView();
        }
    }


    /**
     * The child fragment is hidden only when this fragment has an activity and the child is
     * currently visible; the frame is hidden whenever a view exists.
     */
    private void hideHotStocks() {
        if (getActivity() != null && welmeVanFragment != null && !welmeVanFragment.isHidden()) {
            getChildFragmentManager().beginTransaction().hide(welmeVanFragment).commit();
        }
        if (getView() != null) {
            getView().findViewById(R.id.fl_hot_stocks).setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons get drawables with a 22 radius and the import click is rewired each time the
     * view is shown; the container toggle runs even without a view.
     */
    private void showNoStocksView() {
        if (getContext() != null && getView() != null) {
            TextView tvAddStock = getView().findViewById(R.id.tv_add_stock);
            tvAddStock.setBackground(DrawableFactory.createBrandDrawable(getContext(), 22.0F));

            TextView tvImportStocks = getView().findViewById(R.id.tv_imports_stocks);
            tvImportStocks.setBackground(DrawableFactory.createStrokedDrawable(getContext(), 22.0F));
            tvImportStocks.setOnClickListener(this::onImportStocksFromEmptyClick);
        }

        noStocksContainer.setVisibility(View.VISIBLE);
        dataContainer.setVisibility(View.GONE);
    }

    /**
     * Mirrors the loading value into the shared refresh flag. Example: true stores true and calls
     * updateEmptyState(false), which hides recommendations and shows the add-stock view.
     */
    private void onHasDataChanged(Boolean aBoolean) {
        optionalViewModel.getRefreshLiveData().setValue(aBoolean);
        updateEmptyState(!aBoolean);
    }

    private void showDataContainer() {
        noStocksContainer.setVisibility(View.GONE);
        dataContainer.setVisibility(View.VISIBLE);
    }

    private void applyPendingNoStocksUpdate() {
        if (pendingNoStocksUpdate) {
            hideHotStocks();
            showDataContainer();
            pendingNoStocksUpdate = false;
        }
    }

    private void setupRecyclerView(FragmentActivity activity) {
        if (recyclerView == null) {
            return;
        }
        // Change animations are disabled so the frequent payload refreshes below redraw rows in
        // place.
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle sets the quote flag to false, which is the state in which
                // onStockQuoteUpdated and onAvgChartUpdated notify rows; while scrolling, row
                // refreshes are skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    OptionalStockHelper.setQuoteEnabled(false);
                } else {
                    OptionalStockHelper.setQuoteEnabled(true);
                }
            }
        });
        // Row clicks reach openStockDetail through onStockClick.
        adapter = new OptionalListAdapter(requireContext(), this, this::onStockClick);
        adapter.bindScrollView(opticalStockListHeadWrap.getHorizontalScrollView(), null);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemChildLongClickListener(this::onItemChildLongClick);
        addAddStockFooter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The footer-count guard keeps a second call from adding a duplicate footer.
     */
    private void addAddStockFooter() {
        if (adapter.getFooterLayoutCount() > 0) {
            return;
        }
        View footView = LayoutInflater.from(requireContext()).inflate(R.layout.op_item_foot_view, null, false);

        TextView addOptionalBtn = footView.findViewById(R.id.tv_footer_add_optional);
        addOptionalBtn.setText("添加自选");
        addOptionalBtn.setOnClickListener(this::onAddStockClick);
        TextView importBtn = footView.findViewById(R.id.tv_imports_stock);
        importBtn.setOnClickListener(this::onImportStocksClick);
        adapter.addFooterView(footView);
    }

    private void onImportStocksClick(View view) {
        openImportQuote();
    }

    private void onImportStocksFromEmptyClick(View view) {
        openImportQuote();
    }

    /**
     * Opens the import screen for this category's market key and tracks the click with the same
     * title; does nothing when detached.
     */
    private void openImportQuote() {
        if (getContext() != null) {
            String title = StockUtils.toMarketKey(dataType);
            ImportsQuoteActivity.start(getContext(), title);
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_aishitu_import")
                    .withParam("title", title)
                    .track();
        }
    }

    /**
     * Both container ids open the detail page; other child views are ignored.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_container:
            case com.hyphenate.im.R.id.ll_container:
                openStockDetail(position);
                break;
            default:
                break;
        }
    }

    /**
     * Returns early for an out-of-range position, a row without a stock or a missing activity.
     * US-style and HK index stocks are converted before being passed; other stocks pass as they
     * are. The detail screen also receives every row as a parcelable list. The tapped stock's
     * average-chart subscription is dropped before navigating through the checkAndRun gate.
     */
    private void openStockDetail(int position) {
        if (position >= adapter.getData().size()) {
            return;
        }
        Stock stock = adapter.getData().get(position).getStock();

        if (stock == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<OptionalListModel> data = adapter.getData();
        if (position >= data.size()) {
            return;
        }
        Parcelable parcelable;
        if (StockUtils.isIndexStock(stock)) {
            parcelable = StockUtils.toUsIndex(stock);
        } else if (StockUtils.isHkIndexCode(stock.getMarketCode())) {
            parcelable = StockUtils.toHkIndex(stock);
        } else {
            parcelable = data.get(position).getStock();
        }
        ArrayList<Stock> tempArray = StockNavigator.optionalModelsToStocks(data);
        ArrayList<Parcelable> arrayList = StockNavigator.toCodeParcelables(tempArray);
        AvgChartManager.INSTANCE.unsubscribe(stock);
        OptionalStockHelper.checkAndRun(this, () -> openQuotationDetail(parcelable, arrayList));
    }

    /**
     * Always returns true, so the long press is consumed; the popup anchors on the row's
     * cl_container view found by position.
     */
    private boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_container:
            case com.hyphenate.im.R.id.ll_container:
            case R.id.tv_stock_name:
                View relatedView = adapter.getViewByPosition(recyclerView, position, R.id.cl_container);
                showItemPopup(position, relatedView);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The list, position and stock are captured when the popup opens, and every listener callback
     * acts on those captured values. The pin option starts from the stock's current isTop.
     */
    private void showItemPopup(int position, View anchorView) {
        List<OptionalListModel> optionalList = adapter.getData();
        OptionalListModel optionalListModel = optionalList.get(position);
        Stock currentStock = optionalList.get(position).getStock();
        OptionalItemPopWindow popWindow = new OptionalItemPopWindow(requireContext(), currentStock.isTop, this);

        popWindow.setBackgroundDrawable(new BitmapDrawable());

        popWindow.setListener(new OptionalItemPopWindow.Listener() {
            @Override
            public void onTopToggle(boolean isTop) {
                toggleStockTop(optionalList, position);
                OptionalTracker.trackTopLongPress();
                popWindow.dismiss();
            }

            @Override
            public void onDelete() {
                popWindow.dismiss();
                deleteStock(optionalListModel, optionalList);
                OptionalTracker.trackDeleteLongPress();
            }

            @Override
            public void onModify() {
                popWindow.dismiss();
                List<Stock> stockList = new ArrayList<>(1);
                stockList.add(currentStock);
                OptionalTracker.trackEditLongPress();
                OptionalSelectorGroupDialog.show(requireContext(), false, stockList, () -> {
                    // A reload is requested only when dataType is not one of OptionalManager's
                    // group names.
                    if (!OptionalManager.groupNames.contains(dataType)) {
                        presenter.loadOptionalStocks();
                    }
                    return null;
                });
            }
        });
        // The row stays pressed while the popup is open and is reset on dismiss.
        popWindow.showAtParent(anchorView);
        anchorView.setPressed(true);
        popWindow.setOnDismissListener(() -> resetViewPressed(anchorView));
    }

    /**
     * 置顶操作
     */
    private void toggleStockTop(List<OptionalListModel> data, int position) {
        OptionalListModel optionalListModel = data.get(position);
        Stock stock = optionalListModel.getStock();
        stock.isTop = !stock.isTop;
        if (stock.isTop) {
            data.remove(position);
            data.add(0, optionalListModel);
        } else {
            Collections.sort(data, new OptionalTopComparator());
        }
        // The presenter gets the old position; the whole range is then redrawn and the new pin
        // state is saved through the group manager.
        presenter.updateItemPosition(optionalListModel, position);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        OptionalStockGroupManager.setStockTopOrBottom(getViewLifecycleOwner(), stock, dataType);
    }


    /**
     * 取消按下状态，已选中的视图保持选中
     */
    static void resetViewPressed(View pressedView) {
        pressedView.setPressed(false);
        if (pressedView.isSelected()) {
            pressedView.setSelected(true);
        }
    }

    /**
     * 删除自选股
     */
    private void deleteStock(OptionalListModel stock, List<OptionalListModel> data) {
        try {
            ArrayList<OptionalListModel> tmpList = new ArrayList<>(data);
            tmpList.remove(stock);
            updateAdapterData(tmpList);
            if (OptionalManager.isCodeInGroups(stock.getStock().getMarketCode().toLowerCase())) {
                OptionalStockGroupManager.deleteStock(getViewLifecycleOwner(), stock.getStock(), dataType);
                ToastUtil.showToast("删除成功");
            }
            if (adapter.getData().isEmpty()) {
                if (isAllOrHushenTab()) {
                    updateEmptyState(true);
                } else {
                    showNoStocksView();
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast("删除失败，请重试！");
        }
    }

    /**
     * Rows are matched by market code and redrawn when the percent change, latest price, price
     * change or pin state differs; for example, a new price for the same code updates that row in
     * place.
     */
    private void updateAdapterData(List<OptionalListModel> dataList) {
        adapter.setNewDiffData(new BaseQuickDiffCallback<OptionalListModel>(dataList) {
            @Override
            protected boolean areContentsTheSame(OptionalListModel o, OptionalListModel n) {
                return o.getUpDownPercent().equals(n.getUpDownPercent())
                        && o.getLeastPrice().equals(n.getLeastPrice())
                        && o.getUpDownPrice().equals(n.getUpDownPrice())
                        && o.getStock().isTop == n.getStock().isTop;
            }

            @Override
            protected boolean areItemsTheSame(OptionalListModel o, OptionalListModel n) {
                return o.getStock().getMarketCode().equals(n.getStock().getMarketCode());
            }
        });

    }

    /**
     * Only the ALL tab reacts. An enabled event is applied at once, and the flag stays set so the
     * next onUserVisible applies it again before clearing it; a disabled event only clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOptionalCountEvent(SwitchState event) {
        if (TextUtils.equals(dataType, OptionalManager.MarketType.ALL.label)) {
            pendingNoStocksUpdate = event.getEnabled();
            if (pendingNoStocksUpdate) {
                hideHotStocks();
                showDataContainer();
            }
        }
    }

    /**
     * True only for the HS and ALL labels.
     */
    private Boolean isAllOrHushenTab() {
        return OptionalManager.MarketType.HS.label.equals(dataType) || OptionalManager.MarketType.ALL.label.equals(dataType);
    }


    /**
     * 选中热门股票标签
     */
    private void selectWelmeVanTab() {
        // Tabs other than all and HS leave the source unchanged.
        if (welmeVanFragment != null) {
            if (OptionalManager.MarketType.ALL.label.equals(dataType)) {
                welmeVanFragment.setSource("all");
            } else if (OptionalManager.MarketType.HS.label.equals(dataType)) {
                welmeVanFragment.setSource("hushen");
            }
        }
    }

    /**
     * Adapter row-click callback; the stock argument is ignored and the index is used.
     */
    private Unit onStockClick(Stock stock, Integer index) {
        openStockDetail(index);
        return null;
    }

    private Unit openSearchPage() {
        if (getActivity() != null) {
            Intent intent = SearchActivity.createCommonIntent(getActivity(), "optional");
            startActivity(intent);
        }
        return null;
    }

    /**
     * 自选股数据发生改变
     */
    public void onOptionalDataUpdated(List<OptionalListModel> data) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> updateListAndScrollToTop(data)
        );
    }

    private void updateListAndScrollToTop(List<OptionalListModel> data) {
        updateAdapterData(data);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Stops at the first row matching the event and sends a "payload_item" partial refresh only
     * while the list is idle.
     */
    public void onStockQuoteUpdated(StockEvent event) {
        List<OptionalListModel> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int index = 0; index < data.size(); index++) {
            if (StockUtils.isSameValidItem(event, data.get(index).getStock())) {
                if (!OptionalStockHelper.isQuoteEnabled()) {
                    adapter.notifyItemChanged(index, "payload_item");
                }
                return;
            }
        }
    }

    /**
     * Matches market codes case-insensitively and sends a "payload_avg_chart" partial refresh for
     * the first match, again only while the list is idle.
     */
    public void onAvgChartUpdated(Stock avgChart) {
        List<OptionalListModel> data = adapter.getData();
        if (data.isEmpty()) {
            return;
        }
        for (int index = 0; index < data.size(); index++) {
            OptionalListModel update = data.get(index);
            if (avgChart.getMarketCode().equalsIgnoreCase(update.getStock().getMarketCode())) {
                if (!OptionalStockHelper.isQuoteEnabled()) {
                    adapter.notifyItemChanged(index, "payload_avg_chart");
                }
                return;
            }
        }
    }

    /**
     * 自选分组刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(BooleanHolder event) {
        // The flag is set even when no reload happens, so the next completed load still scrolls to
        // the top.
        needScrollToTop = true;
        if (!TextUtils.isEmpty(dataType)) {
            presenter.loadOptionalStocks();
        }
    }

    /**
     * Does nothing when detached; the "optional_list" tag is passed to the detail screen with the
     * list.
     */
    private Unit openQuotationDetail(Parcelable stock, ArrayList<Parcelable> stocks) {
        if (getActivity() != null) {
            Intent intent = QuotationDetailActivity.buildIntentWithList(getActivity(), stock, stocks, "optional_list");
            getActivity().startActivity(intent);
        }
        return null;
    }

    /**
     * Same search intent as openSearchPage; used by the empty-view button.
     */
    private Unit openSearchPageFromEmpty() {
        if (getActivity() != null) {
            Intent intent = SearchActivity.createCommonIntent(getActivity(), "optional");
            startActivity(intent);
        }
        return null;
    }

    /**
     * Called by the header, which got this fragment as its tab listener in initView; the field
     * name and order type go to the presenter when it exists.
     */
    @Override
    public void onSortChanged(String sortFiledName, String type) {
        if (presenter != null) {
            presenter.setFilterAndSort(sortFiledName, type);
        }
    }
}
