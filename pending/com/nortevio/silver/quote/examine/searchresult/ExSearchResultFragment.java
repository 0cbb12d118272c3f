/*
 * Displays search results that the caller pushes in through showQuotations, showLoading and
 * showContent, with no presenter of its own, and sends a tapped quotation to the hosting
 * ExamineActivity. onViewCreated binds the views and creates the adapter. Each public display
 * method needs that to have happened and onDestroyView not to have run yet.
 */
package com.nortevio.silver.quote.examine.searchresult;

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
import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.examine.ExamineActivity;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情搜索结果列表
 */
public class ExSearchResultFragment extends BaseFragment  implements SearchResultAdapter.OnQuoteClickListener {

    private Unbinder unbinder;

    @BindView(R.id.progress_content)
    ProgressContent progressContent;
    @BindView(R.id.rc)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SearchResultAdapter resultAdapter;


    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultAdapter = new SearchResultAdapter();
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setLayoutManager(layoutManager);
        resultAdapter.setOnQuoteClickListener(this);
    }

    @Override
    public void onQuoteClick(Quotation quotation) {
        // Ignores taps while the activity is missing or finishing; the cast assumes an
        // ExamineActivity host.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((ExamineActivity) getActivity()).onQuotationSelected(quotation);
    }


    public void showQuotations(List<Quotation> quotations) {
        // The list is cast to ArrayList for the adapter, so callers must pass an ArrayList or the
        // cast throws ClassCastException. Showing content also hides the progress state.
        resultAdapter.setQuotations((ArrayList<Quotation>) quotations);
        progressContent.showContent();
    }

    public void showContent() {
        // Only dismisses the progress indicator; the list itself is revealed by showQuotations.
        progressContent.dismissProgress();
    }

    public void showLoading() {
        progressContent.showProgress();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before unbind, because unbind sets recyclerView to null.
        recyclerView.setAdapter(null);
        unbinder.unbind();
        super.onDestroyView();
    }

}
