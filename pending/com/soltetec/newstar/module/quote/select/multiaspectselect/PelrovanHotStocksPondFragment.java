/*
 * Shows a list of stocks fetched over HTTP each time the fragment becomes visible to the user,
 * with live prices pushed over a quote socket. Each fetched market code becomes a bare Quotation,
 * is filled from the cache of the last visit, and is given to the adapter. A socket subscription
 * is then opened for the listed codes, and each QuotationEvent received through EventBus updates
 * the matching row. On becoming invisible it unregisters, cancels the request and the socket, and
 * caches the current rows by market code. The ProgressContent overlay shows progress, empty,
 * content or error, and dragging is turned off when the list is empty.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationUtil;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.ngt.quotation.socket.QuotationSocketApi;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.provider.event.QuotationEvent;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.support.utils.QuotationHelper;
import com.soltetec.newstar.support.widget.DragLayout;
import com.soltetec.newstar.support.widget.FootRefreshContainer;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GalnoLix;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pelrovan hot stocks pond fragment.
 */

public class PelrovanHotStocksPondFragment extends NBLazyFragment
    implements PelrovanHotStocksPondAdapter.PelrovanAdapterListener, DragLayout.DragUpListener, ProgressContent.ProgressItemClickListener2 {

  @BindView(R.id.pc_hot_stock_container)
  ProgressContent progressContent;

  @BindView(R.id.rv_hot_stocks_pond)
  RecyclerView recyclerView;

  @BindView(R.id.dl)
  DragLayout dragLayout;

  private Unbinder unbinder;
  private EventBus eventBus = EventBus.getDefault();
  private PelrovanHotStocksPondAdapter adapter;

  /**
   * Live quote subscription for the rows now in the adapter; subscribeQuotes replaces it.
   */
  private QuotationSubscription socketSubscription;
  private Subscription dkStocksSubscription;
  /**
   * Quotations saved by market code when the fragment is hidden, then copied into matching rows of
   * the next loaded list.
   */
  private Map<String, Quotation> quotationCache = new HashMap<>();
  /**
   * True between onUserVisible and onUserInvisible; subscribeQuotes returns early while it is
   * false.
   */
  private boolean visible;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_hot_stocks_pond, container, false);
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    dragLayout.setOnDragUpListener(this);
    initRecyclerView();
    progressContent.setProgressItemClickListener(this);
  }

  private void initRecyclerView() {
    adapter = new PelrovanHotStocksPondAdapter();
    adapter.setListener(this);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is the idle state; the adapter is told the list is at rest here, and not at rest while
        // it is dragged or flung.
        if (newState == 0) {
          adapter.setScrollIdle(true);
        }
        if (newState == RecyclerView.SCROLL_STATE_FLING) {
          adapter.setScrollIdle(false);
        }

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          adapter.setScrollIdle(false);
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  private void loadDkStocks() {
    progressContent.showProgress();
    // The request runs on the IO scheduler and its results arrive on the main thread, so the
    // handlers below can touch views directly.
    dkStocksSubscription = HttpApiFactory.getSinaTouZiApi().getDKStocksList(1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<SinaResult<List<GalnoLix>>>() {
          @Override
          public void onNext(SinaResult<List<GalnoLix>> galnoLixListSinaResult) {
            handleDkStocksResult(galnoLixListSinaResult);
          }

          @Override
          public void onError(ApiError apiError) {
            super.onError(apiError);
            progressContent.showError();
          }

          public void handleDkStocksResult(SinaResult<List<GalnoLix>> result) {
            if (result.isSuccess()) {
              // A successful result with a null or empty list shows the empty state and forces
              // dragging off; a non-empty list turns dragging back on and is shown.
              if (result.result.data == null || result.result.data.size() == 0) {
                progressContent.showEmpty();
                dragLayout.setForceNoDrag(true);
              } else {
                dragLayout.setForceNoDrag(false);
                showDkStocks(result.result.data);
              }
            } else {
              progressContent.showError();
            }
          }
        });
  }

  private void showDkStocks(List<GalnoLix> stocks) {
    List<Quotation> quotations = new ArrayList<>();
    // Each row starts with only market and code, split from the combined code: element 0 is the
    // market, element 1 the code.
    for (GalnoLix galnoLix : stocks) {
      Quotation quotation = new Quotation();
      String[] separatedMarketCode = QuotationUtil.splitMarketCode(galnoLix.marketCode);
      quotation.market = separatedMarketCode[0];
      quotation.code = separatedMarketCode[1];
      quotations.add(quotation);
    }

    if (quotationCache.size() != 0) {
      mergeCachedQuotes(quotations);
    }

    adapter.setQuotations(quotations);
    subscribeQuotes();
    updateProgressState();
  }

  /**
   * Copies the cached entry into each new quotation whose market code is a cache key; rows with no
   * entry stay as built.
   */
  private void mergeCachedQuotes(List<Quotation> quotations) {
    for (Quotation quotation : quotations) {
      if (quotationCache.containsKey(quotation.getMarketCode())) {
        quotation.copy(quotationCache.get(quotation.getMarketCode()));
      }
    }
  }

  private void updateProgressState() {
    // Runs after setQuotations, so the count is that of the list just shown.
    if (adapter.getItemCount() == 0) {
      progressContent.showEmpty();
    } else {
      progressContent.showContent();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onRetry() {
    progressContent.showProgress();
    loadDkStocks();
  }

  @Override
  public void onDataLoaded() {
    ///do nothing
  }

  @Override
  public void onUserVisible() {
    super.onUserVisible();
    // The null check covers calls made before the views are bound or after they are unbound.
    if (recyclerView != null) {
      recyclerView.setFocusable(false);
      recyclerView.setFocusableInTouchMode(false);
      recyclerView.getLayoutManager().scrollToPosition(0);
    }
    // The guard is needed because EventBus throws when the same subscriber is registered twice.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
    // Set before loadDkStocks, so subscribeQuotes is not skipped when the result arrives.
    visible = true;
    loadDkStocks();
  }

  @Override
  public void onUserInvisible() {
    super.onUserInvisible();
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this);
    }
    visible = false;
    // Leaving cancels the pending list request and the socket subscription, then keeps the
    // adapter's rows in the cache for the next visit.
    if (!dkStocksSubscription.isUnsubscribed()) {
      dkStocksSubscription.unsubscribe();
    }
    unsubscribeQuotes();

    cacheQuotes(adapter.getQuotations());
  }

  private void cacheQuotes(List<Quotation> quotations) {
    // The cache is rebuilt from scratch; if two quotations share a market code, the later one
    // wins.
    quotationCache.clear();
    for (Quotation quotation : quotations) {
      quotationCache.put(quotation.getMarketCode(), quotation);
    }
  }

  private void subscribeQuotes() {
    if (!visible) {
      return;
    }

    if (adapter == null) {
      return;
    }

    List<Quotation> quotations = adapter.getQuotations();
    if (quotations == null || quotations.isEmpty()) {
      return;
    } else {
      // Codes go into the array in adapter order; the old subscription is dropped first so that
      // only one stays active.
      String[] marketCodes = new String[quotations.size()];
      for (int index = 0; index < quotations.size(); index++) {
        marketCodes[index] = quotations.get(index).getMarketCode();
      }
      unsubscribeQuotes();
      socketSubscription = QuotationSocketApi.subscribeQuotations(marketCodes);
    }
  }

  private void unsubscribeQuotes() {
    if (socketSubscription != null) {
      socketSubscription.unsubscribe();
    }
  }

  @Subscribe
  public void onQuotationEvent(QuotationEvent quotationEvent) {
    adapter.updateQuotation(quotationEvent.quotation);
  }

  @Override
  public void onStockClick(Quotation quotation) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    startActivity(QuotationDetailActivity.buildIntent(activity, QuotationHelper.toStock(quotation)));
  }

  @Override
  public void onOpenPelrovanDetail() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      Intent intent = new Intent(activity, PelrovanHotStocksDetailActivity.class);
      startActivity(intent);
      getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim.anim_static);
    }
  }

  @Override
  public void onFootLoadMore() {
    // The footer is searched for inside the recycler view each time; if it is not found, the call
    // does nothing.
    if (findFootRefreshContainer() != null) {
      findFootRefreshContainer().startLoading();
    }
  }

  @Override
  public void onFootLoadComplete() {
    if (findFootRefreshContainer() != null) {
      findFootRefreshContainer().finishLoading();
    }
  }


  private FootRefreshContainer findFootRefreshContainer() {
    View view = recyclerView.findViewById(R.id.frc_refresh_container);
    // Returns null when no view has that id or the view found is not a FootRefreshContainer.
    if (view != null && view instanceof FootRefreshContainer) {
      return (FootRefreshContainer) view;
    }
    return null;
  }

  @Override
  public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
    return super.buildTrackViewScreen().withTitle("选股-多空选股页");
  }
}
