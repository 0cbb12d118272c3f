/*
 * Shows two figures for the day: a profit percentage pushed by TodayPositionPresenter, and a
 * position suggestion fetched from the Sina API when the view is created. The presenter is
 * attached in initViews, started in onVisible and stopped in onInvisible, so profit updates run
 * only while the fragment is visible. The API request is held in the subscription field, which is
 * cancelled before a new request and again in onDestroy.
 */
package com.nortevio.silver.quote.select.ralvatec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.httpprovider.ApiFactory;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.data.TodayPosition;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.quote.select.TodayPositionPresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotTopFragment extends LazyFragment implements TodayPositionPresenter.TodayPositionView {
  private TextView todayProfitView;
  private TextView todaySuggestView;
  private Subscription subscription;
  private TodayPositionPresenter positionPresenter;

  // position: -1 = no position, 0 = half position, 1 = full position
  private void showPositionSuggest(int position) {
    // Any value other than -1, 0 or 1 leaves suggestName null, and that null is what setText
    // receives.
    String suggestName = null;
    switch (position) {
      case 0:
        suggestName = getResources().getString(R.string.text_index_position_suggest_half);
        break;
      case -1:
        suggestName = getResources().getString(R.string.text_index_position_suggest_no);
        break;
      case 1:
        suggestName = getResources().getString(R.string.text_index_position_suggest_all);
        break;
      default:
        break;
    }
    todaySuggestView.setText(suggestName);
  }

  private void initViews(View view){
    positionPresenter = new TodayPositionPresenter();
    positionPresenter.attachView(this);
    todayProfitView = view.findViewById(R.id.tv_today_profit);
    todaySuggestView = view.findViewById(R.id.tv_today_suggest);
  }

  public static HotTopFragment registerWithParent() {
    return new HotTopFragment();
  }

  /**
   * Starts the today-position request. Any earlier request is unsubscribed first, the call runs on
   * the io scheduler, and its result is handled on the main thread, where views may be touched.
   */
  private void unregisterFromParent() {
    if (subscription != null) {
      subscription.unsubscribe();
    }

    subscription = ApiFactory.getSinaApi().getTodayPosition()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultSubscriber() {
          public void onPositionResult(SinaResult<TodayPosition> result) {
            // A failed result leaves the suggestion text unchanged; only a successful one passes
            // its position to showPositionSuggest.
            if (result.isSuccess()) {
              showPositionSuggest(result.result.data.position);
            }
          }

          @Override
          public void onNext(Object o) {
            // The subscriber receives untyped objects, so each one is cast to
            // SinaResult<TodayPosition> before handling.
            onPositionResult((SinaResult<TodayPosition>) o);
          }
        });
  }

  @Override
  public void updateTodayProfit(double todayProfit) {
    // The value is formatted as a percentage with two decimals, and the color is chosen from the
    // same value cast to float.
    String profit = QuotationFormatUtils.formatPercent(todayProfit, false, 2);
    int colorId = QuotationFormatUtils.getProfitColor(NuggetApplication.getInstance(), (float) todayProfit);
    // The view is null until initViews assigns it, and updates that come before then are skipped.
    if (todayProfitView != null) {
      // Every '+' is stripped from the formatted text, so the color has to carry the gain.
      todayProfitView.setText(profit.replace("+", ""));
      todayProfitView.setTextColor(colorId);
    }
  }

  @Override
  public void clearTodayProfit(double profit) {

  }

  @Override
  public void onVisible() {
    super.onVisible();

    positionPresenter.start();
  }
  @Override
  public void onInvisible() {
    super.onInvisible();
    positionPresenter.stop();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_hot_top, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels a request still in flight so that its callback does not write to views of a
    // destroyed fragment.
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews must come first because the request's result writes to todaySuggestView, which
    // initViews assigns.
    initViews(view);
    unregisterFromParent();
  }
}
