/*
 * Drives a home-screen panel about stock diagnosis: today's and all-time diagnosis counts, plus
 * one featured stock with its result, market change and index comparison. loadData, also reached
 * through refresh, starts three independent requests. Each request first cancels its own earlier
 * subscription, delivers on the main thread and updates its views only when the result reports
 * success. stop cancels all three. Views must be bound by onCreateView before results arrive, and
 * the featured stock kept in currentStar feeds the detail click.
 */
package com.nortevio.silver.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.httpprovider.HttpApiFactory;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.data.Star;
import com.nortevio.mvp.framework.delegate.ViewDelegate;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamineStockDelegate extends ViewDelegate {
    @BindView(R.id.tv_today_examine)
    TextView todayExamine;
    @BindView(R.id.tv_history_examine)
    TextView historyExamine;
    @BindView(R.id.tv_zg_name)
    TextView zgNameView;
    @BindView(R.id.label_market)
    TextView marketLabel;
    @BindView(R.id.tv_market)
    TextView market;
    @BindView(R.id.tv_hs300)
    TextView hs300;
    @BindView(R.id.tv_evaluate)
    TextView evaluate;


    private Activity activity;
    /**
     * Null until the first successful star result, so the detail click is ignored until then.
     */
    private Star currentStar;

    /**
     * There is one handle per request, so a new load can cancel just the matching earlier one.
     */
    private Subscription todaySubscription;
    private Subscription historySubscription;
    private Subscription starSubscription;

    public ExamineStockDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expects star.margin and star.hs300 to be non-null, since both are checked with startsWith.
     */
    private void bindStar(Star star) {
        currentStar = star;
        zgNameView.setText(getContext().getString(R.string.home_zg_quote_name, star.stock));
        evaluate.setText(star.result);

        marketLabel.setText(star.market);

        // A margin without a leading minus gets a plus sign and the raise color, e.g. "1.5" shows
        // "+1.5%". A margin of "-0.8" shows "-0.8%" in the down color.
        String text = star.margin;
        int color = R.color.op_s_list_item_raise_color;
        if (!text.startsWith("-")) {
            text = "+" + star.margin + "%";
        } else {
            text = star.margin + "%";
            color = R.color.op_s_list_item_down_color;
        }
        market.setTextColor(getContext().getResources().getColor(color));
        market.setText(text);

        // Uses the same sign rule as the margin but adds no percent sign, e.g. "2.1" shows "+2.1".
        text = star.hs300;
        color = R.color.op_s_list_item_raise_color;
        if (!text.startsWith("-")) {
            text = "+" + text;
        } else {
            color = R.color.op_s_list_item_down_color;
        }
        hs300.setText(text);
        hs300.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * An empty or null count leaves the previous text in place.
     */
    private void showHistoryExamine(String count) {
        if (TextUtils.isEmpty(count)) return;
        String text = getContext().getResources().getString(R.string.history_examine, count);
        historyExamine.setText(text);
    }

    /**
     * Skips null handles and ones already unsubscribed, so it can run before any request has
     * started.
     */
    private void unsubscribeSafely(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void showTodayExamine(String count) {
        if (TextUtils.isEmpty(count)) return;
        String text = getContext().getResources().getString(R.string.today_examine, count);
        SpannableString styledText = new SpannableString(text);
        // The count is located by its first occurrence in the formatted text, e.g. "Today 120
        // times" with count "120" gives startIndex 6 and endIndex 9. The text around the count
        // gets the label color and the count gets its own color.
        int startIndex = text.indexOf(count);
        int endIndex = startIndex + count.length();
        int firstColor = getContext().getResources().getColor(R.color.label_today_examine);
        int secondColor = getContext().getResources().getColor(R.color.today_examine_count);
        styledText.setSpan(new ForegroundColorSpan(firstColor), 0, startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(secondColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(firstColor), endIndex, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        todayExamine.setText(styledText);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.in_home_examine_layout, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void refresh() {
        loadData();
    }

    @OnClick(R.id.tv_zg_action)
    public void onZgActionClick(View v) {
        // An empty code opens the diagnosis page with no stock chosen in advance.
        Intent intent = WebViewIntents.createExamineIntent(activity, "");
        activity.startActivity(intent);

        new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("大数据诊股-我要诊股").track();
    }

    @OnClick(R.id.star_examine_result)
    public void onZgMoreClick(View v) {
        if (currentStar == null) return;

        // Opens the diagnosis page for the featured stock and sends its market code with the click
        // event.
        Intent intent = WebViewIntents.createExamineIntent(activity, currentStar.marketCode);
        activity.startActivity(intent);
        new SensorsEventBuilder("NativeAppClick").withPage("首页").withElement("大数据诊股-查看详情")
                .withProperty("name", currentStar.marketCode).track();
    }

    private void unsubscribeAll() {
        unsubscribeSafely(starSubscription);
        unsubscribeSafely(todaySubscription);
        unsubscribeSafely(historySubscription);
    }

    public void stop() {
        unsubscribeAll();
    }

    /**
     * The three requests run independently, so their results may arrive in any order.
     */
    public void loadData() {
        fetchStar();
        fetchTodayExamine();
        fetchHistoryExamine();
    }

    private void fetchHistoryExamine() {
        unsubscribeSafely(historySubscription);
        historySubscription = HttpApiFactory.getInstance().getHistoryExamineCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<String>>() {
                    @Override
                    public void onNext(SinaResult<String> result) {
                        if (result.isSuccess()) {
                            showHistoryExamine(result.result.data);
                        }
                    }
                });
    }

    private void fetchTodayExamine() {
        unsubscribeSafely(todaySubscription);
        todaySubscription = HttpApiFactory.getInstance().getTodayExamineCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<String>>() {
                    @Override
                    public void onNext(SinaResult<String> result) {
                        if (result.isSuccess()) {
                            showTodayExamine(result.result.data);
                        }
                    }
                });
    }

    private void fetchStar() {
        unsubscribeSafely(starSubscription);
        // The star request is subscribed on the IO scheduler and observed on the main thread.
        starSubscription = HttpApiFactory.getInstance().getStars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<SinaResult<List<Star>>>() {
                    @Override
                    public void onNext(SinaResult<List<Star>> result) {
                        if (result.isSuccess()) {
                            List<Star> stars = result.result.data;
                            // Only the first star is shown, so a successful result must carry at
                            // least one.
                            bindStar(stars.get(0));
                        }
                    }
                });
    }
}
