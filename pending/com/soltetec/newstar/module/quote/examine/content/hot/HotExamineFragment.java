/*
 * Lists hot stocks for the examine screen. createPresenter pairs a HotExaminePresenter with a
 * HotExamineModel and with this fragment as its view. The view callbacks switch the progress
 * container between loading, error and content, filling the adapter first on success. A tapped row
 * reaches onStockSelected through the adapter listener and is handed to ExamineActivity.
 */
package com.soltetec.newstar.module.quote.examine.content.hot;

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
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.examine.ExamineActivity;
import com.soltetec.newstar.module.quote.examine.searchresult.SearchResultAdapter;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.ArrayList;

public class HotExamineFragment extends NBLazyFragment implements HotExamineView, SearchResultAdapter.SearchResultListener {
  @BindView(R.id.progress_content)
  ProgressContent progressContent;
  @BindView(R.id.rc)
  RecyclerView recyclerView;
  /**
   * Set in setupRecyclerView, so list data can only be shown once the view has been created.
   */
  SearchResultAdapter adapter;
  private Unbinder unbinder;

  @Override
  public BaseRxPresenter createPresenter() {
    return createHotExaminePresenter();
  }

  public HotExaminePresenter createHotExaminePresenter() {
    // Passing this fragment as the view routes the presenter's results into the callbacks below.
    return new HotExaminePresenter(new HotExamineModel(), this);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.soltetec.newstar.R.layout.fragment_search_result_stock, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    setupRecyclerView();
  }

  private void setupRecyclerView() {
    adapter = new SearchResultAdapter();
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(mLayoutManager);
    // Registering the fragment as listener sends row taps to onStockSelected.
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
    adapter.setData(stocks);
    // Data goes into the adapter before the content is revealed.
    progressContent.showContent();
  }

  @Override
  public void showLoading() {
    progressContent.showLoading();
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
