/*
 * Shows a stock's cash-flow statement as two horizontal lists kept in step by syncScroll: a
 * date-title list and a content list, under a five-tab period selector. When the view is created,
 * the quotation passed through newInstance is read from the arguments, its name and code are
 * shown, and the newest period is requested. Each later tab selection or tap on the error view
 * asks CashFlowPresenter for the matching period by market code. The presenter answers through the
 * CashFlowView callbacks, which fill both adapters and switch the progress container's state,
 * while a title-bar button toggles the adapter's year-on-year expansion.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.cash;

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.quote.detail.finance.detail.BaseDetailFragment;
import com.soltetec.newstar.module.quote.detail.finance.detail.DateTitleAdapter;
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Procf;

import java.util.List;

/**
 * 现金流量明细
 *
 */
public class CashFlowDetailFragment extends BaseDetailFragment implements CashFlowView {

    @BindView(R.id.date_list)
    RecyclerView dateList;
    @BindView(R.id.content_list)
    RecyclerView contentList;
    @BindView(com.nortevio.silver.R.id.tab_layout)
    FixedIndicatorTabLayout fixedIndicatorTabLayout;
    @BindView(R.id.tv_stock)
    TextView stockView;
    @BindView(com.nortevio.silver.R.id.progress_content)
    ProgressContent progressContent;
    @BindView(com.lorneza.trade.R.id.title_bar)
    TitleBar titleBar;
    private Unbinder unbinder;

    private DateTitleAdapter dateAdapter;
    private Quotation quotation;
    private CashDetailAdapter cashAdapter;
    /**
     * Selecting a tab loads that tab's period before the analytics call records the selection.
     * Unselect and reselect do nothing, so tapping the current tab again does not reload.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
            loadDataForTab(tab.getPosition());
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cash_flow_detail;
    }

    @Override
    public BaseRxPresenter createPresenter() {
        // Delegates to newPresenter, and every request in this class casts presenter to
        // CashFlowPresenter, so an override of newPresenter must still return that type.
        return newPresenter();
    }

    /**
     * Stores the quotation under "key_quotation_data", which loadQuotation reads back. A fragment
     * created without this factory has no arguments, and loadQuotation then fails.
     */
    public static CashFlowDetailFragment newInstance(Quotation quotation) {
        CashFlowDetailFragment cashFlowDetailFragment = new CashFlowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_quotation_data", quotation);
        cashFlowDetailFragment.setArguments(bundle);
        return cashFlowDetailFragment;
    }

    public CashFlowPresenter newPresenter() {
        return new CashFlowPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Links the date-title list and the content list so that scrolling one moves the other.
        // Both get horizontal layout managers below.
        syncScroll(dateList, contentList);
        fixedIndicatorTabLayout.addTabSelectedListener(tabSelectedListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter exists before initTitleBar runs, so the label computed there comes from the
        // adapter's real expansion state rather than the null fallback.
        cashAdapter = new CashDetailAdapter(this);
        contentList.setLayoutManager(linearLayoutManager);
        contentList.setAdapter(cashAdapter);

        LinearLayoutManager linearLayoutManagerWithDate = new LinearLayoutManager(getActivity());
        linearLayoutManagerWithDate.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateAdapter = new DateTitleAdapter();
        dateList.setLayoutManager(linearLayoutManagerWithDate);
        dateList.setAdapter(dateAdapter);

        initTitleBar();
        initProgressListener();
        // Runs last because it needs the bound stock view and the presenter. Its first request is
        // for the newest period, the same as the position-0 branch of loadDataForTab.
        loadQuotation();
    }

    private void initProgressListener() {
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener2() {
            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onErrorClick() {
                // Retries by reloading whichever tab is selected, using the same
                // position-to-period mapping as a tab tap.
                loadDataForTab(fixedIndicatorTabLayout.getSelectedTabPosition());
            }
        });
    }

    private void initTitleBar() {
        // Mode 0 is also what showQuoteData sets for data that is not season-grouped;
        // season-grouped data gets mode 2.
        titleBar.setMode(0);
        // The label names the action the next tap performs: "隐藏同比" (hide) while expanded, "显示同比"
        // (show) while collapsed.
        String buttonContent = (cashAdapter != null && cashAdapter.isExpanded()) ? "隐藏同比" : "显示同比";
        titleBar.setRightText(buttonContent);
        titleBar.setRightTextAction(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 在这里展开
                if (cashAdapter != null) {
                    // Flips the expansion first and then recomputes the label from the new state,
                    // so the label and the adapter stay in step after each tap.
                    cashAdapter.toggleExpanded();
                    String buttonContent = (cashAdapter != null && cashAdapter.isExpanded()) ? "隐藏同比" : "显示同比";
                    titleBar.setRightText(buttonContent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Maps tab positions 0 to 4 to the newest, annual, interim, first-quarter and third-quarter
     * requests for the quotation's market code. Any other position sends no request, and quotation
     * must already be set by loadQuotation.
     */
    private void loadDataForTab(int position) {
        if (position == 0) {
            // 最新
            ((CashFlowPresenter) this.presenter).requestNewest(quotation.getMarketCode());
        } else if (position == 1) {
            // 年
            ((CashFlowPresenter) this.presenter).requestYear(quotation.getMarketCode());
        } else if (position == 2) {
            // 中
            ((CashFlowPresenter) this.presenter).requestMiddle(quotation.getMarketCode());
        } else if (position == 3) {
            // 第一季度
            ((CashFlowPresenter) this.presenter).requestFirstQuarter(quotation.getMarketCode());
        } else if (position == 4) {
            // 第三季度
            ((CashFlowPresenter) this.presenter).requestThirdQuarter(quotation.getMarketCode());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the tab layout before unbinding, because unbind nulls the bound view fields.
        fixedIndicatorTabLayout.release();
        unbinder.unbind();
    }

    private void loadQuotation() {
        // Reads back the Parcelable stored by newInstance. Name and code are joined by one space,
        // so name "A" and code "B" show as "A B".
        quotation = getArguments().getParcelable("key_quotation_data");
        stockView.setText(quotation.name + " " + quotation.code);
        // 查看数据
        ((CashFlowPresenter) presenter).requestNewest(quotation.getMarketCode());
    }

    @Override
    public void showQuoteData(List<Procf.Data> data, boolean isSeasonGroup) {
        // The same isSeasonGroup flag picks title-bar mode 2 or 0 and is passed to setTbEnabled,
        // so the bar and the adapter agree on the grouping.
        titleBar.setMode(isSeasonGroup ? 2 : 0);
        cashAdapter.setTbEnabled(isSeasonGroup);
        cashAdapter.setData(data);

        // 滚动到最上方
        contentList.scrollToPosition(0);
        // Both lists are reset to position 0 so that new data never opens scrolled in one list and
        // at the start in the other.
        dateList.scrollToPosition(0);
    }


    @Override
    public void showDateTitles(List<String> dateTitles) {
        dateAdapter.setTitles(dateTitles);
    }

    @Override
    public void showLoading() {
        progressContent.showContent();
    }

    @Override
    public void showContent() {
        progressContent.showProgress();
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

}
