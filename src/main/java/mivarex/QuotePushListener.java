/*
 * Handles pushed quote callbacks from QuoteMessageHandler and announces them on the default
 * EventBus. Each override calls super first and ignores null payloads. Quote parts are copied into
 * the Stock returned by completeStock, and some are also written to QuoteCache. A StockEvent code
 * marks the changed part: 1 dyna, 2 pre-market, 3 post-market, 4 static, 5 statistics, 7 status.
 * Broker and order-book data are not merged into the stock; each is posted as two events, one
 * keyed by market code and one carrying the Stock.
 */
package mivarex;

import com.lorneza.data.Broker;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;
import com.lorneza.data.Tick;
import com.soltetec.newstar.module.NBApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import cache.QuoteCache;

import app.core2.QuoteMessageHandler;

import app.news2.StockEvent;

import event.BrokerEvent;
import event.StockBrokerEvent;
import event.StockMmpEvent;
import event.MmpEvent;

public class QuotePushListener extends QuoteMessageHandler {

    /**
     * The local stock is replaced by the one from completeStock. The nested quote object is
     * created if absent and filled by copy, not replaced.
     */
    @Override
    public void onDyna(Stock stock, DynaQuotation dynaQuotation) {
        super.onDyna(stock, dynaQuotation);
        if (stock != null && dynaQuotation != null) {
            stock = NBApplication.getInstance().completeStock(stock);
            if (stock.dynaQuotation == null) {
                stock.dynaQuotation = new DynaQuotation();
            }
            stock.dynaQuotation.copy(dynaQuotation);
            // The cache is written before the event is posted, so subscribers reading QuoteCache
            // on the event see the new values.
            QuoteCache.getInstance().saveDyna(stock);
            EventBus.getDefault().post(new StockEvent(stock, 1));
        }
    }


    @Override
    public void onDynaPre(Stock stock, DynaQuotation.PreData preData) {
        super.onDynaPre(stock, preData);
        if (stock != null && preData != null) {
            stock = NBApplication.getInstance().completeStock(stock);
            if (stock.dynaQuotation == null) {
                stock.dynaQuotation = new DynaQuotation();
            }
            // Pre- and post-market data go only into the stock object, not into QuoteCache.
            if (stock.dynaQuotation.preData == null) {
                stock.dynaQuotation.preData = new DynaQuotation.PreData();
            }
            stock.dynaQuotation.preData.copy(preData);
            EventBus.getDefault().post(new StockEvent(stock, 2));
        }
    }

    @Override
    public void onDynaPost(Stock stock, DynaQuotation.PostData postData) {
        super.onDynaPost(stock, postData);
        if (stock != null && postData != null) {
            stock = NBApplication.getInstance().completeStock(stock);
            if (stock.dynaQuotation == null) {
                stock.dynaQuotation = new DynaQuotation();
            }
            if (stock.dynaQuotation.postData == null) {
                stock.dynaQuotation.postData = new DynaQuotation.PostData();
            }
            stock.dynaQuotation.postData.copy(postData);
            EventBus.getDefault().post(new StockEvent(stock, 3));
        }
    }

    @Override
    public void onStatic(Stock stock, Stock.Static s) {
        super.onStatic(stock, s);
        if (stock != null && s != null) {
            stock = NBApplication.getInstance().completeStock(stock);
            if (stock.astatic == null) {
                stock.astatic = new Stock.Static();
            }
            stock.astatic.copy(s);
            QuoteCache.getInstance().saveStatic(stock);
            // Static data is both saved and announced to the cache through onStaticChanged before
            // the event.
            QuoteCache.getInstance().onStaticChanged(stock);
            EventBus.getDefault().post(new StockEvent(stock, 4));
        }
    }

    @Override
    public void onStatistics(Stock stock, Stock.Statistics s) {
        super.onStatistics(stock, s);
        if (stock != null && s != null) {
            stock = NBApplication.getInstance().completeStock(stock);
            if (stock.statistics == null) {
                stock.statistics = new Stock.Statistics();
            }
            stock.statistics.copy(s);
            QuoteCache.getInstance().saveStatistics(stock);
            EventBus.getDefault().post(new StockEvent(stock, 5));
        }
    }


    @Override
    public void onBroker(Stock stock, Broker broker) {
        super.onBroker(stock, broker);
        if (stock != null && broker != null) {
            EventBus.getDefault().post(new BrokerEvent(stock.getMarketCode(), broker));
            EventBus.getDefault().post(new StockBrokerEvent(stock, broker));
        }
    }

    @Override
    public void onLevel2(Stock stock, Mmp mmp) {
        super.onLevel2(stock, mmp);
        if (stock != null && mmp != null) {
            // onLevel2 and onMmp post the same two event types, so subscribers cannot tell which
            // callback produced them.
            EventBus.getDefault().post(new MmpEvent(stock.getMarketCode(), mmp));
            EventBus.getDefault().post(new StockMmpEvent(stock, mmp));
        }
    }

    @Override
    public void onMmp(Stock stock, Mmp mmp) {
        super.onMmp(stock, mmp);
        if (stock != null && mmp != null) {
            EventBus.getDefault().post(new MmpEvent(stock.getMarketCode(), mmp));
            EventBus.getDefault().post(new StockMmpEvent(stock, mmp));
        }
    }

    /**
     * Only delegates; ticks produce no event here.
     */
    @Override
    public void onTick(Stock stock, List<Tick> list) {
        super.onTick(stock, list);
    }

    @Override
    public void onInstrumentStatus(Stock stock, int status) {
        super.onInstrumentStatus(stock, status);
        // A status of 0 is ignored; any other value is written to the stock and announced with
        // code 7.
        if (stock != null && status != 0) {
            stock = NBApplication.getInstance().completeStock(stock);
            stock.status = status;
            EventBus.getDefault().post(new StockEvent(stock, 7));
        }
    }

    @Override
    public void onInstrumentList(Stock stock, List<String> instruments) {
        super.onInstrumentList(stock, instruments);
    }
}
