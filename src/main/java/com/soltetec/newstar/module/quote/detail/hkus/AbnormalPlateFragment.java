/*
 * Shows one day's intraday alerts for a stock as a list of rows next to an average-price chart
 * that marks the alerts as labels. On view creation the stock is read from the arguments, the
 * chart child fragment and the list are built, and trading days are loaded off the main thread.
 * The first trading-day entry sets selectedTime and asks the presenter for alerts, which come back
 * through showQuoteAlarms to fill the alarms list, the adapter and the chart labels. Selection is
 * kept in step both ways: tapping a chart label selects the row and scrolls to it, and tapping a
 * row highlights its label. For today's date only, quotes for the stocks in the visible rows are
 * subscribed through a TaskGroup; the subscription is renewed when scrolling stops, cancelled
 * while scrolling or when the page is hidden, and incoming StockEvents update the rows.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.AvgChartFragment;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.ralrazo.calendarview.CalendarDialog;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.NBApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.QuoteAlarm;
import com.sina.ggt.sensorsdata.AbnormalEventKt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import calendar.CalendarSelectListener;
import app.quote.alarm.QuoteAlarmView;
import eventbus.EventBusHelper;
import chart.label.LabelData;
import event.NetworkConnectEvent;
import quoteadapter.AbnormalAdapter;
import app.news.item.QuoteAlarmKt;
import app.news.item.TimelineDecoration;
import app.news2.StockEvent;
import app.quote3.QuoteAlarmPresenter;
import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;
import app.util2.StockUtils;
import app.calendar.TradingDayCalendar;
import app.util.CollectionUtils;
import app.util.DateFormatter;
import util.RxAutoDispose;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * A股指数-异动-板块
 */
public class AbnormalPlateFragment extends NBLazyFragment<QuoteAlarmPresenter> implements View.OnClickListener, QuoteAlarmView, AbnormalAdapter.OnAlarmSelectListener {

    /**
     * Created in initViews; it receives the label lists, highlight changes and the selected day's
     * time range.
     */
    public AvgChartFragment chartFragment;

    /**
     * Used both to parse the date text into selectedTime and to format selectedTime back into the
     * text, so both directions share the yyyy-MM-dd form.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the same alert objects as the last non-empty list passed to showQuoteAlarms.
     * onAlarmSelected and onQuoteEvent walk this list, while setSelectedAlarm walks the adapter's
     * list.
     */
    public List<QuoteAlarm> alarms = new ArrayList<>();
    /**
     * Rebuilt from the visible rows by refreshAlarmStocks, with PLATE entries left out, and handed
     * to ProfitCalculator.subscribeQuotes.
     */
    public List<Stock> stocks = new ArrayList<>();

    public ProgressContent progressContent;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public AbnormalAdapter adapter;

    public TextView dateView;
    public ImageView calendarIcon;// 日历

    /**
     * Current quote subscription; unsubscribe cancels it and refreshAlarmStocks replaces it.
     */
    public TaskGroup taskGroup;

    /**
     * Milliseconds of the chosen day. It drives the presenter reload, the calendar's start date,
     * every "is today" check and the chart's time range.
     */
    public long selectedTime;

    /**
     * Set by setSelectedAlarm when the target row lies below the visible rows; the scroll listener
     * clears it once and lines that row up with the top after scrolling stops.
     */
    public boolean needScrollAdjust = false;
    public int selectedIndex;// 列表中选中异动对应的索引
    /**
     * Read from the arguments in onViewCreated before initViews, so buildCategoryInfo can see it.
     */
    public Stock stock;

    /**
     * Becomes true once a date other than today is picked; while it is false, onUserVisible resets
     * selectedTime to the current time.
     */
    public boolean isHistorical;

    /**
     * Filled by applyTradingDays; showCalendar does nothing while this list is empty.
     */
    public List<String> tradingDays = new ArrayList<>();

