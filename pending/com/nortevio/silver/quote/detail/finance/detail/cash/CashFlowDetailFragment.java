/*
 * Shows a cash flow report for one quotation as a date row and a content table, both scrolling
 * horizontally and kept in step by the base class. The quotation comes from the fragment
 * arguments. Each tab position picks a presenter load, and the presenter answers through showDates
 * and showContent. The title bar's right text toggles the content adapter's expanded state.
 */
package com.nortevio.silver.quote.detail.finance.detail.cash;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sina.ggt.httpprovider.data.Procf;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.finance.detail.BaseDetailFragment;
import com.nortevio.silver.quote.detail.finance.detail.DetailDateAdapter;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.List;

public class CashFlowDetailFragment extends BaseDetailFragment<CashDetailPresenter> implements CashDetailView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.date_list)
    RecyclerView dateList;
    @BindView(R.id.content_list)
    RecyclerView contentList;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_stock)
    TextView stockView;

    private Quotation quotation;

    private CashDetailAdapter adapter;
    private DetailDateAdapter dateAdapter;
    private Unbinder unbinder;

    /**
     * Only the first callback does work: it passes the tab's index to loadDataForTab, while the
     * other two are empty.
     */
    private TabLayout.b tabSelectedListener = new TabLayout.b() {
        @Override
        public void a(TabLayout.d tab) {
            loadDataForTab(tab.c());
        }

        @Override
        public void b(TabLayout.d tab) {

        }

        @Override
        public void c(TabLayout.d tab) {

        }
    };

    /**
     * The quotation is stored under the same key that onViewCreated reads back, so the two strings
     * must match.
     */
    public static CashFlowDetailFragment newInstance(Quotation quotation) {
        CashFlowDetailFragment fragment = new CashFlowDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_quotation", quotation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_flow_detail;
    }

    @Override
    public CashDetailPresenter createPresenter() {
        return new CashDetailPresenter(this);
    }

    @Override
    public void showDates(List<String> dates) {
        dateAdapter.setData(dates);
    }

    /**
     * compareEnabled drives both the title bar flags (2 or 0) and the adapter, so the toggle and
     * the adapter's compare mode change together.
     */
    @Override
    public void showContent(List<Procf.Data> procfDataList, boolean compareEnabled) {
        titleBar.setRightVisibilityFlags(compareEnabled ? 2 : 0);
        adapter.setCompareEnabled(compareEnabled);
        adapter.setData(procfDataList);
        contentList.a(0);
        dateList.a(0);

    }

    @Override
    public void showLoading() {
        progressContent.showContent();
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void showRetry() {
        progressContent.showProgress();
    }

    /**
     * The call passing tabSelectedListener must come before unbind(), because unbind sets
     * tabLayout to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabLayout.b(tabSelectedListener);
        unbinder.unbind();
    }

    /**
     * Binding must run first because every view field is null before it. The quotation must be
     * read before the stock label and the first load. The adapter is built before setupTitleBar so
     * the initial label reflects it. loadDataForTab(0) gives the initial load for position 0.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        quotation = getArguments().getParcelable("key_quotation");
        syncRecyclerViews(dateList, contentList);
        addTabs(tabLayout);
        tabLayout.a(tabSelectedListener);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.b(LinearLayoutManager.HORIZONTAL);
        adapter = new CashDetailAdapter();
        contentList.setLayoutManager(contentManager);
        contentList.setAdapter(adapter);
        LinearLayoutManager dateManager = new LinearLayoutManager(getActivity());
        dateManager.b(LinearLayoutManager.HORIZONTAL);
        dateAdapter = new DetailDateAdapter();
        dateList.setLayoutManager(dateManager);
        dateList.setAdapter(dateAdapter);

        setupTitleBar();
        setupProgressRetry();
        stockView.setText(quotation.name + " " + quotation.code);
        loadDataForTab(0);
    }

    /**
     * Only positions 0 to 4 trigger a load. Any other value, such as -1 from
     * getSelectedTabPosition when no tab is selected, does nothing.
     */
    private void loadDataForTab(int position){
        if(position == 0){
            presenter.loadNewest(quotation.getMarketCode());
        }else if(position == 1){
            presenter.loadYear(quotation.getMarketCode());
        }else if(position == 2){
            presenter.loadMiddle(quotation.getMarketCode());
        }else if(position == 3){
            presenter.loadFirstQuarter(quotation.getMarketCode());
        }else if(position == 4){
            presenter.loadThirdQuarter(quotation.getMarketCode());
        }
    }

    private void setupProgressRetry(){
        // Retry reloads whichever tab is currently selected rather than always the first.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener(){
            @Override
            public void onProgressItemClick() {
                loadDataForTab(tabLayout.getSelectedTabPosition());
            }
        });
    }

    /**
     * Starts with flags 0 until showContent sets them. Each click flips the adapter's expansion
     * and rewrites the label from the new state.
     */
    private void setupTitleBar() {
        titleBar.setRightVisibilityFlags(0);
        titleBar.setRightText(adapter != null && adapter.isExpanded() ? "隐藏同比" : "显示同比");
        titleBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.toggleExpanded();
                    titleBar.setRightText(adapter != null && adapter.isExpanded() ? "隐藏同比" : "显示同比");
                }
            }
        });
    }


}
