/*
 * Shows a stock's profit statement as two horizontal lists, a row of report-date labels above a
 * row of content, both filled from one profit list. The quotation comes from the arguments or from
 * saved state, and a ProfitDetailPresenter built here loads it. That presenter then calls back
 * into showLoading, hideLoading, showProfit and enableTabs. The tabs stay disabled until
 * enableTabs is called. Selecting a tab refreshes the title bar's right text and asks the
 * presenter to load that tab. On any tab past the first, tapping the right text flips hideYoy and
 * pushes the new value to the content adapter.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.profit;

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
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.data.Proinc;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailFragment extends BaseDetailFragment implements TabLayout.OnTabSelectedListener, ProfitDetailView, ProgressContent.ProgressItemClickListener2 {
    @BindView(com.nortevio.silver.R.id.tab_layout)
    FixedIndicatorTabLayout fixedIndicatorTabLayout;
    @BindView(R.id.date_list)
    RecyclerView dateList;
    @BindView(R.id.content_list)
    RecyclerView contentList;
    @BindView(com.lorneza.trade.R.id.title_bar)
    TitleBar titleBar;
    @BindView(com.nortevio.silver.R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.tv_stock)
    TextView stockText;
    /**
     * Read by loadQuotation and written back under "key_quotation_data" in onSaveInstanceState, so
     * it survives recreation.
     */
    private Quotation quotation;
    /**
     * Only flipped while a tab past index 0 is selected. It reaches the adapter both when toggled
     * and through showProfit.
     */
    private boolean hideYoy;
    private ProfitContentAdapter contentAdapter;
    private DateTitleAdapter dateAdapter;

    /**
     * Uses the same key that loadQuotation reads when there is no saved state.
     */
    public static ProfitDetailFragment newInstance(Quotation quotation) {
        ProfitDetailFragment fragment = new ProfitDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("key_quotation_data", quotation);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profit_detail;
    }

    @Override
    public BaseRxPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Returns the concrete type because the presenter field is cast to ProfitDetailPresenter in
     * several places, so createPresenter must keep handing out this class.
     */
    public ProfitDetailPresenter buildPresenter() {
        return new ProfitDetailPresenter(new ProfitDetailModel(), this);
    }

    private Unbinder binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: loadQuotation writes to stockText, and updateTitleRightText
        // reads the tab layout.
        binding = ButterKnife.bind(this, view);
        loadQuotation(savedInstanceState);
        // No tab listener is attached yet, so the text is set from the initial selection. At
        // position 0 or -1 (no selection) it is empty.
        updateTitleRightText();
        initViews();
        loadQuotation(savedInstanceState);
        ((ProfitDetailPresenter) presenter).loadProfit(quotation);
        progressContent.showProgress();
        bindTitleBarAction();
    }

    private void initViews(){
        syncScroll(dateList,contentList);
        contentAdapter = new ProfitContentAdapter();
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        contentList.setAdapter(contentAdapter);
        contentList.setLayoutManager(manager);

        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        dateAdapter = new DateTitleAdapter();
        dateList.setAdapter(dateAdapter);
        dateList.setLayoutManager(manager);

        fixedIndicatorTabLayout.addTabSelectedListener(this);
        // Stays disabled until the presenter calls enableTabs.
        fixedIndicatorTabLayout.setEnabled(false);

        progressContent.setProgressItemClickListener(this);
    }

    /**
     * Saved state wins over the arguments after recreation. The quotation must be non-null, since
     * its name and code are read straight away.
     */
    private void loadQuotation(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            quotation = getArguments().getParcelable("key_quotation_data");
        } else {
            quotation = savedInstanceState.getParcelable("key_quotation_data");
        }
        stockText.setText(quotation.name + " " + quotation.code);
    }

    private void bindTitleBarAction() {
        titleBar.setRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the first tab are ignored, matching the empty right text that
                // updateTitleRightText gives there.
                if (fixedIndicatorTabLayout.getSelectedTabPosition() > 0) {
                    hideYoy = !hideYoy;
                    updateTitleRightText();
                    contentAdapter.setHideYoy(hideYoy);
                }
            }
        });
    }

    /**
     * Returns an empty string for tab 0 or no selection (-1). Otherwise the label depends on the
     * current hideYoy.
     */
    private void updateTitleRightText() {
        String text = "";
        if (fixedIndicatorTabLayout.getSelectedTabPosition() > 0) {
            text = hideYoy ? "隐藏同比" : "显示同比";
        }
        titleBar.setRightText(text);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_quotation_data", quotation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void hideLoading() {
        // A failed load ends in the error view, whose retry goes to onRetry.
        progressContent.showError();
    }

    @Override
    public void showProfit(List<Proinc.ProincData> profitList) {
        // Passes true only when a tab past the first is selected and hideYoy is set. Every other
        // case passes false.
        if (fixedIndicatorTabLayout.getSelectedTabPosition() == 0 || hideYoy == false) {
            contentAdapter.setData(profitList, false);
        } else {
            contentAdapter.setData(profitList, true);
        }

        dateAdapter.setTitles(buildDateLabels(profitList));

        progressContent.showContent();
        // Both lists go back to position 0 so the date labels and the content start out aligned
        // after new data.
        contentList.scrollToPosition(0);
        dateList.scrollToPosition(0);
    }

    @Override
    public void enableTabs() {
        fixedIndicatorTabLayout.setEnabled(true);
    }

    /**
     * Builds one label per entry: the first four characters of enddate, then a suffix chosen by
     * how enddate ends. An ending of 0331, 0630 or 0930 picks one of three labels, and any other
     * ending gets the last one. enddate must be non-null and at least four characters long.
     */
    private ArrayList<String> buildDateLabels(List<Proinc.ProincData> infomationList) {
        ArrayList<String> labels = new ArrayList<>();
        for (Proinc.ProincData info : infomationList) {
            String type;
            if (info.enddate.endsWith("0331")) {
                type = "一季报";
            } else if (info.enddate.endsWith("0630")) {
                type = "中报";
            } else if (info.enddate.endsWith("0930")) {
                type = "三季报";
            } else {
                type = "年报";
            }
            labels.add(info.enddate.substring(0, 4) + type);
        }

        return labels;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The right text is refreshed before the load so it already matches the newly selected
        // tab.
        updateTitleRightText();
        ((ProfitDetailPresenter) presenter).loadTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Retry reloads the whole profit set for the current quotation.
     */
    @Override
    public void onRetry() {
        ((ProfitDetailPresenter) presenter).loadProfit(quotation);
    }

    @Override
    public void onCancel() {

    }
}