    /**
     * The stock is stored under "key_stock", the same key onViewCreated reads it back from.
     */
    public static AbnormalPlateFragment newInstance(Stock stock) {
        AbnormalPlateFragment fragment = new AbnormalPlateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_stock", stock);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 升序
     */
    public static int compareByTime(LabelData e1, LabelData e2) {
        // Negative when e1 is earlier, so labels sort in ascending time; for 1000 ms and 3000 ms
        // it returns -2000 and e1 comes first.
        return (int) (e1.time.getMillis() - e2.time.getMillis());
    }

    @Override
    public void showQuoteAlarms(List<? extends QuoteAlarm> alarmList) {
        // Cancels the subscription for the old rows before they are replaced; refreshAlarmStocks
        // at the end of this branch subscribes for the new rows.
        unsubscribe();
        if (alarmList != null && alarmList.size() > 0) {
            List<LabelData> datas = new ArrayList<>();
            if (!CollectionUtils.isEmpty(alarms)) {
                alarms.clear();
            }
            alarms.addAll(alarmList);
            boolean displayTop = true;
            // The first alarm is marked selected only when it is displayed. The loop marks the
            // first displayable alarm.
            alarmList.get(0).isSelected = alarmList.get(0).display;
            stocks.clear();
            for (QuoteAlarm alarm : alarmList) {
                if (alarm.display && displayTop) {
                    alarm.isSelected = true;
                    displayTop = false;
                }
                // Passing true also calls setStockFlag on every alert, including hidden ones that
                // get no label.
                addLabel(datas, alarm, true);
            }
            // The adapter gets the caller's list, which holds the same alert objects as alarms, so
            // the isSelected flags set above show in the rows.
            adapter.setNewData((List<QuoteAlarm>) alarmList);
            chartFragment.updateAvgQuotes(datas);
            refreshAlarmStocks();//填充股票
        } else {
            // 将原数据恢复正常
            chartFragment.updateAvgQuotes(new ArrayList<>());
            if (!CollectionUtils.isEmpty(alarms)) {
                alarms.clear();
            }
            if (!CollectionUtils.isEmpty(adapter.getData())) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on an IO thread inside requestTradingDays; the argument is the placeholder item of that
     * stream and is not read.
     */
    private List loadTradingDays(String all) throws Exception {
        return TradingDayCalendar.getTradingDays(getActivity());
    }

    public static boolean hasTradingDays(List tradingDays) throws Exception {
        return tradingDays.size() > 0;
    }

    /**
     * Runs on the main thread. The first entry has its dots turned into dashes, for example
     * "YYYY.MM.DD" becomes "YYYY-MM-DD", so it can be parsed by dateFormat into selectedTime
     * before the presenter loads that day.
     */
    private void applyTradingDays(List trandingDays) throws Exception {
        dateView.setText(((String) trandingDays.get(0)).replace(".", "-"));
        this.tradingDays = trandingDays;
        selectedTime = dateFormat.parse(dateView.getText().toString()).getTime();
        presenter.updateTime(selectedTime);
    }


    /**
     * A label is added only for an alert that is displayed and has related stocks, and it copies
     * the alert's current selected flag. The list is re-sorted after each call, so after the loop
     * in showQuoteAlarms it is in ascending time order.
     */
    public final void addLabel(List<LabelData> datas, QuoteAlarm alarm, boolean findStock) {
        if (alarm.display) {
            LabelData data = new LabelData();
            data.time = new DateTime(alarm.AlarmTime);
            // 没有关联股票的异动不在分时图上标记
            if (!CollectionUtils.isEmpty(alarm.Stocks)) {
                data.title = alarm.prodName;
                data.rising = alarm.isUp();
                data.selected = alarm.isSelected;
                datas.add(data);
            }
        }
        if (findStock) {
            alarm.setStockFlag();
        }
        Collections.sort(datas, (e1, e2) -> compareByTime(e1, e2));
    }

    /**
     * 初始化视图
     */
    public final void initViews(View view) {
        progressContent = (ProgressContent) view.findViewById(R.id.progress_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        dateView = (TextView) view.findViewById(com.hyphenate.im.R.id.tv_time);
        dateView.setOnClickListener(this);
        calendarIcon = (ImageView) view.findViewById(com.hyphenate.im.R.id.iv_down);
        calendarIcon.setOnClickListener(this);
        adapter = new AbnormalAdapter(false);
        adapter.setOnAlarmSelectListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TimelineDecoration(requireContext()));
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // When scrolling stops, quotes are re-subscribed for the rows now on screen and any
        // pending alignment from setSelectedAlarm is finished; any other scroll state cancels the
        // subscription.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止才触发
                    refreshAlarmStocks();

                    if (needScrollAdjust) {
                        needScrollAdjust = false;
                        int firstItem = layoutManager.findFirstVisibleItemPosition();
                        // Turns the adapter position into a child index, because only laid-out
                        // rows are children. For example, selectedIndex 12 with first visible 9
                        // gives child 3, and scrolling by that child's top moves the row to the
                        // top of the list.
                        int itemAtIndex = selectedIndex - firstItem;
                        if (0 <= itemAtIndex && itemAtIndex < recyclerView.getChildCount()) {
                            View backView = recyclerView.getChildAt(itemAtIndex);
                            int scrollTop = backView.getTop();
                            recyclerView.smoothScrollBy(0, scrollTop);
                        }
                    }
                } else {
                    unsubscribe();
                }
            }
        });
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onErrorClick() {
                // Retry reloads the alerts for the date that is already selected.
                refreshTime();
            }

