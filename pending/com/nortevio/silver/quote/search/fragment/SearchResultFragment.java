/*
 * Lists the quotations that match a search, flags those already in the optional list, and keeps
 * the last list so it can be redrawn. showQuotations marks the flags, hands the list to an adapter
 * in result mode and stores it in pendingQuotations. Each later onVisible replays that list, so
 * the flags follow changes to the optional list. ProgressContent switches between content, empty
 * and error states, and every method that touches it needs the view bound, between onViewCreated
 * and onDestroyView.
 */
package com.nortevio.silver.quote.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.nortevio.silver.quote.search.fragment.adapter.SearchQuotationAdapter;
import com.nortevio.silver.util.SearchHistoryUtils;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.List;

public class SearchResultFragment extends LazyFragment implements SearchQuotationAdapter.OnQuotationClickListener {
    private SearchQuotationAdapter presenter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.rc)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * The last list shown. onVisible replays it, and it is dropped together with the view.
     */
    private List<Quotation> pendingQuotations;

    /**
     * 已加自选的股票展示成已加
     */
    private void markAddedQuotations(List<Quotation> results) {
        List<Quotation> addedQuotations = OptionalStockManager.getOptionalQuotations();
        if (addedQuotations == null || addedQuotations.isEmpty()) {
            // With no optional stocks, every flag is reset to false so marks from an earlier pass
            // do not linger.
            for (Quotation quotation : results) {
                quotation.isAdd = false;
            }
            return;
        }
        // A quotation is matched either by object equality or by an optional entry with an equal
        // market code, whichever hits first.
        for (Quotation quotation : results) {
            quotation.isAdd = addedQuotations.contains(quotation);
            for (Quotation addedQuotation : addedQuotations) {
                if (addedQuotation.getMarketCode().equals(quotation.getMarketCode())) {
                    quotation.isAdd = true;
                    break;
                }
            }
        }
    }

    private void initViews() {
        progressContent.showContent();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        presenter = new SearchQuotationAdapter();
        presenter.setResultMode(true);
        presenter.setOnQuotationClickListener(this);
        recyclerView.setAdapter(presenter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onHistoryItemClick(Quotation quotation) {
        Intent intent = QotationDetailActivity.buildIntent(getActivity(), quotation);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        // Each tap from the result list is also added to the search history.
        SearchHistoryUtils.saveHistory(getActivity(), quotation);
        new SensorsEventBuilder("NativeAppClick").withPage("股票搜索页").withElement("个股名称").withProperty("symbol", quotation.getMarketCode()).track();
    }

    @Override
    public void onHotItemClick(Quotation quotation) {

    }

    public void showQuotations(List<Quotation> quotations) {
        // Null or empty input is ignored, so the list already shown stays and pendingQuotations
        // keeps its last value.
        if (quotations == null || quotations.isEmpty()) {
            return;
        }
        markAddedQuotations(quotations);
        presenter.setResults(quotations);
        this.pendingQuotations = quotations;
        progressContent.showContent();
    }

    @Override
    public void onAddToOptionalClick(Quotation quotation) {
        new SensorsEventBuilder("NativeAppClick").withPage("股票搜索页").withElement("加自选").withProperty("symbol", quotation.getMarketCode()).track();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // With the list dropped, onVisible shows nothing until showQuotations runs again for the
        // new view.
        pendingQuotations = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
    }

    public void registerWithParent() {
        // Switches to the empty state. Calling it before the view is bound would hit a null
        // progressContent.
        progressContent.showEmpty();
    }

    @Override
    public void unregisterFromParent() {
    }

    public void isEffectivelyVisible() {
        // Only switches the progress view to its error state.
        progressContent.showError();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Replays the stored list so isAdd is recomputed against the current optional list each
        // time the fragment becomes visible.
        if (pendingQuotations == null || pendingQuotations.size() <= 0) {
            return;
        }
        showQuotations(pendingQuotations);
    }
}
