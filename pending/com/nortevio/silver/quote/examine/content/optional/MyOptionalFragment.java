/*
 * Lists the user's own quotations, delivered by a MyOptionalPresenter built over a plain
 * BaseModel, and forwards a tapped quotation to the hosting ExamineActivity. Views are bound and
 * the list is set up in onViewCreated and released in onDestroyView, so data can only be shown
 * between those two calls. Unlike the hot list, showQuotations leaves the progress widget alone;
 * only unregisterFromParent dismisses it.
 */
package com.nortevio.silver.quote.examine.content.optional;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.mvp.framework.model.BaseModel;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.examine.ExamineActivity;
import com.nortevio.silver.quote.examine.searchresult.SearchResultAdapter;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;

/**
 * 我的自选 界面
 */
public class MyOptionalFragment extends LazyFragment
        implements MyOptionalView, SearchResultAdapter.OnQuoteClickListener {

    private Unbinder unbinder;

    @BindView(R.id.rc)
    RecyclerView recyclerView;


    /**
     * Created in initRecyclerView, so it is null until the view exists.
     */
    private SearchResultAdapter resultAdapter;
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
        // Drops taps once the activity is gone or finishing; otherwise the cast requires an
        // ExamineActivity host.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((ExamineActivity) getActivity()).onQuotationSelected(quotation);
    }

    @Override
    public void showQuotations(ArrayList<Quotation> quotations) {
        resultAdapter.setQuotations(quotations);
    }

    @Override
    public Presenter createPresenter() {
        return registerWithParent();
    }

    public MyOptionalPresenter registerWithParent() {
        // Each call returns a new presenter tied to this fragment as its view.
        return new MyOptionalPresenter(new BaseModel(), this);
    }

    @Override
    public void unregisterFromParent() {
        progressContent.dismissProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_optional, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; unbinder is assigned in onViewCreated, so this relies on that
        // having run.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bind before initRecyclerView, which reads the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
    }
}
