/*
 * Holds the hot-stock rows for a three-list layout and gives the same quote list to the left title
 * adapter and the content adapter. addQuotes appends a page and indexes each quote by market code.
 * updateQuotation copies live fields onto the indexed object and schedules a batched refresh, so
 * both adapters redraw at most once per 100 ms burst. Row clicks from either list end in
 * ActivityCallback.onOpenDetail, and add clicks from the content list end in onAddOptional.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.ngt.quotation.data.Quotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pelrovan.OrientationTitleAdapter;
import app.pelrovan.TripleAdapterHolder;

public class PelrovanDataProvider extends TripleAdapterHolder {

  public interface ActivityCallback {

    void onOpenDetail(Quotation quotation);

    void onAddOptional(Quotation quotation);
  }

  public ActivityCallback listener;

  public List<Quotation> quotes = new ArrayList<>();
  /**
   * Keyed by getMarketCode(). A later quote with the same key replaces the earlier map entry,
   * while both stay in quotes.
   */
  public Map<String, Quotation> quotesByMarketCode = new HashMap<>();

  /**
   * The no-argument Handler posts to the looper of the thread that creates this provider.
   */
  public Handler handler = new Handler();

  public Runnable refreshTask = new Runnable() {
    @Override
    public void run() {
      refreshContentAdapter();
      refreshFooterAdapter();
      // Reset last, so that a new scheduleRefresh can post another task.
      refreshPending = false;
    }
  };

  public boolean refreshPending;

  @Override
  public RecyclerView.Adapter createFirstAdapter() {
    return new OrientationTitleAdapter();
  }

  @Override
  public RecyclerView.Adapter createSecondAdapter() {
    LeftTitleAdapter adapter = new LeftTitleAdapter();
    adapter.setClickListener(quotation -> dispatchItemClick(quotation));
    return adapter;
  }

  @Override
  public RecyclerView.Adapter createThirdAdapter() {
    PelrovanContentAdapter adapter = new PelrovanContentAdapter();
    adapter.setListener(new PelrovanContentAdapter.ContentListener() {
      @Override
      public void onItemClick(Quotation quotation) {
        if (listener != null) {
          listener.onOpenDetail(quotation);
        }
      }

      @Override
      public void onStockAdded(Quotation quotation) {
        if (listener != null) {
          listener.onAddOptional(quotation);
        }
      }
    });
    return adapter;
  }

  private void dispatchItemClick(Quotation quotation) {
    if (listener != null) {
      listener.onOpenDetail(quotation);
    }
  }

  public void addQuotes(List<Quotation> quotes) {
    this.quotes.addAll(quotes);
    indexQuotes(quotes);
    refreshContentAdapter();
    refreshFooterAdapter();
  }

  public void clearAll() {
    quotes.clear();
    quotesByMarketCode.clear();
    // Runs the refresh task directly, so both adapters empty at once; this also clears
    // refreshPending.
    refreshTask.run();
  }

  public final void indexQuotes(List<Quotation> quotes) {
    for (Quotation quotation : quotes) {
      this.quotesByMarketCode.put(quotation.getMarketCode(), quotation);
    }
  }

  public void scheduleRefresh() {
    // For example, ten updates within 100 ms post one task; the other nine see refreshPending as
    // true and return.
    if (!refreshPending) {
      refreshPending = true;
      handler.postDelayed(refreshTask, 100);
    }
  }

  public void updateQuotation(Quotation quotation) {
    // Only quotes already loaded through addQuotes are updated, and unknown market codes are
    // dropped. The fields are written into the shared object that the adapters also hold, so the
    // next refresh shows them.
    Quotation target = quotesByMarketCode.get(quotation.getMarketCode());
    if (target == null) {
      return;
    }
    target.name = quotation.name;
    target.code = quotation.code;
    target.market = quotation.market;
    target.now = quotation.now;
    target.state = quotation.state;
    target.upDownPercent = quotation.upDownPercent;
    target.upDown = quotation.upDown;
    scheduleRefresh();
  }

  public int getDisplayCount() {
    // Always one more than the number of quotes held, so it is at least 1 even when the list is
    // empty.
    return quotes.size() + 1;
  }

  public List<Quotation> getQuotes() {
    // Returns the live list, not a copy.
    return quotes;
  }

  public void setListener(ActivityCallback listener) {
    this.listener = listener;
  }

  public final void refreshFooterAdapter() {
    RecyclerView.Adapter adapter = getSecondAdapter();
    if (adapter instanceof LeftTitleAdapter) {
      ((LeftTitleAdapter) adapter).setItems(quotes);
    }
  }

  public final void refreshContentAdapter() {
    RecyclerView.Adapter adapter = getThirdAdapter();
    if (adapter instanceof PelrovanContentAdapter) {
      ((PelrovanContentAdapter) adapter).setItems(quotes);
    }
  }

}
