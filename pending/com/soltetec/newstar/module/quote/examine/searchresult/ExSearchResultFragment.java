/*
 * Shows stock search results as a vertical list inside a ProgressContent container that switches
 * between loading, empty and content states, and passes a tapped stock to the hosting
 * ExamineActivity. Views are bound in onViewCreated and the list is built right after. The show
 * methods use the bound views and the adapter, so they only work between onViewCreated and
 * onDestroyView. A click goes from the adapter to onStockClick and then to the activity's
 * onStockSelected.
 */
package com.soltetec.newstar.module.quote.examine.searchresult;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.examine.ExamineActivity;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;
import java.util.List;

public class ExSearchResultFragment extends NBBaseFragment implements SearchResultAdapter.SearchResultListener {

    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.rc)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private SearchResultAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.soltetec.newstar.R.layout.fragment_search_result_stock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the view fields; initRecyclerView must
        // run after this line because it uses recyclerView.
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting to null makes a later call a no-op, since unbinding the same binding twice
        // throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SearchResultAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnStockClickListener(this);
    }

    public void showStocks(List<Stock> stocks) {
        // The list is cast, so callers must pass an ArrayList; the content state is shown only
        // after the adapter has the data.
        adapter.setStocks((ArrayList<Stock>) stocks);
        progressContent.showContent();
    }

    public void showLoading() {
        progressContent.showProgress();
    }

    public void showEmpty() {
        progressContent.showEmpty();
    }

    @Override
    public void onStockClick(Stock stock) {
        // A detached fragment or a finishing activity gets no selection; otherwise the host must
        // be an ExamineActivity for the cast to succeed.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((ExamineActivity) getActivity()).onStockSelected(stock);
    }
}
