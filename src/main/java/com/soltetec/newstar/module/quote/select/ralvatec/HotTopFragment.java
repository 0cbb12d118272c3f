/*
 * Top banner of the hot-stock screens that fetches today's position once when its view is created.
 * The result is handled on the main thread and fills the suggestion, the average-profit figure and
 * its label. A QuoteMonitor is started when the fragment becomes visible and destroyed when it is
 * hidden. Its value callbacks are empty, and the in-flight request is cancelled in onDestroy.
 */
package com.soltetec.newstar.module.quote.select.ralvatec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.TodayPosition;

import quote.monitor.QuoteMonitor;

import format.NumberFormatUtil;

import subscriber.ApiSubscriber;

import app.text.StringUtils;

/**
 * 热股淘金置顶
 */
public class HotTopFragment extends NBLazyFragment implements QuoteMonitor.Listener {
    public TextView profitView;
    public TextView suggestView;
    public TextView profitLabelView;
    /**
     * Created in initViews, which runs in onViewCreated before any visibility callback starts it.
     */
    public QuoteMonitor topPresenter;
    /**
     * Holds the last request, so a reload can cancel the previous one and onDestroy can cancel
     * whatever is still pending.
     */
    public rx.Subscription subscription;

    public static HotTopFragment newInstance() {
        return new HotTopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_top, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onQuantificationChanged(double level) {

    }

    @Override
    public void onTotalValueChanged(double totalValue) {

    }

    /**
     * Paired with onUserVisible, so the monitor only runs while the banner is shown.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        topPresenter.destroy();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        topPresenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadTodayPosition();
    }

    public final void initViews(View view) {
        topPresenter = new QuoteMonitor();
        topPresenter.setListener(this);
        profitView = view.findViewById(R.id.tv_today_profit);
        suggestView = view.findViewById(R.id.tv_today_suggest);
        profitLabelView = view.findViewById(R.id.tv_profit_label);
    }

    /**
     * Any earlier request is cancelled first, so at most one response can reach the views.
     */
    public final void loadTodayPosition() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = HttpApiFactory.getQuoteListApi().getTodayPosition()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<TodayPosition>>() {
                    @Override
                    public void onNext(Result<TodayPosition> result) {
                        // A failed result or missing data leaves the views as they were.
                        if (!result.isSuccess()) {
                            return;
                        }
                        TodayPosition todayPosition = result.data;
                        if (todayPosition == null) {
                            return;
                        }
                        // An empty suggestion keeps whatever text the layout already shows.
                        if (!StringUtils.isEmpty(todayPosition.getCharacter())) {
                            suggestView.setText(todayPosition.getCharacter());
                        }
                        // The average is converted to double and formatted with 2 passed as the
                        // scale argument.
                        profitView.setText(NumberFormatUtil.format(todayPosition.getStockaverage().doubleValue(), false, 2));
                        profitLabelView.setText(todayPosition.getCopywriter());
                    }
                });
    }
}
