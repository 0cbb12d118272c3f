/*
 * Shows a stock's liability data in a date-title list and a content list scrolled in step, under a
 * five-tab period selector. The quotation from the arguments is read in onViewCreated, and an
 * initial request is sent to DebtDetailPresenter. Each tab selection sets the adapter's title
 * mode, records a period string on the presenter with setPeriod, and then calls requestData, so
 * setPeriod must come first. Results arrive in showDebtData, which fills both adapters and derives
 * the date titles from the rows, while the title-bar action toggles year-on-year expansion on
 * every tab but the newest.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.debt;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.arch.BaseRxPresenter;
import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.quotation.data.Quotation;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.quote.detail.finance.detail.BaseDetailFragment;
import com.soltetec.newstar.module.quote.detail.finance.detail.DateTitleAdapter;
import app.presenter.BasePresenter;
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Probal;

import java.util.ArrayList;
import java.util.List;

/**
 * 负债详情
 *
 */
public class DebtDetailFragment extends BaseDetailFragment implements TabLayout.OnTabSelectedListener, DebtDetailView {

    @BindView(R.id.date_list)
    RecyclerView debtTitleList;
    @BindView(R.id.content_list)
    RecyclerView contentList;
    @BindView(com.nortevio.silver.R.id.tab_layout)
    FixedIndicatorTabLayout fixedIndicatorTabLayout;
    @BindView(com.nortevio.silver.R.id.pc)
    ProgressContent progressContent;
    @BindView(R.id.tv_stock)
    TextView stock;
    @BindView(com.lorneza.trade.R.id.title_bar)
    TitleBar titleBar;
    private Unbinder unbinder;

    private DateTitleAdapter dateAdapter;
    private Quotation quotation;

