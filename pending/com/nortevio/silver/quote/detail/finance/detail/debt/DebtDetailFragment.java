/*
 * Shows a report for one quotation as a date title row and a content table that scroll together
 * horizontally. The fragment itself is the tab listener. Each tab position sets the adapter's
 * compare mode and a report type string on the presenter before asking it to load. The presenter
 * answers through showData, which fills both lists from one list of entries. The title bar's right
 * text toggles the adapter's expanded state, except on position 0, where it is blank and clicks
 * are ignored.
 */
package com.nortevio.silver.quote.detail.finance.detail.debt;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sina.ggt.httpprovider.data.Probal;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.quote.detail.finance.detail.BaseDetailFragment;
import com.nortevio.silver.quote.detail.finance.detail.DetailDateAdapter;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;
import java.util.List;

public class DebtDetailFragment extends BaseDetailFragment<DebtDetailPresenter> implements TabLayout.b, DebtDetailView {

    /**
     * Used both to store and to read the quotation argument.
     */
    private static String QUOTATION_KEY = "key_quotation";

    @BindView(R.id.date_list)
    RecyclerView debtTitleList;
    @BindView(R.id.content_list)
    RecyclerView contentList;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pc)
    ProgressContent progressContent;
    @BindView(R.id.tv_stock)
    TextView stock;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private DebtDetailAdapter adapter;
    private DetailDateAdapter dateAdapter;

    private Unbinder unbinder;
    private Quotation quotation;

    public static DebtDetailFragment newInstance(Quotation quotation) {
        DebtDetailFragment fragment = new DebtDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(QUOTATION_KEY, quotation);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds one title per entry in the same order, so each date column lines up with its content
     * column. An empty list gives no titles.
     */
    private ArrayList<String> convertTitles(List<Probal.Data> list) {
        ArrayList<String> titles = new ArrayList<>();
        for (Probal.Data data : list) {
            titles.add(data.getTransformTitle());
        }
        return titles;
    }

    /**
     * Starts a load right away with whatever report type the presenter already holds, before any
     * tab handling.
     */
    private void loadQuotation() {
        quotation = getArguments().getParcelable(QUOTATION_KEY);
        presenter.loadData(quotation.getMarketCode());
    }

    private void setupTitleBar() {
        titleBar.setRightTextAction(this::onToggleClicked);
    }

    /**
     * On position 0 clicks are ignored entirely. Otherwise the expansion is flipped and the label
     * is rewritten to match.
     */
    final void onToggleClicked(View view) {
        if (tabLayout.getSelectedTabPosition() != 0) {
            if (adapter != null) {
                if (adapter.isExpanded()) {
                    adapter.setExpanded(false);
                } else {
                    adapter.setExpanded(true);
                }
                updateRightText();
            }
        }
    }

    /**
     * Position 0 blanks the label. On other positions with a null adapter, the label is left as it
     * was.
     */
    private void updateRightText() {
        if (tabLayout.getSelectedTabPosition() == 0) {
            titleBar.setRightText("");
        } else if (adapter != null) {
            if (adapter.isExpanded()) {
                titleBar.setRightText("隐藏同比");
            } else {
                titleBar.setRightText("显示同比");
            }
        }
    }

    /**
     * Each loader sets the compare mode and report type before calling loadData. Only this
     * position 0 loader turns compare off.
     */
    private void loadNewest() {
        adapter.setCompareEnabled(false);
        presenter.setReportType("newest");
        presenter.loadData(quotation.getMarketCode());
    }

    private void loadYear() {
        adapter.setCompareEnabled(true);
        presenter.setReportType("year");
        presenter.loadData(quotation.getMarketCode());
    }

    private void loadMiddle() {
        adapter.setCompareEnabled(true);
        presenter.setReportType("middle");
        presenter.loadData(quotation.getMarketCode());
    }

    private void loadFirstQuarter() {
        adapter.setCompareEnabled(true);
        presenter.setReportType("first_quarter");
        presenter.loadData(quotation.getMarketCode());
    }

    private void loadThirdQuarter() {
        adapter.setCompareEnabled(true);
        presenter.setReportType("third_quarter");
        presenter.loadData(quotation.getMarketCode());
    }

    /**
     * Both lists get the call with 0 and the label is refreshed before loading. The tab index then
     * picks the loader: for example, 2 leads to loadMiddle, which enables compare and sets the
     * type "middle". Indexes outside 0 to 4 load nothing.
     */
    @Override
    public void a(TabLayout.d tab) {
        debtTitleList.c(0);
        contentList.c(0);
        updateRightText();
        int pos = tab.c();
        if (pos == 0) {
            loadNewest();
        } else if (pos == 1) {
            loadYear();
        } else if (pos == 2) {
            loadMiddle();
        } else if (pos == 3) {
            loadFirstQuarter();
        } else if (pos == 4) {
            loadThirdQuarter();
        }
    }

    @Override
    public void b(TabLayout.d tab) {

    }

    @Override
    public void c(TabLayout.d tab) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_debt_detail;
    }

    @Override
    public Presenter createPresenter() {
        return new DebtDetailPresenter(new DebtDetailModel(), this);
    }

    /**
     * Both adapters receive the same entries, so titles and content stay aligned. The null checks
     * matter because loadQuotation starts a load before onViewCreated creates the adapters.
     */
    @Override
    public void showData(ArrayList<Probal.Data> dataList) {
        if (adapter != null) {
            adapter.setData(dataList);
        }
        if (dateAdapter != null) {
            dateAdapter.setData(convertTitles(dataList));
        }
        progressContent.showContent();
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void showLoading() {
        progressContent.showEmpty();
    }

    @Override
    public void showEmpty() {
        progressContent.showProgress();
    }

    /**
     * The presenter is told to stop before the views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binding runs first because every view field is null before it. loadQuotation must run before
     * the stock label is set, because it assigns quotation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        loadQuotation();
        setupTitleBar();
        syncRecyclerViews(debtTitleList, contentList);
        addTabs(tabLayout);
        stock.setText(quotation.name + " " + quotation.code);
        tabLayout.a(this);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.b(LinearLayoutManager.HORIZONTAL);
        adapter = new DebtDetailAdapter();
        contentList.setLayoutManager(contentManager);
        contentList.setAdapter(adapter);
        LinearLayoutManager dateManager = new LinearLayoutManager(getActivity());
        dateManager.b(LinearLayoutManager.HORIZONTAL);
        dateAdapter = new DetailDateAdapter();
        debtTitleList.setLayoutManager(dateManager);
        debtTitleList.setAdapter(dateAdapter);
    }

}
