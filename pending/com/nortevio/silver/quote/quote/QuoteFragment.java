/*
 * A screen listing four ranked stock sections (up, down, amplitude, turnover) below a header row
 * in a RecyclerView. onViewCreated binds the views, builds the shared item list through
 * unregisterFromParent, hands it to the adapter and sets up pull-to-refresh. The presenter from
 * registerWithParent delivers rank lists through the show methods. Each list is written into its
 * section's sub-items in place, and the adapter is notified through a post on the fragment's view,
 * but only while the fragment is added and visible. Clicks on a rank or stock row open the detail
 * screen and send a tracking event.
 */
package com.nortevio.silver.quote.quote;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.mvp.framework.model.BaseModel;
import com.nortevio.ngt.quotation.data.AmplitudeRank;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.RankResult;
import com.nortevio.ngt.quotation.data.TurnoverRateRank;
import com.nortevio.ngt.quotation.data.UpDownRank;
import com.nortevio.ngt.refreshlayout.RefreshHeader;
import com.nortevio.sensorsdata.SensorsTracker.SensorsEventBuilder;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.utils.QuotationConverter;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.quote.entity.QuoteGroupItem;
import com.nortevio.silver.quote.quote.entity.QuoteItem;
import com.nortevio.silver.quote.quote.entity.RankHeaderItem;
import com.nortevio.silver.quote.quote.adapter.QuoteAdapter;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class QuoteFragment extends LazyFragment implements QuoteView, AdapterView.OnItemClickListener, ExpandableListView.OnGroupClickListener, QuoteAdapter.OnRankClickListener, QuoteAdapter.OnStockClickListener {


  @BindView(R.id.progress_widget)
  ProgressContent progressContent;
  @BindView(R.id.rc)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  TwinklingRefreshLayout refreshLayout;
  private Unbinder unbinder;
  /**
   * The same list object is passed to the adapter, so indexOf on it gives a section's adapter
   * position.
   */
  private ArrayList<MultiItemEntity> items;
  private QuoteAdapter adapter;
  /**
   * These four sections are assigned in unregisterFromParent, so the show methods rely on
   * onViewCreated having run first.
   */
  private QuoteGroupItem upRankSection;
  private QuoteGroupItem downRankSection;
  private QuoteGroupItem amplitudeRankSection;
  private QuoteGroupItem turnoverRankSection;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_quote, container, false);
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    // Returning true consumes the click, so group 0 is never expanded or collapsed by a tap.
    if (groupPosition == 0) {
      return true;
    }
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is assigned in onViewCreated.
    unbinder.unbind();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
    NBSEventTraceEngine.onItemClickExit();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    progressContent.showContent();
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    // unregisterFromParent creates items and the section fields, which the adapter and
    // fillRankSection both use.
    adapter = new QuoteAdapter(unregisterFromParent());
    adapter.setOnRankClickListener(this);
    adapter.setOnStockClickListener(this);
    recyclerView.setAdapter(adapter);
    adapter.expandAll();
    isEffectivelyVisible();
  }

  private void fillRankSection(List<? extends RankResult> results, QuoteGroupItem quoteGroupItem) {
    // A null list leaves the section exactly as it was.
    if (results == null) {
      return;
    }
    // Each section shows at most the first 10 entries
    if (results != null && results.size() > 10) {
      results = results.subList(0, 10);
    }

    // Only the first fill of the up-rank section expands it
    boolean needRefresh = addVisibilityListener(quoteGroupItem)
        && quoteGroupItem.title.equals(getResources().getString(R.string.text_up_rank));

    // Sub-items are non-null here because addVisibilityListener created an empty list on the first
    // fill.
    List<QuoteItem> currentSection = quoteGroupItem.getSubItems();
    // Existing rows are reused and new rows are appended only past the current size; rows beyond
    // results.size() from a longer earlier fill remain. For example, 10 earlier rows and 7 new
    // results update rows 0 to 6, mark row 6 as last, and keep rows 7 to 9.
    for (int i = 0; i < results.size(); i++) {
      if (quoteGroupItem.getSubItems().size() <= i) {
        currentSection.add(new QuoteItem(quoteGroupItem.title, results.get(i)));
      } else {
        currentSection.get(i).rankResult = results.get(i);
      }
      currentSection.get(i).isLast = i == results.size() - 1;
    }
    refreshRankSection(needRefresh, quoteGroupItem);
  }


  private void refreshRankSection(final boolean needRefresh, final QuoteGroupItem quoteGroupItem) {
    // After the first fill, a collapsed section gets no adapter notification.
    if (needRefresh || quoteGroupItem.isExpanded()) {
      // First child position, one past the group; with the up section at index 1 this gives start
      // 2.
      final int start = items.indexOf(quoteGroupItem) + 1;
      // If the view is gone, not added or hidden, no notification is made for this fill.
      if (getView() != null && this.isAdded() && this.isVisible()) {
        getView().post(new Runnable() {
          @Override
          public void run() {
            if (needRefresh) {
              adapter.expand(items.indexOf(quoteGroupItem), true);
            } else {
              // The fixed count of 10 matches the cap applied in fillRankSection.
              adapter.notifyItemRangeChanged(start, 10);
            }
          }
        });
      }
    }
  }

  private boolean addVisibilityListener(QuoteGroupItem group) {
    // Null sub-items mark a section that has never been filled, so this returns true only once per
    // section.
    boolean needUpdate = group.getSubItems()==null;
    if (needUpdate) {
      group.setSubItems(new ArrayList<QuoteItem>());
    }
    return needUpdate;
  }

  private void isEffectivelyVisible() {
    refreshLayout.setHeaderView(new RefreshHeader(getActivity()));
    refreshLayout.setEnableLoadmore(false);
    refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshView) {
        super.onRefresh(refreshView);
        ((QuotePresenter) presenter).refresh();
        refreshView.postDelayed(new Runnable() {
          @Override
          public void run() {
            refreshView.finishRefreshing();
          }
        }, 1000);
      }
    });
  }

  @Override
  public void onQuotationChanged(final Quotation quotation) {
    // Uses the same guard as refreshRankSection, so quotation updates arriving while the fragment
    // is hidden are not applied.
    if (getView() != null && this.isAdded() && this.isVisible()) {
      getView().post(new Runnable() {
        @Override
        public void run() {
          adapter.updateQuotation(quotation);
        }
      });
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onRankClick(RankResult rankResult) {
    Quotation quotation = QuotationConverter.toQuotation(rankResult);
    // Converts the clicked rank entry into a Quotation and opens the detail screen with it.
    getActivity().startActivity(QotationDetailActivity.a(getActivity(), quotation));
    new SensorsEventBuilder("NativeAppClick").setPageTitle("行情列表页").setElementName("个股名称")
        .addProperty("symbol", quotation.getMarketCode())
        .track();
  }

  @Override
  public void onStockClick(String marketCode) {
    Quotation quotation = new Quotation();
    // The first two characters become the market and the rest the code, so "ab1234" gives "ab" and
    // "1234"; a string shorter than two characters throws.
    quotation.market = marketCode.substring(0, 2);
    quotation.code = marketCode.substring(2, marketCode.length());
    getActivity().startActivity(QotationDetailActivity.a(getActivity(), quotation));
    new SensorsEventBuilder("NativeAppClick").setPageTitle("行情列表页").setElementName("六表盘")
        .addProperty("symbol", quotation.getMarketCode())
        .track();
  }

  @Override
  public Presenter createPresenter() {
    // Each call builds a new presenter with a new BaseModel and this fragment as its view.
    return registerWithParent();
  }

  @Override
  public void showUpRank(List<UpDownRank> results) {
    fillRankSection(results, upRankSection);
  }

  @Override
  public void showDownRank(List<UpDownRank> results) {
    fillRankSection(results, downRankSection);
  }

  @Override
  public void showAmplitudeRank(List<AmplitudeRank> results) {
    fillRankSection(results, amplitudeRankSection);
  }

  @Override
  public void showTurnoverRateRank(List<TurnoverRateRank> results) {
    fillRankSection(results, turnoverRankSection);
  }

  @Override
  protected SensorsEventBuilder createSensorsEventBuilder() {
    // Every tracking event from this fragment's builder carries the same page title as the click
    // events below.
    return super.createSensorsEventBuilder().setPageTitle("行情列表页");
  }

  public QuotePresenter registerWithParent() {
    return new QuotePresenter(new BaseModel(), this);
  }

  /**
   * Each call builds a new list and replaces all four section fields; the header row is at index 0
   * and the sections at indexes 1 to 4.
   */
  public ArrayList<MultiItemEntity> unregisterFromParent() {
    items = new ArrayList<>();
    items.add(new RankHeaderItem());
    upRankSection = new QuoteGroupItem(getActivity().getResources().getString(R.string.text_up_rank));
    downRankSection = new QuoteGroupItem(getActivity().getResources().getString(R.string.text_down_rank));
    amplitudeRankSection = new QuoteGroupItem(getActivity().getResources().getString(R.string.text_amplitude_rank));
    turnoverRankSection = new QuoteGroupItem(getActivity().getResources().getString(R.string.text_turn_over_rank));
    items.add(upRankSection);
    items.add(downRankSection);
    items.add(amplitudeRankSection);
    items.add(turnoverRankSection);
    return items;
  }

}
