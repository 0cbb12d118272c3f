/*
 * Gives screens the list of trading days as formatted day strings, cached per calendar day in
 * TradingDaysStore and fetched from the quote API when that cache is empty. showCalendar is the
 * central path: it either shows CalendarDialog from the cache or starts a remote request.
 * mapTradingDays converts that request's result, which is then saved and, outside preload mode,
 * shown. getTradingDays and showCalendarForToday use the same path in preload mode, which fills
 * the cache without any UI. The static pendingRequest holds the outstanding fetch, so a new fetch
 * or cancelPendingRequest unsubscribes the previous one.
 */
package app.calendar;

import androidx.fragment.app.FragmentActivity;

import com.ralrazo.calendarview.CalendarDialog;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;

import app.base.arch.ApiResultException;

import calendar.CalendarUtils;
import calendar.TradingDaysStore;

import calendar.CalendarSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.util.ToastUtil;

import rx.Subscription;

import subscriber.ApiSubscriber;

/**
 * desc  : 日历工具类
 */
public class TradingDayCalendar {
    /**
     * Shared by every caller in the process; it is replaced on each fetch and set to null only by
     * cancelPendingRequest.
     */
    public static Subscription pendingRequest;

    /**
     * Returns today's cached days. On a miss it starts a silent preload and returns an empty list
     * at once, so the caller gets data only on a later call, after the fetch has saved it.
     */
    public static List<String> getTradingDays(FragmentActivity activity) {
        String today = CalendarUtils.formatDay(System.currentTimeMillis());
        List<String> list = TradingDaysStore.getDays(activity, today);
        if (list == null || list.size() <= 0) {
            showCalendarForToday(activity);
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * Copies code and message, and on code 200 turns the raw list of epoch seconds into day
     * strings, newest first. The raw list is sorted in place, so the input result's data is
     * reordered too. A non-200 code or null data leaves the returned result without data, and a
     * null input gives null.
     */
    public static Result mapTradingDays(Result result) {
        if (result == null) {
            return null;
        }

        Result r = new Result();
        r.code = result.code;
        r.message = result.message;
        if (r.code == 200) {
            List<Long> rawDates = (List<Long>) result.data;
            if (rawDates != null) {
                Collections.sort(rawDates, Collections.<Long>reverseOrder());
                List<String> dates = new ArrayList<>();
                for (int i = 0, size = rawDates.size(); i < size; i++) {
                    // Converts seconds to milliseconds before formatting, e.g. 1700000000 becomes
                    // 1700000000000.
                    dates.add(CalendarUtils.formatDay(rawDates.get(i) * 1000L));
                }
                r.data = dates;
            }
        }
        return r;
    }

    public static void cancelPendingRequest() {
        unsubscribeQuietly(pendingRequest);
        pendingRequest = null;
    }

    public static void unsubscribeQuietly(Subscription sub) {
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    /**
     * 弹出显示交易日历的对话框
     */
    public static void showCalendar(final FragmentActivity activity, final int year, final int month, final int day,
                                    final CalendarSelectListener listener, final boolean isPreloadTradingDays) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Captured once, so the fetched days are saved under the day the request started, even if
        // the response arrives after midnight.
        final String today = CalendarUtils.formatDay(System.currentTimeMillis());

        // In preload mode the cache is skipped, so a fresh fetch always runs.
        if (!isPreloadTradingDays) {
            List<String> list = TradingDaysStore.getDays(activity, today);
            if (list != null && list.size() > 0) {
                CalendarDialog.showDialog(activity.getSupportFragmentManager(), list, year, month, day, listener);
                return;
            }
        }

        // 取消上一次未完成的请求拉取交易日历
        unsubscribeQuietly(pendingRequest);
        // 远程拉取交易日历
        pendingRequest = HttpApiFactory.getNewQuoteApi().getTradingDays("sh", 365)
                .map(result -> (Result<List<String>>) mapTradingDays(result)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<List<String>>>() {
                    // Runs on the main thread because of observeOn, so the dialog and toasts can
                    // touch the UI. Only a 200 with non-null data is cached; failures show a toast
                    // only when not preloading.
                    @Override
                    public void onNext(Result<List<String>> result) {
                        if (result != null) {
                            if (result.code == 200 && result.data != null) {
                                TradingDaysStore.saveDays(activity, today, result.data);
                                if (!isPreloadTradingDays) {
                                    CalendarDialog.showDialog(activity.getSupportFragmentManager(), result.data, year, month, day, listener);
                                }
                            } else if (!isPreloadTradingDays) {
                                ToastUtil.showToast(result.message);
                            }
                        } else if (!isPreloadTradingDays) {
                            ToastUtil.showToast("数据加载失败，请稍后重试！");
                        }
                    }

                    // The base subscriber handles the error first, then a generic failure toast
                    // appears unless preloading.
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        if (!isPreloadTradingDays) {
                            ToastUtil.showToast("数据加载失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Reads today's date and starts a preload with no listener; the month goes back to
     * showCalendar as Calendar's zero-based value.
     */
    public static void showCalendarForToday(final FragmentActivity activity) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // 月份从0开始，所以要+1
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // 预加载交易数据
        showCalendar(activity, year, curMonth - 1, day, null, true);
    }
}
