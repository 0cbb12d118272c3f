package com.nortevio.silver.news.financialnews.realtimenews;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.data.RealTimeMessage;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

/**
 * Hosts the real-time news list for one category. It builds the adapter, the sticky header
 * decoration and the load-more hook, then passes presenter callbacks on to the adapter and to
 * ProgressContent. Data is requested when the view is created, through requestData, and when the
 * list asks for more. The first and last publish times and the data check are answered from the
 * adapter.
 */
public class RealTimeFragment extends LazyFragment
                              implements RealTimeDataAdapter.OnStockClickListener, RealTimeView, ProgressContent.ProgressItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.recycler_view)
  FixedRecycleView dataContainer;
  @BindView(R.id.pc)
  ProgressContent progressContent;

  private RealTimeDataAdapter adapter;
  private int categoryId;

  /**
   * Stores the category in the arguments so that onInit can read it back after the fragment is
   * recreated.
   */
  public static RealTimeFragment newInstance(int categoryId) {
    Bundle args = new Bundle();
    args.putInt("key_category_id", categoryId);
    RealTimeFragment fragment = new RealTimeFragment();
    fragment.setArguments(args);
    return fragment;
  }


  /**
   * Must run after the views are bound. The observer clears the cached sticky headers on full data
   * changes so that the day labels are drawn again.
   */
  private void initView(){
    progressContent.setProgressItemClickListener(this);
    adapter = new RealTimeDataAdapter(this);
    adapter.setStockClickListener(this);
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this, dataContainer);
    dataContainer.setLayoutManager(new LinearLayoutManager(getContext()));
    dataContainer.setAdapter(adapter);
    final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
    dataContainer.addItemDecoration(decoration);
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        decoration.invalidateHeaders();
      }
    });
  }

  @Override
  protected void onInit(Bundle savedInstanceState) {
    super.onInit(savedInstanceState);

    Bundle args = getArguments();
    // Without arguments, categoryId stays 0.
    if (args != null) {
      categoryId = args.getInt("key_category_id");
    }
  }


  @Override
  public void onStockClick(String stock) {
    if (getActivity() != null) {
      // Anything from the first '|' onward is dropped. The first two characters become the
      // lowercase market and the rest becomes the code; for example, ab123|x gives market ab and
      // code 123.
      if (stock.contains("|")) {
        stock = stock.substring(0, stock.indexOf("|"));
      }
      Quotation quotation = new Quotation();
      quotation.market = stock.substring(0, 2).toLowerCase();
      quotation.code = stock.substring(2, stock.length());

      Intent i = QotationDetailActivity.newIntent(getActivity(), quotation);
      getActivity().startActivity(i);
    }
  }

  @Override
  public void onRefreshData(List<RealTimeMessage> list) {
    // Results that arrive before initView has set the adapter, or after unbind has nulled
    // dataContainer, are dropped.
    if (dataContainer!=null&&dataContainer.getAdapter()!=null){
      adapter.setOrAddData(list);
    }
  }

  @Override public void onPrependData(List<RealTimeMessage> list) {
    if (dataContainer!=null&&dataContainer.getAdapter()!=null){
      adapter.prependData(list);
    }
  }

  @Override
  public void onAppendData(List<RealTimeMessage> list) {
    if (dataContainer!=null&&dataContainer.getAdapter()!=null){
      adapter.addData(list);
    }
  }

  @Override
  public Presenter createPresenter() {
    return registerWithParent();
  }

  /**
   * Uses categoryId as it stands when this is called, which is 0 if onInit has not read the
   * arguments yet.
   */
  public RealTimePresenter registerWithParent() {
    return new RealTimePresenter(new RealTimeModel(categoryId), this);
  }

  @Override
  public void unregisterFromParent() {
    progressContent.showProgress();
  }

  @Override
  public void isEffectivelyVisible() {
    progressContent.showError();
  }

  @Override
  public void requestData() {
    ((RealTimePresenter) presenter).loadData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binds this fragment's view fields to the inflated layout. The adapter does not exist yet at
    // this point.
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_real_time, container, false);
    ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override
  public void onLoadMoreRequested() {
    ((RealTimePresenter) presenter).loadMore();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView has to run before loadData so that the first results find the adapter already
    // attached.
    initView();
    ((RealTimePresenter) presenter).loadData();
  }

  @Override
  public void showEmpty() {
    progressContent.showEmpty();
  }

  @Override
  public void hideEmpty() {
    progressContent.showContent();
  }


  @Override public void onLoadMoreComplete() {
    adapter.loadMoreComplete();
  }

  @Override
  public Long getFirstPublishTime() {
    return adapter.getFirstPublishTime();
  }

  @Override
  public Long getLastPublishTime() {
    return adapter.getLastPublishTime();
  }

  /**
   * Reflects only the adapter's list, so it is false until the first batch has been added.
   */
  @Override public boolean hasData() {
    return adapter.hasData2();
  }
}
