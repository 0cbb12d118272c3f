/*
 * Fragment base that ties a chart screen to the presenter for one category. The category id, line
 * type and stop flag are restored from saved state or arguments in onCreate, and the presenter is
 * obtained and registered in onViewCreated. Fetching starts in onStart only while the stop flag is
 * false and is cancelled in onStop. Presenter callbacks are filtered by category and line type
 * before they reach the abstract updateChart and refreshChart. The progress and network-reminder
 * views are created lazily and toggled on the UI thread, with a readiness check before and after
 * each post.
 */
package com.nortevio.chart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nortevio.chart.data.Category;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.logutil.Logger;
import com.nortevio.mvp.frameworks.LazyFragment;

import chart.error.FetchError;

import chart.model.ChartSeries;
import chart.model.CompareMode;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.model.TimerAxis2;

import chart.theme2.ChartTheme;

import chart.util.ChartDataFactory;

import chart.presenter.AbnormalPlatePresenter;
import chart.presenter.ChartBaseRenderer;
import chart.presenter.ChartDataCallback;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import chart.rx.WeakFragmentConsumer;

import chart.connection.ChartConnection;

public abstract class BaseChartFragment extends LazyFragment implements ChartDataCallback {
    public String categoryId;
    public View progressView;
    public View netRemindView;
    public boolean stop = true;
    public KLinePeriod lineType = KLinePeriod.avg;
    public AbnormalPlatePresenter abnormalPlatePresenter;
    public boolean avgFetched = false;
    /**
     * Simple class name plus the hex identity hash, for example "TChartFragment1a2b3c", so log
     * lines from two instances of the same subclass can be told apart.
     */
    public final String logTag = BaseChartFragment.this.getClass().getSimpleName() + Integer.toHexString(hashCode());


