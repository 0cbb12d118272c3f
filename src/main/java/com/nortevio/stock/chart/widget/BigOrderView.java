/*
 * Shows a list of large orders for one security, loaded asynchronously. loadData cancels any
 * running request, fetches on the IO scheduler and delivers the result on the main thread. There,
 * a successful response with a list fills the adapter and hides the error view, and one without a
 * list shows it. Visibility drives loading: setting VISIBLE starts a fetch, while any other
 * visibility or detaching from the window cancels it. The error view comes from a ViewStub that is
 * inflated the first time it is shown or hidden.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import chart.adapter.BigOrderAdapter;
import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.BigOrderInfo;

import app.base.arch.ApiResultException;

import app.quote4.BigOrderFetcher;

import rx.Subscription;

import rx.schedulers.Schedulers;

import subscriber.ApiSubscriber;

import theme.ChartTheme;

/**
 * 大宗挂单 view
 */
public class BigOrderView extends FrameLayout {

    public FixedRecycleView recyclerView;
    public BigOrderAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ViewStub errorStub;
    public View errorView;

    /**
     * The only request in flight; loadData replaces it each time.
     */
    public Subscription subscription;
    /**
     * Defaults used until setMarketCode and setMarket are called; new values only take effect on
     * the next loadData.
     */
    public String marketCode = "002212";
    public String market = "SZ";

    public BigOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_stock_big_order, this, true);
        recyclerView = (FixedRecycleView) findViewById(R.id.rc_big_order);
        errorStub = (ViewStub) findViewById(R.id.vs_error);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new BigOrderAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        applyTheme();
    }

    public final void inflateErrorView() {
        // A ViewStub can be inflated only once, so the inflated view is cached; theming is applied
        // only when it is a TextView.
        if (errorView == null) {
            errorView = errorStub.inflate();
            if (errorView instanceof TextView) {
                ((TextView) errorView).setTextColor(ChartTheme.current.axisTheme.textColor);
                errorView.setBackgroundColor(ChartTheme.current.axisTheme.background);
            }
        }
    }

    public final void loadData() {
        // Cancelling first keeps an older response from overwriting the result of the new request.
        unsubscribe(subscription);
        subscription = BigOrderFetcher.fetchBigOrders(marketCode, market)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BigOrderInfo>() {
                    @Override
                    public void onApiError(ApiResultException apiException) {
                        super.onApiError(apiException);
                        showError();
                    }

                    @Override
                    public void onNext(BigOrderInfo bigDealInfo) {
                        // A response whose isSuccess is false leaves both the list and the error
                        // view as they were.
                        if (bigDealInfo.isSuccess()) {
                            if (bigDealInfo.getData() != null && bigDealInfo.getData().list != null) {
                                adapter.setBigOrder(bigDealInfo.getData());
                                hideError();
                                adapter.notifyDataSetChanged();
                                hideError();
                            } else {
                                showError();
                            }
                        }
                    }
                });
    }

    /**
     * 终止 FixedRecycleView 向父 View 传递 touch 事件
     */
    public void enableSelfConsumed() {
        recyclerView.setOnlySelfConsumed(true);
    }

    public FixedRecycleView getRecyclerView() {
        return recyclerView;
    }

    public void onScrollOffset(float offset) {
    }

    public void applyTheme() {
        setBackgroundColor(ChartTheme.current.axisTheme.background);
        // Before inflateErrorView has run there is no error view to recolour.
        if (errorView != null && errorView instanceof TextView) {
            ((TextView) errorView).setTextColor(ChartTheme.current.axisTheme.textColor);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void hideError() {
        inflateErrorView();
        errorView.setVisibility(View.GONE);
        // Showing content also turns dispatch back on for the list.
        recyclerView.setEnableDispatch(true);
    }

    public final void showError() {
        inflateErrorView();
        errorView.setVisibility(View.VISIBLE);
    }

    public final void unsubscribe(Subscription subscription) {
        // Null or already-cancelled subscriptions are skipped, so repeated calls do nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unsubscribe(subscription);
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every call with VISIBLE starts a new fetch, and INVISIBLE or GONE cancel the running
        // one.
        if (visibility == VISIBLE) {
            loadData();
        } else {
            unsubscribe(subscription);
        }
    }
}
