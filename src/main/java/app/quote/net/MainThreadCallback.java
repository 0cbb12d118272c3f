/*
 * Turns the quote handler's per-type callbacks into one typed onResult(T), with an optional hop to
 * another thread. Each override first lets the superclass handle the message. It then passes only
 * the payload to onResult, never the Stock, period or other arguments. The call is posted through
 * the Handler when one is set, or made inline on the delivering thread otherwise. Error messages
 * and explicit empty notifications end in onEmpty instead. QuoteConnection keeps these objects by
 * request id and calls notifyEmpty when a request cannot be sent, so a subclass gets either a
 * result or an empty signal under the same threading rule.
 */
package app.quote.net;

import android.os.Handler;

import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Auth;
import com.lorneza.data.Broker;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;
import com.lorneza.data.Tick;
import com.lorneza.data.level2.EntrustDetail;
import com.lorneza.data.level2.EntrustPriceLevel;
import com.lorneza.data.level2.EntrustTotalInfo;
import com.lorneza.data.level2.EntrustTransInfo;
import com.lorneza.data.level2.EntrustTransInfoTop1;
import com.lorneza.data.level2.PriceLevelTenInfo;
import com.lorneza.data.level2.dealtickrel.DealTickRel;
import com.lorneza.data.level2.dealtickrel.FormDetailInfo;

import java.util.List;

import app.core2.QuoteMessageHandler;

/**
 * 线程调度
 *
 */
public abstract class MainThreadCallback<T> extends QuoteMessageHandler {
    /**
     * Target thread for delivery. When null, onResult and onEmpty run inline on whatever thread
     * called the handler method. The field is read again on every delivery, so assigning it later
     * changes where later results go.
     */
    public Handler handler = null;

    /**
     * Leaves handler null, so every delivery runs inline on the calling thread.
     * QuoteConnection.authenticate builds its callback this way.
     */
    public MainThreadCallback() {

    }

    /**
     * Results are queued on the Handler's Looper and run later, in post order, after the calling
     * handler method has already returned.
     */
    public MainThreadCallback(Handler handler) {
        this.handler = handler;
    }

    /**
     * Receives the payload of whichever callback fired, cast to T without a check. Because T is
     * erased, a mismatched payload throws ClassCastException only inside the subclass's onResult
     * bridge, on the delivery thread. For example, a MainThreadCallback<Auth> handed a
     * DynaQuotation fails there. An instance therefore works only with requests whose replies
     * match T.
     */
    public abstract void onResult(T data);

