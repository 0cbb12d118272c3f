/*
 * Shows a stock's profit statement as two horizontally scrolling lists, one of report-period
 * labels and one of values, under a tab strip. The Quotation comes from the fragment arguments or
 * saved state through restoreQuotation, which also fills the stock label. onViewCreated then asks
 * the presenter for profit data and shows progress until the presenter calls showProfit or
 * enableTabs. Selecting a tab refreshes the title bar's right text and forwards the tab to the
 * presenter. The title bar action flips comparisonHidden, which both updateRightText and
 * showProfit read.
 */
package com.nortevio.silver.quote.detail.finance.detail.profit;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sina.ggt.httpprovider.data.Proinc;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.quote.detail.finance.detail.BaseDetailFragment;
import com.nortevio.silver.quote.detail.finance.detail.DetailDateAdapter;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailFragment extends BaseDetailFragment implements TabLayout.b, ProfitDetailView, ProgressContent.ProgressItemClickListener {

    /**
     * Stores the quotation under "key_quotation", the key that restoreQuotation and
     * onSaveInstanceState also use. A different key would leave quotation null, and
     * restoreQuotation would then throw when it reads quotation.name.
     */
    public static ProfitDetailFragment newInstance(Quotation quotation) {
        ProfitDetailFragment fragment = new ProfitDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_quotation", quotation);
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_stock)
    TextView stockText;

    @BindView(R.id.progress_content)
    ProgressContent progressContent;

    @BindView(R.id.date_list)
    RecyclerView dateList;

    @BindView(R.id.content_list)
    RecyclerView contentList;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private Unbinder unbinder;
    private ProfitContentAdapter contentAdapter;
    private DetailDateAdapter dateAdapter;
    private Quotation quotation;
    /**
     * Changed only by the title bar action, and only while a tab past the first is selected. Read
     * by updateRightText and showProfit.
     */
    private boolean comparisonHidden;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_detail;
    }

    /**
     * Builds a new presenter and model on each call; providePresenter delegates here.
     */
    public ProfitDetailPresenter createPresenter() {
        return new ProfitDetailPresenter(new ProfitDetailModel(), this);
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void hideLoading() {
        progressContent.showError();
    }

    /**
     * Reuses the quotation field, so it depends on onViewCreated having restored it first.
     */
    @Override
    public void loadData() {
        ((ProfitDetailPresenter) presenter).loadProfit(quotation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_quotation", quotation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything else here, because every later step reads bound views. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        restoreQuotation(savedInstanceState);
        updateRightText();
        initViews();
        restoreQuotation(savedInstanceState);
        ((ProfitDetailPresenter) presenter).loadProfit(quotation);
        progressContent.showProgress();
        bindTitleBarAction();
    }

    /**
     * Saved state wins over arguments. A null quotation from either source makes the label line
     * throw.
     */
    private void restoreQuotation(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            quotation = getArguments().getParcelable("key_quotation");
        } else {
            quotation = savedInstanceState.getParcelable("key_quotation");
        }
        stockText.setText(quotation.name + " " + quotation.code);
    }

    private void initViews() {
        syncScroll(dateList, contentList);
        initTabLayout(tabLayout);
        contentAdapter = new ProfitContentAdapter();
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getActivity());
        // Both lists get their own horizontal layout manager and adapter.
        contentLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contentList.setAdapter(contentAdapter);
        contentList.setLayoutManager(contentLayoutManager);

        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(getActivity());
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateAdapter = new DetailDateAdapter();
        dateList.setAdapter(dateAdapter);
        dateList.setLayoutManager(dateLayoutManager);
        tabLayout.a(this);
        // Tabs start disabled and are switched on only when the presenter calls enableTabs.
        tabLayout.setEnabled(false);
        progressContent.setProgressItemClickListener(this);
    }

    private void bindTitleBarAction() {
        titleBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Taps are ignored on the first tab, where updateRightText shows no text, so the
                // flag cannot change there.
                if (tabLayout.getSelectedTabPosition() > 0) {
                    comparisonHidden = !comparisonHidden;
                    updateRightText();
                    contentAdapter.setShowComparison(comparisonHidden);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * With a tab past the first selected, comparisonHidden true gives "隐藏同比" and false gives
     * "显示同比". A position of 0 or less gives an empty string.
     */
    private void updateRightText() {
        String rightText;
        if (tabLayout.getSelectedTabPosition() > 0) {
            rightText = comparisonHidden ? "隐藏同比" : "显示同比";
        } else {
            rightText = "";
        }

        titleBar.setRightText(rightText);
    }

    @Override
    public void a(TabLayout.d tab) {
        // Refreshes the right text for the newly selected tab before handing the tab on to the
        // presenter.
        updateRightText();
        ((ProfitDetailPresenter) presenter).selectTab(tab.c());
    }

    @Override
    public void b(TabLayout.d tab) {

    }

    @Override
    public void c(TabLayout.d tab) {

    }

    @Override
    public void showProfit(List<Proinc.ProincData> profits) {
        // The adapter flag is true only when a tab past the first is selected and comparisonHidden
        // is set. This is the same state the title bar action passes to the adapter.
        if (tabLayout.getSelectedTabPosition() != 0 && comparisonHidden) {
            contentAdapter.setData(profits, true);
        } else {
            contentAdapter.setData(profits, false);
        }
        // Labels come from the same list in the same order, so each date column matches one value
        // column.
        dateAdapter.setData(buildDateLabels(profits));
        progressContent.showContent();
        contentList.a(0);
        dateList.a(0);
    }

    @Override
    public void enableTabs() {
        tabLayout.setEnabled(true);
    }


    /**
     * Each enddate is labelled by its last four characters, with its first four characters as a
     * prefix. For example, an enddate ending "0930" becomes those first four characters plus
     * "三季报". Any ending other than the three quarter ends is labelled "年报". This assumes enddate
     * is non-null and at least four characters long.
     */
    private ArrayList<String> buildDateLabels(List<Proinc.ProincData> profits) {
        ArrayList<String> labels = new ArrayList<>();
        for (Proinc.ProincData mnsData : profits) {
            String suffix;
            if (mnsData.enddate.endsWith("0331")) {
                suffix = "一季报";
            } else if (mnsData.enddate.endsWith("0630")) {
                suffix = "中报";
            } else if (mnsData.enddate.endsWith("0930")) {
                suffix = "三季报";
            } else {
                suffix = "年报";
            }
            labels.add(mnsData.enddate.substring(0, 4) + suffix);
        }
        return labels;
    }

    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }
}
