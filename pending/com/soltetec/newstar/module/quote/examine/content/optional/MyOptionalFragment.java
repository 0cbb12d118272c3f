/*
 * Lists the user's watched stocks on the examine screen. createPresenter pairs a
 * MyOptionalPresenter with a DefaultModel and this fragment as its view. The presenter's results
 * come back through showStockList and showError, and a tapped row is handed to ExamineActivity
 * through the adapter listener. Views are bound in onViewCreated and released in onDestroyView.
 */
package com.soltetec.newstar.module.quote.examine.content.optional;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.arch.BaseRxPresenter;
import com.nortevio.mvp.framework.model.DefaultModel;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.examine.ExamineActivity;
import com.soltetec.newstar.module.quote.examine.searchresult.SearchResultAdapter;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;

public class MyOptionalFragment extends NBLazyFragment implements MyOptionalView, SearchResultAdapter.SearchResultListener {
  private Unbinder unbinder;

  @BindView(R.id.rc)
  RecyclerView recyclerView;
  @BindView(R.id.progress_content)
  ProgressContent progressContent;
  /**
   * Created in setupRecyclerView; showStockList depends on it, so data can be shown only after the
   * view exists.
   */
  private SearchResultAdapter adapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.soltetec.newstar.R.layout.fragment_my_optional, container, false);
  }

  @Override
  public BaseRxPresenter createPresenter() {
    return createMyOptionalPresenter();
  }

  public MyOptionalPresenter createMyOptionalPresenter() {
    // The fragment passes itself as the view, so the presenter's results reach the callbacks
    // below.
    return new MyOptionalPresenter(new DefaultModel(), this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Runs after binding, because setupRecyclerView uses the bound recyclerView.
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    adapter = new SearchResultAdapter();
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(mLayoutManager);
    adapter.setListener(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    //ButterKnife解绑View
    unbinder.unbind();
  }

  @Override
  public void showStockList(ArrayList<Stock> stocks) {
    // Only fills the adapter; the progress container's state is not changed here.
    adapter.setData(stocks);
  }

  @Override
  public void showError() {
    progressContent.showError();
  }

  @Override
  public void onStockSelected(Stock stock) {
    // Skips the callback when the fragment is detached or its activity is finishing. The cast
    // expects an ExamineActivity host and throws ClassCastException for any other activity.
    if (getActivity() != null && !getActivity().isFinishing()) {
      ((ExamineActivity) getActivity()).selectStock(stock);
    }
  }
}
