/*
 * Loads a list of quotations, narrowed by three on/off flags, and keeps it updated while the
 * screen is started. reload cancels any request and quote refresh in flight, then fetches either
 * the full list (all flags off) or the type the flags encode. deliverResult stores the list,
 * merges display fields from the last full list, renders it and subscribes to quote pushes.
 * StockEvents from EventBus update matching entries in place and queue one delayed render, which
 * sorts copies by change rate before handing them to the view. onStart reloads and registers for
 * events, and onStop undoes both.
 */
package app.tortanix;

import android.os.Bundle;
import android.os.Handler;

import com.nortevio.ngt.quotation.data.Quotation;
import com.lorneza.data.Stock;
import com.google.common.collect.Ordering;
import com.sina.ggt.httpprovider.data.Result;

import app.base.arch.ApiResultException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.AppUtils2;
import app.util2.StockUtils;

import rx.Subscription;

import rx.schedulers.Schedulers;

import app.news2.StockEvent;

import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;

import presenter.BasePresenter2;

import rx.android.schedulers.AndroidSchedulers;
import subscriber.ApiSubscriber;

public class StockSelectPresenter extends BasePresenter2<QuotationModel, StockSelectView> {
    private Ordering<Quotation> sortOrdering = Ordering.from(new Comparator<Quotation>() {
        // Sorts in descending order of change rate from selectPrice to now: with o1 at 0.05 and o2
        // at 0.10, delta is 0.05, compare returns 1 and o2 comes first. Equal rates return 0, and
        // Guava's sortedCopy is stable, so such entries keep their incoming order.
        @Override
        public int compare(Quotation o1, Quotation o2) {

            float pl1 = AppUtils2.calcChangeRate(o1.getSelectPrice(), o1.now);
            float pl2 = AppUtils2.calcChangeRate(o2.getSelectPrice(), o2.now);
            float delta = pl2 - pl1;
            return delta == 0 ? 0 : (delta > 0 ? 1 : -1);
        }
    });
    private Subscription allSubscription;
    private Subscription filteredSubscription;
    /**
     * Three 0/1 filter flags at indexes 0 to 2; setSelectFlag with any other index throws
     * ArrayIndexOutOfBoundsException. getSelectFlagValue turns them into the request type.
     */
    private int[] selectFlags = new int[]{0, 0, 0};
    /**
     * Non-null only between startRefresh and stopRefresh; onStockEvent ignores events while it is
     * null.
     */
    private TaskGroup refreshSubscription;
    /**
     * Last list from a full load; mergeQuotes copies display fields from it into each later list.
     * It starts empty, so the first merge changes nothing.
     */
    private ArrayList<Quotation> savedQuotations = new ArrayList<>();
    /**
     * Working list that onStockEvent updates in place; refreshTask renders copies of it.
     */
    private ArrayList<Quotation> quotationList = new ArrayList<>();
    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter, so queued
     * refreshTask runs land there.
     */
    private Handler uiHandler = new Handler();
    /**
     * True while a refreshTask post is queued, so a burst of quote events schedules just one
     * render.
     */
    private boolean refreshPending;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first so events arriving during or after this render can schedule the next
            // one. deliverResult also calls this task directly for the first render.
            refreshPending = false;
            if (quotationList == null || quotationList.isEmpty()) {
                return;
            }
            // The view gets sorted copies, so in-place event updates to quotationList reach the
            // screen only when this task runs again.
            List<Quotation> copies = copyQuotations(quotationList);
            List<Quotation> queue = sortOrdering.sortedCopy(copies);
            view.setQuotations((ArrayList<Quotation>) queue);
        }
    };

    /**
     * Reused copy list: copyQuotations overwrites it in place when the size matches and rebuilds
     * it otherwise.
     */
    private ArrayList<Quotation> quotationCopies;

    public StockSelectPresenter(QuotationModel m, StockSelectView e) {
        super(m, e);
    }

    public void setSelectFlag(int index, boolean isChecked) {
        selectFlags[index] = isChecked ? 1 : 0;
        reload();
    }

    /**
     * Null input gives a new empty list. With a cached list of the same length, entries are
     * overwritten position by position whatever stocks they held before; any change in size
     * allocates fresh Quotation copies.
     */
    private List<Quotation> copyQuotations(List<Quotation> ori) {
        if (ori == null) {
            return new ArrayList<>();
        }

        if (quotationCopies != null && quotationCopies.size() == ori.size()) {
            for (int i = 0; i < ori.size(); ++i) {
                quotationCopies.get(i).copy(ori.get(i));
                quotationCopies.get(i).selectDate = ori.get(i).selectDate;
                quotationCopies.get(i).selectPrice = ori.get(i).selectPrice;
            }
            return quotationCopies;
        } else {
            quotationCopies = new ArrayList<>(ori.size());
            for (int i = 0; i < ori.size(); ++i) {
                Quotation copy = new Quotation();
                copy.copy(ori.get(i));
                copy.selectDate = ori.get(i).selectDate;
                copy.selectPrice = ori.get(i).selectPrice;
                quotationCopies.add(copy);
            }
            return quotationCopies;
        }

    }

    /**
     * Both request subscriptions and the quote refresh are cancelled before the new request, so a
     * late response for the previous flag set cannot reach deliverResult. Value 0 fetches
     * everything; 1 to 7 fetch by type.
     */
    public void reload() {
        view.showLoading();
        unsubscribeAll();
        stopRefresh();

        int flageValue = getSelectFlagValue();
        if (flageValue == 0) {
            loadAll();
        } else {
            loadFiltered();
        }
    }

    private void loadAll() {
        allSubscription = model.fetchQuotations()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Quotation>>() {
                    @Override
                    public void onApiError(ApiResultException exp) {
                        super.onApiError(exp);
                        view.showError();
                    }

                    @Override
                    public void onNext(List<Quotation> o) {
                        // Wraps the raw list in a Result with code 0 so it takes the same
                        // deliverResult path as the filtered load; isForAll true makes this list
                        // the new savedQuotations.
                        Result<List<Quotation>> r = new Result<>();
                        r.code = 0;
                        r.data = o;
                        deliverResult(r, true);
                    }
                });
    }

    private void loadFiltered() {
        filteredSubscription = model.fetchQuotationsByType(getSelectFlagValue())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Quotation>>() {
                    @Override
                    public void onApiError(ApiResultException exp) {
                        super.onApiError(exp);
                        view.showError();
                    }

                    @Override
                    public void onNext(List<Quotation> o) {
                        Result<List<Quotation>> r = new Result<>();
                        r.code = 0;
                        r.data = o;
                        // isForAll false leaves savedQuotations as the last full list, so filtered
                        // entries get their display fields from it.
                        deliverResult(r, false);
                    }
                });
    }

    // Reads the flags as a binary number, first flag being the highest bit
    private int getSelectFlagValue() {
        // Flags {1, 0, 1} give 4 + 0 + 1 = 5; all zero gives 0, which reload treats as the full
        // list.
        int v = 0;
        for (int i = 0; i < selectFlags.length; ++i) {
            v += Math.pow(2, selectFlags.length - i - 1) * selectFlags[i];
        }
        return v;
    }

    private void deliverResult(Result<List<Quotation>> r, boolean isForAll) {
        if (r.isSuccess()) {
            // Null or empty data shows the empty state and leaves quotationList, savedQuotations
            // and the refresh untouched.
            if (r.data != null && !r.data.isEmpty()) {
                quotationList = (ArrayList<Quotation>) r.data;
                // The merge runs before savedQuotations is replaced, so a full load reads from the
                // previous full list; on the first full load savedQuotations is empty and nothing
                // changes.
                mergeQuotes(quotationList);
                if (isForAll) {
                    savedQuotations = (ArrayList<Quotation>) r.data;
                }
                // Renders at once instead of after the one-second delay, then subscribes to quote
                // updates for the new list.
                refreshTask.run();
                startRefresh();
            } else {
                view.showEmpty();
            }
        } else {
            view.showError();
        }
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void startRefresh() {
        // Quotes are subscribed for the stocks converted from quotationList; the returned
        // TaskGroup also acts as the switch that lets onStockEvent apply updates.
        refreshSubscription = ProfitCalculator.subscribeQuotes(StockUtils.toStocks(quotationList));
    }

    private void scheduleRefresh() {
        // With 20 events inside one second, only the first posts refreshTask, which renders once
        // 1000 ms later with all 20 updates already applied.
        if (refreshPending) return;
        refreshPending = true;
        uiHandler.postDelayed(refreshTask, 1000);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void unsubscribeQuietly(Subscription ss) {
        if (ss != null && !ss.isUnsubscribed()) {
            ss.unsubscribe();
        }
    }

    private void unsubscribeAll() {
        unsubscribeQuietly(filteredSubscription);
        unsubscribeQuietly(allSubscription);
    }

    private void stopRefresh() {
        // Cancels the quote tasks, nulls the group so onStockEvent stops applying events, drops
        // any queued refreshTask (removeCallbacksAndMessages(null) clears every message on this
        // handler) and resets refreshPending so a later event can schedule again.
        if (refreshSubscription != null) {
            refreshSubscription.cancelAll();
        }
        refreshSubscription = null;
        uiHandler.removeCallbacksAndMessages(null);
        refreshPending = false;
    }

    @Subscribe
    public void onStockEvent(StockEvent ev) {
        if (refreshSubscription == null) return;
        Stock s = ev.stock;
        if (s == null) {
            return;
        }

        // The stock is converted to a Quotation only to find its index; the values written come
        // from updateQuotation.
        Quotation quote = StockUtils.toQuotation(s);
        int qi = AppUtils2.indexOfQuotation(quotationList, quote);
        if (qi > -1) {
            Quotation ref = StockUtils.updateQuotation(s, quote);
            Quotation wq = quotationList.get(qi);
            wq.name = ref.name;
            wq.upDownPercent = ref.upDownPercent;
            wq.upDown = ref.upDown;
            // A now of 0 is replaced by the close price, so the sort and the screen use the close
            // rather than zero.
            wq.now = ref.now == 0.0f ? ref.close : ref.now;
            scheduleRefresh();
        }
    }

    private void mergeQuotes(ArrayList<Quotation> quotationList) {
        // For each entry, every saved entry with the same market code overwrites name, now,
        // selectPrice, upDown and upDownPercent, so with duplicate codes in savedQuotations the
        // last match wins. Work grows with the product of both list sizes.
        if (quotationList == null || savedQuotations == null) return;
        for (Quotation source : quotationList) {
            for (Quotation quotation : savedQuotations) {
                if (quotation.getMarketCode().equals(source.getMarketCode())) {
                    source.name = quotation.name;
                    source.now = quotation.now;
                    source.selectPrice = quotation.selectPrice;
                    source.upDown = quotation.upDown;
                    source.upDownPercent = quotation.upDownPercent;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Event delivery stops first, then the requests and the quote refresh are torn down.
        unregisterEventBus();
        unsubscribeAll();
        stopRefresh();
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // reload runs before registering; events arriving before startRefresh would be dropped
        // anyway because refreshSubscription is still null.
        reload();
        registerEventBus();
    }
}
