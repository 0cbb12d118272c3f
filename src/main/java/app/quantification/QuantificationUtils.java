package app.quantification;

import com.lorneza.data.Stock;
import com.nortevio.ngt.quotation.data.Quotation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.soltetec.newstar.module.quote.select.quantificat.QuantificatEvent;

import app.news2.StockEvent;
import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;
import app.util2.StockUtils;

/**
 * Latest yields of the quantification (量化选股) page, both in percent: welmeVanYield is the
 * picks' yield (from QuantificationYieldEvent), hsYield the day's change of the CSI 300 index.
 * Every change is posted as a QuantificationEvent; each yield of the picks is also passed on to
 * the stock-picking page as a QuantificatEvent.
 */
public class QuantificationUtils {

    /** CSI 300 (沪深300), the benchmark for the picks. */
    public static final String HS_INDEX_CODE = "sh000300";

    public static double welmeVanYield;
    public static double hsYield;

    private static Receiver receiver;
    private static TaskGroup indexTask;

    private QuantificationUtils() {
    }

    /**
     * Starts listening for the picks' yield and (again) subscribes the index quote; the current
     * values are posted at once, later changes as they arrive.
     */
    public static synchronized void requestYield() {
        if (receiver == null) {
            receiver = new Receiver();
            EventBus.getDefault().register(receiver);
        }
        if (indexTask != null) {
            indexTask.cancelAll();
        }
        Stock index = StockUtils.parseStock(HS_INDEX_CODE);
        indexTask = index == null ? null : ProfitCalculator.subscribeQuotes(index);
        postChanged();
    }

    static void postChanged() {
        EventBus.getDefault().post(new QuantificationEvent(welmeVanYield, hsYield));
    }

    /** EventBus subscriber (EventBus needs a public class with public methods). */
    public static final class Receiver {

        @Subscribe
        public void onYieldEvent(QuantificationYieldEvent event) {
            EventBus.getDefault().post(new QuantificatEvent(event.yield));
            if (event.yield == welmeVanYield) {
                return;
            }
            welmeVanYield = event.yield;
            postChanged();
        }

        @Subscribe
        public void onStockEvent(StockEvent event) {
            if (event.stock == null || !HS_INDEX_CODE.equalsIgnoreCase(event.stock.getMarketCode())) {
                return;
            }
            Quotation quotation = StockUtils.updateQuotation(event.stock, null);
            // -100 marks a quotation without prices.
            if (quotation == null || quotation.upDownPercent == -100 || quotation.upDownPercent == hsYield) {
                return;
            }
            hsYield = quotation.upDownPercent;
            postChanged();
        }
    }
}