    /**
     * Ignores series for other categories. checkAbnormal yields a Boolean, and only true leads to
     * a refresh, and only while the current line type is not a K-line and the fragment is running.
     * The result is observed on the computation scheduler, so refreshChart is called off the main
     * thread here.
     */
    public void onDataUpdated(ChartSeries chartSeries) {
        if (chartSeries != null && chartSeries.getCategoryId().equals(categoryId)) {
            abnormalPlatePresenter.checkAbnormal(chartSeries).observeOn(Schedulers.computation()).subscribe(new WeakFragmentConsumer<BaseChartFragment, Boolean>(this) {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) return;
                    BaseChartFragment fragment = get();
                    // The consumer holds the fragment weakly, so a null here means the fragment is
                    // gone and the result is dropped.
                    if (fragment == null) return;
                    if (!KLinePeriod.isKLine(fragment.lineType) && !fragment.isStop()) {
                        fragment.refreshChart();
                    }
                }
            });
        }
    }

    public boolean isStop() {
        return stop;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public abstract View createProgressView();

    public abstract View createNetRemindView();

    public void onPrepareFetch() {
    }

    /**
     * A non-K-line type needs a time axis registered for the category, as done by updateTradeTime.
     * Without one it returns before the progress view is shown. K-line types fetch without an
     * axis.
     */
    public void fetchData() {
        TimerAxis2 axis = TimerAxis2.get(categoryId);
        if (!KLinePeriod.isKLine(lineType) && axis == null)
            return;
        showProgress();
        abnormalPlatePresenter.fetch(lineType, CompareMode.NORMAL);
        abnormalPlatePresenter.refresh(lineType);
    }

    public abstract void refreshChart();

    public abstract void loadData();

    public boolean isReady() {
        // Both calls to getActivity are needed: the fragment can detach, or its activity can start
        // finishing, between the post of a UI runnable and its run.
        boolean isReady = !TextUtils.isEmpty(categoryId) && isAdded() && getActivity() != null && !getActivity().isFinishing();
        if (!isReady) {
            Logger.warnWithTag(logTag, "===isReady false, activity attached: false");
        }
        return isReady;
    }

    public abstract void updateChart(List<DataPoint> dataList, final String categoryId, final KLinePeriod lineType, final CompareMode calTime);

    public boolean shouldFetchOnStart() {
        return true;
    }

    public void resetLineType() {
    }

    public ChartBaseRenderer getPresenter() {
        return abnormalPlatePresenter;
    }

    /**
     * Before refetching, the logging line dereferences the category and its trade time. The axis
     * is then re-registered so a fetch for a non-K-line type finds the new trade date. K-line
     * types and stopped fragments are not refetched.
     */
    public void notifyTradeDateChanged() {
        Logger.debugWithTag(logTag, String.format("===notifyTradeDateChanged, categoryId:%s, tradeDate:%s",
                categoryId, CategoryProvider.getCategory(categoryId).getTradeTime().getTradeDate().toString()));
        updateTradeTime();
        if (!isStop() && !KLinePeriod.isKLine(lineType)) {
            fetchData();
        }
    }

    /**
     * The category id is rebuilt from product code and exchange, and pushes for any other category
     * or with an empty list are dropped. After fetchDataPoints reports true, updateChart gets a
     * null list and FUTURE mode, only if the line type still equals the period that was pushed.
     */
    public void requestData(String productCode, String exchange, final KLinePeriod period, List<DataPoint> dataList) {
        if (dataList == null || dataList.isEmpty())
            return;
        final String categoryId = Category.formatCategoryIdFrom(productCode, exchange);
        if (!categoryId.equals(this.categoryId)) return;
        abnormalPlatePresenter.fetchDataPoints(period, categoryId, dataList).observeOn(Schedulers.computation()).subscribe(new WeakFragmentConsumer<BaseChartFragment, Boolean>(this) {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) return;
                BaseChartFragment fragment = get();
                if (fragment == null) return;
                if (fragment.lineType == period) {
                    fragment.updateChart(null, categoryId, period, CompareMode.FUTURE);
                }
            }
        });
    }


    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void setLineType(String lineType) {
        // The code string is converted with KLinePeriod.fromCode, and onSaveInstanceState writes
        // lineType.code back under the same key.
        this.lineType = KLinePeriod.fromCode(lineType);
    }

    public void updateTradeTime() {
        // Registers the category's current trade time under its id. fetchData and the subclass
        // look the axis up there with TimerAxis2.get.
        TimerAxis2.register(categoryId, CategoryProvider.getCategory(categoryId).getTradeTime());
    }

    public final void checkReadyState() {
        // isReady() logs a warning when the fragment is not ready
        isReady();
    }

    /**
     * getView() must be non-null when this is called; onFetchError checks it first. The toast is
     * posted to the view's queue and is skipped if the fragment is no longer ready when the
     * runnable runs.
     */
    public final void showSlowNetworkToast() {
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) return;
                Toast.makeText(getActivity(), "网络较慢，请稍候...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void hideProgressView() {
        // Skips the post when there is no progress view yet, because it is created only by
        // showProgress.
        if (!isReady()) return;
        if (progressView == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) return;
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * resetLineType runs first so that the log line and fetchData use the adjusted type. loadData
     * runs whether or not the fetch is skipped. The stop flag is cleared last.
     */
    public final void fetchOnStart() {
        resetLineType();
        if (shouldFetchOnStart()) {
            Logger.debugWithTag(logTag, String.format("===fetchNormal from start, categoryId:%s, lineType:%s",
                    categoryId, lineType.code));
            fetchData();
        }
        loadData();
        setStop(false);
    }

    /**
     * Cancels only the current line type's request. Setting stop makes onDataUpdated and
     * notifyTradeDateChanged skip refreshes until fetchOnStart runs again. Needs the presenter,
     * which is assigned in onViewCreated.
     */
    public final void pauseFetch() {
        abnormalPlatePresenter.cancel(lineType);
        setStop(true);
        onPrepareFetch();
    }

    public void cancelFetch(KLinePeriod kLinePeriod) {
        abnormalPlatePresenter.cancel(kLinePeriod);
    }

    @Override
    public void onFetchError(FetchError fetchError, String categoryId, KLinePeriod lineType, CompareMode compareMode) {
        // Returns when there is no view, since both the toast and the reminder are posted through
        // getView().
        if (getView() == null) return;
        hideProgressView();
        if (fetchError.getCause() != null && fetchError.getCause() instanceof IOException) {
            showSlowNetworkToast();
        }

        // Only NORMAL fetch failures show the reminder view. History and future failures just hide
        // the progress and possibly toast. Tapping the reminder calls fetchData again.
        if (compareMode == CompareMode.NORMAL) {
            checkReadyState();
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (!isReady()) return;
                    initNetRemindView();
                    netRemindView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Creates both views if needed, then swaps them so a retry started from the reminder hides it
     * and shows the progress.
     */
    public void showProgress() {
        if (!isReady()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) return;
                initNetRemindView();
                initProgressView();
                netRemindView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void initNetRemindView() {
        // Created once per view hierarchy. onDestroyView clears the field, so a recreated view
        // inflates a fresh one.
        if (netRemindView != null) return;
        netRemindView = createNetRemindView();
        ChartTheme.BaseTheme theme = ChartTheme.light.base;
        netRemindView.setBackgroundColor(theme.background);
        ((ImageView) netRemindView.findViewById(R.id.iv_net_remind)).setImageDrawable(getResources().getDrawable(theme.normalIcon));
        // The reminder acts as a retry button by running the same fetch as the initial load.
        netRemindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData();
            }
        });
    }

    public final void initProgressView() {
        // Same lazy, create-once rule as the reminder view, with the light theme's surface colour
        // as background.
        if (progressView != null) return;
        progressView = createProgressView();
        progressView.setBackgroundColor(ChartTheme.light.base.surfaceColor);
    }

    public final void hideLoadingViews() {
        if (!isReady()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isReady()) return;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                if (netRemindView != null) {
                    netRemindView.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void initData(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments. The line type is replaced only when its
        // key is present, so arguments from the builder keep the avg default. A missing stop key
        // reads as true, so onStart will not fetch until setStop(false) is called.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (bundle == null) return;
        setCategoryId(bundle.getString("category_id"));
        if (bundle.containsKey("state_line_type")) {
            setLineType(bundle.getString("state_line_type"));
        }
        setStop(bundle.getBoolean("state_is_stop", true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * abnormalPlatePresenter is first assigned here, so fetching, cancelling and data callbacks depend on the
     * view having been created. The axis is registered before the presenter so an immediate fetch
     * finds it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTradeTime();
        (abnormalPlatePresenter = AbnormalPlatePresenter.get(categoryId)).register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dropping the views lets the next onCreateView path inflate new ones through the subclass
     * factories. The connection singleton is also told to destroy itself here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressView = null;
        netRemindView = null;
        ChartConnection.getInstance().destroy();
    }

    @Override
    public void onDataLoaded(List<DataPoint> dataList, final String categoryId, final KLinePeriod lineType, final CompareMode calTime) {
        // Results for another category or a stale line type are discarded, and so are empty FUTURE
        // results.
        if (!this.categoryId.equals(categoryId)) return;
        if (this.lineType != lineType) return;
        if (calTime == CompareMode.FUTURE && (dataList == null || dataList.isEmpty())) return;
        if (!isReady()) return;
        // The first avg load builds a series from ChartDataFactory.fillAverage of the list and
        // runs it through onDataUpdated. avgFetched is set only afterwards, so this happens once
        // for as long as the flag stays true.
        if (lineType == KLinePeriod.avg && !avgFetched) {
            final ChartSeries series = new ChartSeries();
            series.setCategoryId(categoryId);
            series.setItems(ChartDataFactory.fillAverage(dataList));
            onDataUpdated(series);
            avgFetched = true;
        }
        updateChart(dataList, categoryId, lineType, calTime);
        hideLoadingViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only when the stop flag is false, either restored that way or set by a caller
        // before start.
        if (!isStop()) fetchOnStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every stop cancels the current fetch and marks the fragment stopped, so a later onStart
        // fetches again only if the stop flag has been cleared since.
        pauseFetch();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category_id", categoryId);
        outState.putString("state_line_type", lineType.code);
        outState.putBoolean("state_is_stop", stop);
    }

    /**
     * Collects a code and a market. build() joins them with Category.formatCategoryIdFrom into the
     * only argument, category_id, so the built fragment starts with the avg line type and stopped.
     */
    public static class ChartFragmentBuilder<T extends BaseChartFragment> {
        public String code;
        public String market;
        public Bundle arguments;
        public T fragment;

        public ChartFragmentBuilder(T fragment) {
            this.fragment = fragment;
            arguments = new Bundle();
        }

        public ChartFragmentBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public T build() {
            String categoryId = Category.formatCategoryIdFrom(code, market);
            arguments.putString("category_id", categoryId);
            fragment.setArguments(arguments);
            return fragment;
        }

        public ChartFragmentBuilder setMarket(String market) {
            this.market = market;
            return this;
        }
    }
}
