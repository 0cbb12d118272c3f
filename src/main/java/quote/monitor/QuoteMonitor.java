/*
 * Tracks live quotations for the market codes returned by the profit endpoint and reports a
 * combined profit percentage to a listener. start registers on the event bus, initializes the
 * quote session and fetches the profit stock, which resets the tracked codes and subscribes to
 * their quotes. Each StockEvent for a tracked code replaces its quotation and schedules at most
 * one poll per second; the poll sums the percentage changes, weights them by position, derives
 * profitPercent and notifies the listener. destroy undoes start, and the listener must be set
 * before events arrive because calls on it are not null-checked.
 */
package quote.monitor;

import android.os.Handler;

import com.nortevio.ngt.quotation.data.Quotation;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.ProfitStock;

import app.base.arch.ApiResultException;
import app.news2.StockEvent;
import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;
import app.util2.StockUtils;
import home.feed.ProfitApi;
import rx.Subscription;
import quantification.QuantificationEvent;
import quantification.QuoteSession;
import rx.schedulers.Schedulers;
import schedulers.RxSchedulers;
import subscriber.ApiSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于实时监听股票数据，并且当数据变化时回调给监听者
 */
public class QuoteMonitor {

  public Listener listener;
  public Map<String, Quotation> quotes = new HashMap<>();

  public Subscription subscription;
  public TaskGroup profitTask;

  /**
   * Created with the constructing thread's Looper, so the poll runs on that thread.
   */
  public Handler handler = new Handler();
  /**
   * True from the moment a poll is posted until it runs, so bursts of stock events share one poll.
   */
  public boolean polling;

  public double allProfit;
  /**
   * -1 means return zero, 0 means half of the summed change, anything else the full sum; see
   * sumUpDownPercent.
   */
  public int position;

  public double totalValue;
  public double profitPercent;

  public double quantificationValue;

  public Runnable pollRunnable = new Runnable() {
    @Override public void run() {
      totalValue = sumUpDownPercent();
      updateProfitPercent();
      // The listener receives profitPercent, not totalValue.
      listener.onTotalValueChanged(profitPercent);
      // Cleared only after notifying, so events arriving during the run do not post a second poll.
      polling = false;
    }
  };

  public interface Listener {
    void onTotalValueChanged(double totalValue);
    void onQuantificationChanged(double quantificationValue);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void start() {
    EventBus.getDefault().register(this);
    QuoteSession.init();
    subscribeProfit();
  }

  public void destroy() {
    handler.removeCallbacksAndMessages(null);
    cancelSubscription();
    cancelTask();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe public void onQuantificateEvent(QuantificationEvent event) {
    quantificationValue = event.value;

    listener.onQuantificationChanged(quantificationValue);
  }

  @Subscribe public void onStockEvent(StockEvent event) {
    if (event.stock == null) {
      return;
    }

    String key = event.stock.getMarketCode();
    // The code is matched in either case, and the new quotation is stored under the matching
    // existing key.
    if (quotes.containsKey(key.toLowerCase()) ||
        quotes.containsKey(key.toUpperCase())) {
      quotes.put(quotes.containsKey(key.toLowerCase()) ? key.toLowerCase() : key.toUpperCase(),
          StockUtils.updateQuotation(event.stock, null));
      schedulePoll();
    }
  }

  public void schedulePoll() {
    // Example: ten events within one second post one runnable, which runs a second after the first
    // event.
    if (polling) return;
    polling = true;
    handler.postDelayed(pollRunnable, 1000);
  }

  public final void subscribeProfit() {
    // Any earlier fetch is dropped so only one response can reset the map.
    unsubscribe(subscription);
    subscription = ProfitApi.getInstance().fetchProfitStock()
        .subscribeOn(Schedulers.io())
        .observeOn(RxSchedulers.mainThread())
        .subscribe(new ApiSubscriber<ProfitStock>() {
          @Override public void onNext(ProfitStock profitStock) {
            if (profitStock == null) return;
            // Codes from the previous response are dropped; each new code holds an empty Quotation
            // until its first StockEvent.
            quotes.clear();
            if(profitStock.marketCodes != null && profitStock.marketCodes.size() > 0) {
              for (String code : profitStock.marketCodes) {
                quotes.put(code, new Quotation());
              }
              applyProfitStock(profitStock);
            } else {
              // With no codes only the totals are stored, and the poll then takes the empty-map
              // branch of updateProfitPercent.
              allProfit = profitStock.allProfit;
              position = profitStock.position;
              schedulePoll();
            }
          }

          @Override public void onApiError(ApiResultException exception) {
            super.onApiError(exception);
          }
        });
  }

  public final void cancelSubscription() {
    unsubscribe(subscription);
  }

  public final void applyProfitStock(ProfitStock profitStock) {
    cancelTask();
    allProfit = profitStock.allProfit;
    position = profitStock.position;
    List<Stock> stocks = StockUtils.parseStocks(profitStock.marketCodes);
    if (stocks.isEmpty()) {
      return;
    }
    profitTask = ProfitCalculator.subscribeQuotes(stocks);
  }

  public final void cancelTask() {
    if (profitTask != null) {
      profitTask.cancelAll();
    }
    // Also cleared here so the next stock event can schedule a poll.
    polling = false;
  }

  public final double sumUpDownPercent() {
    double total = 0;
    final String[] keys = quotes.keySet().toArray(new String[0]);
    for (String code : keys) {
      Quotation quotation = quotes.get(code);
      // A percentage of exactly -100 is counted as 0.
      total += quotation.upDownPercent == -100 ? 0 : quotation.upDownPercent;
    }
    // Example: changes summing to 6 give 0 for position -1, 3 for position 0 and 6 otherwise.
    if (position == -1) { //最空仓
      return 0;
    } else if (position == 0) { // 多空各占比50
      return total / 2;
    } else { // 最满仓
      return total;
    }
  }

  public final void updateProfitPercent() {
    // When allProfit is 0 the previous profitPercent is kept.
    if (allProfit == 0) {
      return;
    }

    if (quotes.size() != 0) {
      // Example: allProfit 1.2, totalValue 6 over 3 quotes gives 1.2 × 1.02 = 1.224, so
      // profitPercent is 22.4.
      profitPercent = (allProfit * (1.0 + totalValue / (quotes.size() * 100)) - 1.0) * 100;
    } else {
      profitPercent = (allProfit - 1.0) * 100;
    }
  }

  public final void unsubscribe(Subscription subscription) {
    // Null subscriptions and ones already unsubscribed are left alone.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