    @Override
    public final void onDealTick(Stock stock, List<Tick> lists) {
        // Every override below follows this pattern. Calling super first means whatever the base
        // class does with the message happens before onResult. The null check on handler then
        // chooses between posting and an inline call. The posted runnable holds the same list
        // reference, not a copy.
        super.onDealTick(stock, lists);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) lists);
                }
            });
        } else {
            onResult((T) lists);
        }
    }

    /**
     * Not final, unlike most overrides here, so a subclass may replace it and skip the dispatch to
     * onResult.
     */
    @Override
    public void onDealTickRel(Stock stock, List<DealTickRel> lists) {
        super.onDealTickRel(stock, lists);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) lists);
                }
            });
        } else {
            onResult((T) lists);
        }
    }

    @Override
    public final void onDyna(Stock stock, final DynaQuotation dyna) {
        super.onDyna(stock, dyna);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) dyna);
                }
            });
        } else {
            onResult((T) dyna);
        }
    }

    /**
     * Pre- and post-market data share onResult with the regular quotation, so T has to cover
     * whichever of these types can arrive for the request.
     */
    @Override
    public final void onDynaPre(Stock stock, final DynaQuotation.PreData pre) {
        super.onDynaPre(stock, pre);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) pre);
                }
            });
        } else {
            onResult((T) pre);
        }
    }

    @Override
    public final void onDynaPost(Stock stock, final DynaQuotation.PostData post) {
        super.onDynaPost(stock, post);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) post);
                }
            });
        } else {
            onResult((T) post);
        }
    }

    @Override
    public final void onStatistics(Stock stock, final Stock.Statistics statistics) {
        super.onStatistics(stock, statistics);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) statistics);
                }
            });
        } else {
            onResult((T) statistics);
        }
    }

    @Override
    public final void onStatic(Stock stock, final Stock.Static factor) {
        super.onStatic(stock, factor);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) factor);
                }
            });
        } else {
            onResult((T) factor);
        }
    }

    /**
     * onTick and onDealTick both deliver a List<Tick>, so onResult alone cannot tell which of the
     * two produced a given list.
     */
    @Override
    public final void onTick(Stock stock, final List<Tick> list) {
        super.onTick(stock, list);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) list);
                }
            });
        } else {
            onResult((T) list);
        }
    }

    @Override
    public final void onMin(Stock stock, final List<FdzqQuotation> list) {
        super.onMin(stock, list);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) list);
                }
            });
        } else {
            onResult((T) list);
        }
    }

    @Override
    public final void onKline(Stock stock, final Service.PeriodType period, final List<FdzqQuotation> list) {
        // The period argument is not forwarded, so a callback used for several periods cannot
        // learn from onResult which period a list belongs to. onMin delivers the same
        // List<FdzqQuotation> type.
        super.onKline(stock, period, list);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) list);
                }
            });
        } else {
            onResult((T) list);
        }
    }

    @Override
    public final void onBroker(Stock stock, final Broker broker) {
        super.onBroker(stock, broker);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) broker);
                }
            });
        } else {
            onResult((T) broker);
        }
    }

    @Override
    public final void onMmp(Stock stock, final Mmp mmp) {
        super.onMmp(stock, mmp);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) mmp);
                }
            });
        } else {
            onResult((T) mmp);
        }
    }

    @Override
    public final void onLevel2(Stock stock, final Mmp mmp) {
        // Uses the same Mmp payload type as onMmp, so the two look the same in onResult.
        super.onLevel2(stock, mmp);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) mmp);
                }
            });
        } else {
            onResult((T) mmp);
        }
    }

    @Override
    public void onEntrustDetail(Stock stock, final List<EntrustDetail> bid) {
        // Not final, like onPriceLevelTen, onEntrustTotalInfo and onFormDetailInfo below, so a
        // subclass can intercept these level-2 deliveries.
        super.onEntrustDetail(stock, bid);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) bid);
                }
            });
        } else {
            onResult((T) bid);
        }
    }

    @Override
    public void onPriceLevelTen(Stock stock, final List<PriceLevelTenInfo> ten) {
        super.onPriceLevelTen(stock, ten);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) ten);
                }
            });
        } else {
            onResult((T) ten);
        }
    }

    @Override
    public final void onEntrustPriceLevel(Stock stock, final List<EntrustPriceLevel> ask) {
        super.onEntrustPriceLevel(stock, ask);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) ask);
                }
            });
        } else {
            onResult((T) ask);
        }
    }

    @Override
    public void onEntrustTotalInfo(Stock stock, final EntrustTotalInfo info) {
        super.onEntrustTotalInfo(stock, info);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) info);
                }
            });
        } else {
            onResult((T) info);
        }
    }

    @Override
    public void onFormDetailInfo(Stock stock, final FormDetailInfo info) {
        super.onFormDetailInfo(stock, info);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) info);
                }
            });
        } else {
            onResult((T) info);
        }
    }


    @Override
    public final void onEntrustTransInfo(Stock stock, final List<EntrustTransInfo> off) {
        super.onEntrustTransInfo(stock, off);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) off);
                }
            });
        } else {
            onResult((T) off);
        }
    }

    @Override
    public final void onEntrustTransInfoTop1(Stock stock, final List<EntrustTransInfoTop1> top1) {
        super.onEntrustTransInfoTop1(stock, top1);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) top1);
                }
            });
        } else {
            onResult((T) top1);
        }
    }

    @Override
    public final void onInstrumentStatus(Stock stock, final int status) {
        super.onInstrumentStatus(stock, status);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The primitive status is boxed to Integer before the cast, so this path works
                    // only when T is Integer or a supertype such as Number or Object.
                    onResult((T) (Integer) status);
                }
            });
        } else {
            onResult((T) (Integer) status);
        }
    }

    @Override
    public final void onInstrumentList(Stock stock, final List<String> instrumentList) {
        super.onInstrumentList(stock, instrumentList);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) instrumentList);
                }
            });
        } else {
            onResult((T) instrumentList);
        }
    }

    /**
     * QuoteConnection.failPacket calls this when a request cannot be sent or its send is reported
     * failed. It routes to onEmpty under the same Handler rule as results, so the empty signal
     * arrives on the thread a result would.
     */
    public void notifyEmpty() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onEmpty();
                }
            });
        } else {
            onEmpty();
        }
    }

    /**
     * The default does nothing. Only subclasses that override it learn of failures or errors,
     * since neither path calls onResult.
     */
    public void onEmpty() {
    }

    @Override
    public final void onErrorMessage(Session session, BaseProto.BaseMsg msg) {
        // The error message itself is not passed on: after super handles it, the subclass only
        // gets onEmpty. QuoteConnection's dispatch listener calls this on the callback registered
        // under the failed message's reqId.
        super.onErrorMessage(session, msg);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onEmpty();
                }
            });
        } else {
            onEmpty();
        }
    }

    @Override
    public void onAuth(Auth auth) {
        // Not final, so a subclass could watch authentication without onResult.
        // QuoteConnection.authenticate keeps this default, which is how its onResult(Auth) is
        // reached.
        super.onAuth(auth);

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult((T) auth);
                }
            });
        } else {
            onResult((T) auth);
        }
    }
}
