/*
 * Shows the stock search screen's list of quotations and reports user actions to analytics. Once
 * the view exists, ButterKnife binds the RecyclerView, and initViews attaches a vertical list with
 * a SearchQuotationAdapter whose click callbacks come back to this fragment. createPresenter pairs
 * a SearchPresenter and a SearchModel with this fragment as its SearchView. Of the SearchView
 * methods, updateResults flags quotations already in the optional list before handing them to the
 * adapter, while showQuotations passes its list through unchanged.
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
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.nortevio.silver.quote.search.fragment.adapter.SearchQuotationAdapter;

import java.util.List;

public class SearchFragment extends LazyFragment implements SearchQuotationAdapter.OnQuotationClickListener, SearchView {
    @BindView(R.id.rc)
    RecyclerView recyclerView;
    private Unbinder unbinder;

    /**
     * The list adapter. It stays null until initViews runs, so updateResults and showQuotations
     * need the view created first.
     */
    private SearchQuotationAdapter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * 已加自选的股票展示成已加
     */
    private void markAddedQuotations(List<Quotation> results) {
        // Null or empty results, or an empty optional list, leave every existing isAdd flag as it
        // was.
        if (results == null || results.isEmpty()) {
            return;
        }
        List<Quotation> addedQuotations = OptionalStockManager.getOptionalQuotations();
        if (addedQuotations == null || addedQuotations.isEmpty()) {
            return;
        }
        // A quotation counts as added if the optional list holds an equal object or any entry with
        // the same market code. For example, a result whose code matches the third optional entry
        // gets true, and the scan stops there.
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

    @Override
    public Presenter createPresenter() {
        return registerWithParent();
    }

    public SearchPresenter registerWithParent() {
        return new SearchPresenter(new SearchModel(), this);
    }

    @Override
    public void unregisterFromParent() {
        // Only records a click event for the clear-history element; nothing else happens here.
        new SensorsEventBuilder("NativeAppClick").withPage("股票搜索页").withElement("清空搜索记录").track();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which reads recyclerView.
        unbinder = ButterKnife.bind(this, view);

        initViews();
    }

    private void initViews() {
        presenter = new SearchQuotationAdapter();
        presenter.setOnQuotationClickListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(presenter);
    }

    @Override
    protected SensorsEventBuilder getPageEvent() {
        return super.getPageEvent().withPage("股票搜索页");
    }

    @Override
    public void onHistoryItemClick(Quotation quotation) {
        Intent intent = QotationDetailActivity.buildIntent(getActivity(), quotation);
        // CLEAR_TOP reuses a detail screen already in the task and drops the screens above it,
        // instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        new SensorsEventBuilder("NativeAppClick").withPage("股票搜索页").withElement("历史搜索个股").withProperty("symbol", quotation.getMarketCode()).track();
    }

    @Override
    public void onHotItemClick(Quotation quotation) {
        Intent intent = QotationDetailActivity.buildIntent(getActivity(), quotation);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        new SensorsEventBuilder("NativeAppClick").withPage("股票搜索页").withElement("热门搜索个股").withProperty("symbol", quotation.getMarketCode()).track();
    }

    @Override
    public void updateResults(List<Quotation> results) {
        markAddedQuotations(results);
        // Flags are set before the adapter receives the list, so rows show the added state on
        // their first bind.
        presenter.setResults(results);
    }

    @Override
    public void showQuotations(List<Quotation> quotations) {
        presenter.setQuotations(quotations);
    }

    @Override
    public void onAddToOptionalClick(Quotation quotation) {
        // Only tracks the tap with the quotation's market code; this method makes no change to the
        // optional list.
        new SensorsEventBuilder("NativeAppClick").withPage("股票搜索页").withElement("加自选").withProperty("symbol", quotation.getMarketCode()).track();
    }
}