    private DebtDetailAdapter debtAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_debt_detail;
    }

    @Override
    public BaseRxPresenter createPresenter() {
        return newPresenter();
    }

    public static DebtDetailFragment newInstance(Quotation quotation) {
        DebtDetailFragment debtDetailFragment = new DebtDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_quotation_data", quotation);
        debtDetailFragment.setArguments(bundle);
        return debtDetailFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Must run before the stock text is set below, because that line dereferences the
        // quotation it loads.
        loadQuotation();
        initTitleAction();
        syncScroll(debtTitleList, contentList);
        stock.setText(quotation.name + " " + quotation.code);
        // The fragment itself is the tab listener; see onTabSelected.
        fixedIndicatorTabLayout.addTabSelectedListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Created after the initial request has been sent; showDebtData checks both adapters for
        // null before using them.
        debtAdapter = new DebtDetailAdapter(this);
        contentList.setLayoutManager(linearLayoutManager);
        contentList.setAdapter(debtAdapter);

        LinearLayoutManager linearLayoutManagerWithDate = new LinearLayoutManager(getActivity());
        linearLayoutManagerWithDate.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateAdapter = new DateTitleAdapter();
        debtTitleList.setLayoutManager(linearLayoutManagerWithDate);
        debtTitleList.setAdapter(dateAdapter);

    }

    public BasePresenter newPresenter() {
        // Builds the presenter with a fresh model. The fragment casts presenter to
        // DebtDetailPresenter wherever it calls it.
        return new DebtDetailPresenter(new DebtDetailModel(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DebtDetailPresenter) presenter).release();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        progressContent.showEmpty();
    }

    @Override
    public void showContent() {
        progressContent.showProgress();
    }

    @Override
    public void showDebtData(ArrayList<Probal.Data> data) {
        if (debtAdapter != null) {
            debtAdapter.setData(data);
        }
        if (dateAdapter != null) {
            // Derives one title per row, in row order, so each content item has the title at the
            // same position in the date list.
            List<String> titles = extractTitles(data);
            dateAdapter.setTitles(titles);
        }
        // Switches to the content view only after both adapters have been given their data.
        progressContent.showContent();
    }

    /**
     * Builds the list by calling getTransformTitle on each entry, in order. An empty list gives an
     * empty title list; a null list throws.
     */
    private ArrayList<String> extractTitles(List<Probal.Data> listData) {
        ArrayList<String> list = new ArrayList<>();
        for (Probal.Data data : listData) {
            list.add(data.getTransformTitle());
        }
        return list;
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        // 先滚动到最顶部
        debtTitleList.smoothScrollToPosition(0);
        // Both lists return to the start before the new period loads, keeping titles and content
        // aligned.
        contentList.smoothScrollToPosition(0);
        // Updated before loading because the label depends only on the selected tab and the
        // adapter's expansion state. Selecting tab 0, for example, clears the label.
        updateTitleBarText();

        // 加载数据
        int position = tab.getPosition();
        // Positions 0 to 4 choose the newest, year, middle, first-quarter and third-quarter loads;
        // any other position loads nothing.
        if (position == 0) {
            loadNewestData();
        } else if (position == 1) {
            loadYearData();
        } else if (position == 2) {
            loadMiddleData();
        } else if (position == 3) {
            loadFirstQuarterData();
        } else if (position == 4) {
            loadThirdQuarterData();
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void loadQuotation() {
        // The request that follows uses whatever period the presenter already holds, since no
        // setPeriod call comes before it.
        quotation = getArguments().getParcelable("key_quotation_data");

        // 查看数据
        ((DebtDetailPresenter) presenter).requestData(quotation.getMarketCode());
    }

    /**
     * 标题栏选择
     */
    private void initTitleAction() {
        titleBar.setRightTextAction(new ComparisonToggleListener(this));
    }

    /**
     * 切换同比
     */
    final void toggleComparison(View view) {
        // The newest tab (position 0) has no comparison, so taps there are ignored and
        // updateTitleBarText leaves its label empty.
        if (fixedIndicatorTabLayout.getSelectedTabPosition() == 0) {
            return;
        }
        // 没有数据，不操作
        if (debtAdapter == null) {
            return;
        }
        // Inverts the expansion state, so expanded becomes collapsed and collapsed becomes
        // expanded, then refreshes the label to match.
        if (debtAdapter.isExpanded()) {
            debtAdapter.setExpanded(false);
        } else {
            debtAdapter.setExpanded(true);
        }
        updateTitleBarText();
    }

    private void loadNewestData() {
        // Only the newest period turns title mode off; each other load method turns it on before
        // setting its period string.
        debtAdapter.setTitleMode(false);
        ((DebtDetailPresenter) this.presenter).setPeriod("newest");
        ((DebtDetailPresenter) this.presenter).requestData(quotation.getMarketCode());
    }

    private void loadYearData() {
        // The presenter reads the period string on the next requestData, so setPeriod has to come
        // before requestData.
        debtAdapter.setTitleMode(true);
        ((DebtDetailPresenter) this.presenter).setPeriod("year");
        ((DebtDetailPresenter) this.presenter).requestData(quotation.getMarketCode());
    }

    private void loadMiddleData() {
        debtAdapter.setTitleMode(true);
        ((DebtDetailPresenter) this.presenter).setPeriod("middle");
        ((DebtDetailPresenter) this.presenter).requestData(quotation.getMarketCode());
    }

    private void loadFirstQuarterData() {
        debtAdapter.setTitleMode(true);
        ((DebtDetailPresenter) this.presenter).setPeriod("first_quarter");
        ((DebtDetailPresenter) this.presenter).requestData(quotation.getMarketCode());
    }

    private void loadThirdQuarterData() {
        debtAdapter.setTitleMode(true);
        ((DebtDetailPresenter) this.presenter).setPeriod("third_quarter");
        ((DebtDetailPresenter) this.presenter).requestData(quotation.getMarketCode());
    }

    /**
     * Label rules: empty on tab 0, unchanged when there is no adapter, otherwise "隐藏同比" (hide)
     * when expanded and "显示同比" (show) when collapsed.
     */
    private void updateTitleBarText() {
        if (fixedIndicatorTabLayout.getSelectedTabPosition() == 0) {
            titleBar.setRightText("");
            return;
        }
        // 没有数据，不设置文字
        if (debtAdapter == null) {
            return;
        }
        if (debtAdapter.isExpanded()) {
            // 可收缩
            titleBar.setRightText("隐藏同比");
        } else {
            // 可展开
            titleBar.setRightText("显示同比");
        }
    }

}
