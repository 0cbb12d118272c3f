/*
 * Shows a vertical list of quotations that a presenter built over HotExamineModel delivers through
 * showQuotations, and passes a tapped quotation to the hosting ExamineActivity. onViewCreated
 * binds the views and builds the list, so showQuotations and the progress methods rely on it
 * having run first, and onDestroyView releases the bindings. The progress widget is switched by
 * showQuotations and by the two callbacks inherited from the base class.
 */
package com.nortevio.silver.quote.examine.content.hot;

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
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.examine.ExamineActivity;
import com.nortevio.silver.quote.examine.searchresult.SearchResultAdapter;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;

/**
 * 热门查询
 */
public class HotExamineFragment extends LazyFragment
        implements HotExamineView, SearchResultAdapter.OnQuoteClickListener {

    private Unbinder unbinder;
    @BindView(R.id.rc)
    RecyclerView recyclerView;
    /**
     * Package-visible and created in initRecyclerView, so it stays null until the view has been
     * created.
     */
    SearchResultAdapter resultAdapter;
    @BindView(R.id.progress_content)
    ProgressContent progressContent;


    private void initRecyclerView() {
        resultAdapter = new SearchResultAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(resultAdapter);
        recyclerView.setLayoutManager(manager);
        resultAdapter.setOnQuoteClickListener(this);
    }

    @Override
    public void onQuoteClick(Quotation quotation) {
        // Clicks can arrive while the activity is gone or closing, and such clicks are dropped.
        // The cast means this fragment must be hosted by ExamineActivity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((ExamineActivity) getActivity()).onQuotationSelected(quotation);
    }

    @Override
    public void showQuotations(ArrayList<Quotation> quotations) {
        // Replaces the adapter's data and then swaps the progress indicator for the list.
        resultAdapter.setQuotations(quotations);
        progressContent.showContent();
    }

    @Override
    public Presenter createPresenter() {
        // Each call builds a fresh presenter wired to this fragment as its view.
        return registerWithParent();
    }

    public HotExaminePresenter registerWithParent() {
        return new HotExaminePresenter(new HotExamineModel(), this);
    }

    @Override
    public void unregisterFromParent() {
        progressContent.showProgress();
    }

    @Override
    public void isEffectivelyVisible() {
        progressContent.dismissProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initRecyclerView uses recyclerView, which is null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
    }
}