            @Override
            public void onEmptyClick() {
            }
        });
        final AbnormalPlateFragment theView = this;
        // The chart is built from the fragment's stock. Touch is turned off, but label clicks are
        // still routed to onHighlightItemSelected.
        chartFragment = AvgChartFragment.newInstanceWithVolumeLabel(buildCategoryInfo(), true, false);
        chartFragment.setLabelClickListener(label -> theView.onHighlightItemSelected(label));
        chartFragment.setTouchEnabled(false);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_abnormal_chart_fragment, chartFragment).commitAllowingStateLoss();
    }

    private void onHighlightItemSelected(LabelData label) {
        setSelectedAlarm(label);
    }


    /**
     * 获取所有交易日
     */
    public final void requestTradingDays() {
        final AbnormalPlateFragment theView = this;
        // A single placeholder item triggers the load on an IO thread. An empty result is filtered
        // out, so nothing is applied and the calendar stays disabled. The result is applied on the
        // main thread, the stream is disposed with the fragment's lifecycle, and errors are only
        // printed.
        Observable.just("")
                .map((t) -> theView.loadTradingDays(t))
                .filter((trandings) -> hasTradingDays(trandings))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxAutoDispose.autoDispose(this))
                .subscribe((d) -> theView.applyTradingDays(d), (e) -> e.printStackTrace());


    }

    public final void refreshTime() {
        // Triggers a presenter reload for selectedTime, and the results come back through
        // showQuoteAlarms.
        presenter.updateTime(selectedTime);
    }

    /**
     * 显示日历对话框
     */
    public final void showCalendar() {
        // The calendar cannot open until the trading days have loaded.
        if (tradingDays.isEmpty()) {
            return;
        }
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(selectedTime);
        int currentYear = currentDate.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives the 1–12 month passed to the dialog.
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        final AbnormalPlateFragment theView = this;
        CalendarDialog.show(getActivity().getSupportFragmentManager(), tradingDays, currentYear, currentMonth, currentDay,
                new CalendarSelectListener() {
                    private void updateDateText() {
                        dateView.setText(dateFormat.format(selectedTime));
                    }

                    @Override
                    public void onShow() {
                        calendarIcon.setImageResource(R.mipmap.ic_quote_up);
                    }

                    @Override
                    public void onDismiss() {
                        calendarIcon.setImageResource(R.mipmap.ic_quote_down);
                    }

                    @Override
                    public void onDateSelected(long time) {
                        // selectedTime is set first because updateDateText, refreshTime and
                        // getEndTimeSeconds all read it. The text change is posted to the UI
                        // thread.
                        selectedTime = time;// 更新选择时间
                        if (theView.getActivity() != null) {
                            theView.getActivity().runOnUiThread(() -> updateDateText());
                        }
                        refreshTime();
                        isHistorical = !DateFormatter.isToday(time);
                        // Limits the chart to the chosen day, from the start of the day to the
                        // start of the next day, in seconds.
                        chartFragment.setTimeRange(DateFormatter.startOfDay(selectedTime) / 1000, theView.getEndTimeSeconds());
                    }
                });
        trackClick("selection_date");
    }

    /**
     * 获取下一天的时间戳-秒
     */
    public final long getEndTimeSeconds() {
        // Milliseconds are turned into seconds and then one second is added; for example, 86399999
        // ms becomes 86399 s and then 86400.
        return DateFormatter.endOfDay(selectedTime) / 1000 + 1;
    }

    /**
     * 新的item显示，即会返回刷新
     */
    public final void refreshAlarmStocks() {
        // Quote subscriptions are made only for today; for a past day this returns before anything
        // is subscribed.
        if (!DateFormatter.isToday(selectedTime)) {
            return;
        }
        unsubscribe();
        if (!CollectionUtils.isEmpty(adapter.getData()) && layoutManager != null) {
            int begin = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            // -1 is the layout manager's answer when no rows are laid out yet, so no range can be
            // walked.
            if (begin == -1 || end == -1) {
                return;
            }
            stocks.clear();
            for (int i = begin; i <= end; i++) {
                List<QuoteAlarm.AlarmStock> relatedStocks = adapter.getData().get(i).Stocks;
                if (!CollectionUtils.isEmpty(relatedStocks)) {
                    collectStocks(relatedStocks);
                }
            }
        }
        // A subscription starts only when at least one stock was collected, and the returned group
        // is kept so that unsubscribe can cancel it.
        if (!CollectionUtils.isEmpty(stocks)) {
            //行情请求单元
            taskGroup = ProfitCalculator.subscribeQuotes(stocks);
        }
    }

    /**
     * 保存当前所有要显示的异动股数据
     */
    public final void collectStocks(List<QuoteAlarm.AlarmStock> stocks) {
        // The parameter has the same name as the field; the matching stocks are added to the field
        // through this.stocks. Rows whose market or exchange is PLATE are skipped, and the market
        // is lowercased.
        if (stocks == null || stocks.isEmpty()) return;
        for (QuoteAlarm.AlarmStock s : stocks) {
            //不是板块的股票，才会去填充行情
            if ((!"PLATE".equals(s.Market)) && (!"PLATE".equals(s.Exchange))) {
                Stock stock = new Stock();
                if (!TextUtils.isEmpty(s.Market)) {
                    stock.market = s.Market.toLowerCase();
                }
                stock.exchange = s.Exchange;
                stock.symbol = s.Symbol;
                this.stocks.add(stock);
            }
        }
    }


    /**
     * Returns an empty CategoryInfo when there is no stock, and a missing market or symbol becomes
     * "". preClose is filled only when the completed stock has statistics; otherwise it keeps its
     * default.
     */
    public final CategoryInfo buildCategoryInfo() {
        if (stock == null) {
            return new CategoryInfo();
        }
        Stock completed = stock;
        CategoryInfo categoryInfo = new CategoryInfo();
        String marketCode = TextUtils.isEmpty(completed.market) ? "" : completed.market;
        String code = !TextUtils.isEmpty(completed.symbol) ? completed.symbol : "";
        categoryInfo.setMarketCode(marketCode, code);
        categoryInfo.exchange = completed.exchange;
        categoryInfo.type = 0;
        Stock stock = NBApplication.getInstance().completeStock(completed);
        if (stock != null && stock.statistics != null) {
            categoryInfo.preClose = (float) stock.statistics.preClosePrice;
        }
        return categoryInfo;
    }

    @Override
    public QuoteAlarmPresenter createPresenter() {
        return new QuoteAlarmPresenter(this, stock);
    }

    /**
     * 选中分时异动点所对应的item
     */
    public final void setSelectedAlarm(final LabelData data) {
        // Rows are matched by AlarmTime equal to the label's millis. If several rows share that
        // time, each one is selected and selectedIndex ends at the last of them; if none match,
        // selectedIndex keeps its old value. Scrolling has three cases. With rows 4–9 visible,
        // index 2 is scrolled into view; index 6 scrolls child 2's top to the list top; index 15
        // is scrolled to and then flagged, so the idle listener lines it up with the top.
        List<QuoteAlarm> alarms = adapter.getData();
        if (alarms == null || alarms.isEmpty()) {
            return;
        }
        int count = alarms.size();
        for (int i = 0; i < count; i++) {
            QuoteAlarm alarm = alarms.get(i);
            if (alarm.AlarmTime == data.time.getMillis()) {
                alarm.isSelected = true;
                selectedIndex = i;
            } else {
                alarm.isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (selectedIndex < firstItem) {
            recyclerView.smoothScrollToPosition(selectedIndex);
        } else if (selectedIndex <= lastItem) {
            View backView = recyclerView.getChildAt(selectedIndex - firstItem);
            int scrollTop = backView.getTop();
            recyclerView.smoothScrollBy(0, scrollTop);
        } else {
            recyclerView.smoothScrollToPosition(selectedIndex);
            needScrollAdjust = true;
        }
        AbnormalEventKt.clickAbnormalEvent("click_platetab_on_chart");
    }

    @Override
    public void refreshAlarms() {
        if (progressContent != null) {
            progressContent.showProgress();
        }
    }

    @Override
    public void showLoading() {
        if (progressContent != null) {
            progressContent.showError();
        }
    }

    @Override
    public void showError() {
        if (progressContent != null) {
            progressContent.showContent();
        }
    }

    @Override
    public void hideLoading() {
        if (progressContent != null) {
            progressContent.showEmpty();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both the date text and the arrow open the calendar, and the auto-track call runs for
        // every click.
        int id = v.getId();
        if (id == com.hyphenate.im.R.id.iv_down || id == com.hyphenate.im.R.id.tv_time) {
            trackClick("click_calendar");
            AbnormalEventKt.clickAbnormalEvent("click_hushen_dpyd_date");
            showCalendar();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onAlarmSelected(QuoteAlarm quoteAlarm) {//点击切换item
        // A row is matched by prodCode together with AlarmTime. The chart is then highlighted with
        // the first alert that is both displayed and selected; if the selected alert is hidden,
        // the chart is left unchanged.
        if (alarms != null && alarms.size() > 0) {
            for (int i = 0; i < alarms.size(); i++) {
                QuoteAlarm alarm = alarms.get(i);
                if (alarm.prodCode.equals(quoteAlarm.prodCode) && alarm.AlarmTime == quoteAlarm.AlarmTime) {
                    alarm.isSelected = true;
                } else {
                    alarm.isSelected = false;
                }
            }
            LabelData selectLabelData = null;
            for (QuoteAlarm alarm : alarms) {
                if (alarm.display && alarm.isSelected) {
                    LabelData data = new LabelData();
                    data.time = new DateTime(alarm.AlarmTime);
                    if (!CollectionUtils.isEmpty(alarm.Stocks)) {
                        data.title = alarm.prodName;
                        data.rising = alarm.isUp();
                        data.selected = alarm.isSelected;
                    }
                    selectLabelData = data;
                    break;
                }
            }
            if (selectLabelData == null) {
                return;
            }
            if (chartFragment != null) {
                chartFragment.updateHighlightItem(selectLabelData);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_a_index_abnormal, null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 反注册EventBus
        EventBusHelper.unregister(this);
        // Also cancels any trading-day request still running.
        TradingDayCalendar.cancelPendingRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        // 网络重连重新获取数据
        refreshTime();
    }

    /**
     * 整个页面可见时触发，重新订阅列表行情
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        refreshAlarmStocks();//进入页面统一请求列表行情
        // While today is shown, each return to the page moves the date to now and reloads; a past
        // day that was picked stays as it is.
        if (!isHistorical) {
            selectedTime = System.currentTimeMillis();
            // 重置时间文案
            dateView.setText(dateFormat.format(selectedTime));
            refreshTime();
        }
    }

    /**
     * 整个页面不可见时回调，取消订阅
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        unsubscribe();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注册EventBus
        EventBusHelper.register(this);

        // The stock must be read before initViews, which builds the chart from it, and
        // requestTradingDays comes last because applyTradingDays writes to dateView.
        stock = getArguments().getParcelable("key_stock");
        initViews(view);
        requestTradingDays();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteEvent(StockEvent event) {
        // The chart flash is shown only for an event about this fragment's own stock while it is
        // suspended and today is shown. Rows are updated only for today and only while the list is
        // idle.
        boolean today = DateFormatter.isToday(selectedTime);
        if (StockUtils.isSameValidItem(event, stock)) {
            chartFragment.setShowFlash(StockUtils.isSuspended(event.stock) && today);
        }
        // 列表可见区域的更新
        if (event.stock != null && !CollectionUtils.isEmpty(alarms) && today && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            Stock stock = event.stock;
            for (int i = 0; i < alarms.size(); i++) {
                QuoteAlarm alarm = alarms.get(i);
                // Alerts are looked up by lowercased market code. Each matching alert gets its
                // price limit filled and its matching entries copied, and then the whole adapter
                // is refreshed.
                QuoteAlarm.AlarmStock s = alarm.stocksMap.get(stock.getMarketCode().toLowerCase());
                if (s != null) {
                    QuoteAlarmKt.fillPriceLimit(stock, s);
                    if (alarm.Stocks.contains(s)) {
                        for (QuoteAlarm.AlarmStock as : alarm.Stocks) {
                            if (as.marketCode().equalsIgnoreCase(stock.getMarketCode())) {
                                as.copy(s);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 退出清空taskgroup
     */
    public final void unsubscribe() {
        // Cancels only a group that is still live; the reference is kept and is overwritten on the
        // next subscription.
        if (taskGroup != null && !taskGroup.isDisposed()) {
            taskGroup.cancelAll();
        }
    }

    public final void trackClick(String element) {
        // Reports a NativeAppClick event with the given element content.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent(element).track();
    }

}
