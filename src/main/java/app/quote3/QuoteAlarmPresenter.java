/*
 * Loads the quote alarms for one day into a QuoteAlarmView and keeps them current from an MQTT
 * market feed. onStart subscribes to the feed and onStop removes the subscription. A status
 * message resets the day to now and reloads with the refresh indicator, while other messages
 * reload quietly. requestTime, the start of the day set by updateTime, is the query window for
 * every load and stays 0 until updateTime is first called.
 */
package app.quote3;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.QuoteAlarm;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.mqttprovider.common.CommonSubscription;
import com.sina.ggt.mqttprovider.common.IMessageListener;
import com.sina.ggt.mqttprovider.data.MqResult;
import com.sina.ggt.mqttprovider.quotation.QuotationConnectionApi;

import app.base.arch.ApiResultException;
import subscriber.ApiSubscriber;
import presenter.BasePresenter2;
import app.quote.alarm.QuoteAlarmView;
import app.quote5.QuoteAlarmRepository;
import app.rx.convert.ObservableConverter;
import app.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class QuoteAlarmPresenter extends BasePresenter2<ObservableConverter, QuoteAlarmView> {

    public QuoteAlarmRepository subscriptions;
    public long requestTime;
    /**
     * Holds the raw time from the last updateTime call. A value of 0 means no call yet, which
     * suppresses feed-driven reloads.
     */
    public long lastTime;
    public CommonSubscription marketSubscription;

    public QuoteAlarmPresenter(QuoteAlarmView view, Stock stock) {
        super(new ObservableConverter(), view);
        subscriptions = new QuoteAlarmRepository();
    }

    public void updateTime(long time) {
        lastTime = time;
        requestTime = DateFormatter.startOfDay(time);
        loadAlarms(true);
    }

    /**
     * loading chooses a visible reload: true calls refreshAlarms first and routes failures to
     * hideLoading, while false reloads silently.
     */
    public final void loadAlarms(boolean loading) {
        if (view != null && loading) {
            view.refreshAlarms();
        }
        addSubscription(subscriptions.fetchQuoteAlarms(requestTime, 1, -1).subscribe(new ApiSubscriber<Result<List<QuoteAlarm>>>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
                hideLoading(loading);
            }

            @Override
            public void onNext(Result<List<QuoteAlarm>> result) {
                if (result.isNewSuccess()) {
                    // Null or empty data still clears the list, because an empty ArrayList is
                    // passed instead.
                    if (result.data != null && result.data.size() > 0) {
                        view.showError();
                        view.showQuoteAlarms(result.data);
                    } else {
                        view.showQuoteAlarms(new ArrayList<>());
                        view.hideLoading();
                    }
                } else {
                    hideLoading(loading);
                }
            }
        }));
    }

    public final void hideLoading(boolean loading) {
        // Acts only for visible reloads that have a live view.
        if (view == null || !loading) return;
        view.showLoading();
    }

    //region MQTT
    public void subscribeMarket() {
        // Drops any existing subscription first, so repeated calls leave a single listener.
        unsubscribeMarket();
        marketSubscription = QuotationConnectionApi.market(new IMessageListener<MqResult<QuoteAlarm.AlarmStock>>() {
            @Override
            public void onMessage(MqResult<QuoteAlarm.AlarmStock> alarmStockMqResult) {
                if ("status".equalsIgnoreCase(alarmStockMqResult.getCmd())) {
                    updateTime(System.currentTimeMillis());
                } else if (DateFormatter.isToday(lastTime) && lastTime != 0) {
                    loadAlarms(false);
                }
            }
        });
    }

    public final void unsubscribeMarket() {
        if (marketSubscription != null) {
            QuotationConnectionApi.unSub(marketSubscription);
        }
    }
    //endregion

    @Override
    public void onStop() {
        super.onStop();
        unsubscribeMarket();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscribeMarket();
    }
}
