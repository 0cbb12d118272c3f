/*
 * Loads the list of trading days and opens a CalendarDialog on it, or only refreshes the cache
 * when called silently. A non-silent call first tries the list cached under today's date and, if
 * one exists, opens the dialog and makes no request. Otherwise it fetches trading timestamps,
 * turns them into sorted, deduplicated day strings, and caches them as JSON under today. The
 * dialog then opens on the main thread. One shared Disposable in the companion tracks the request
 * in flight, and each new call cancels the previous one first.
 */
package app.calendar

import androidx.fragment.app.FragmentActivity
import app.base.arch.ResultObserver
import app.util.MmkvUtils
import app.util.ToastUtil
import calendar.CalendarSelectListener
import calendar.CalendarUtils
import com.ralrazo.calendarview.CalendarDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Collections

class TradingDaysLoader {

    /**
     * Everything lives in the named companion, so callers use it statically and all calls share
     * the single disposable field.
     */
    companion object TradingDaysHelper {

        /**
         * Copies code and message to the new Result; data is set only on success with a non-null
         * list, otherwise it stays unset.
         */
        private fun sortAndFormatDates(it: Result<List<Long>>): Result<List<String>>{
            val result = Result<List<String>>()
            result.code = it.code
            result.message = it.message
            if (it.isNewSuccess()) {
                it.data?.let {
                    // Sorts the incoming list in place in descending order before the strings are
                    // built.
                    Collections.sort(it, Collections.reverseOrder())
                    val dates:MutableList<String> = mutableListOf()
                    it.forEach { i ->
                        dates.add(CalendarUtils.formatDay(i ?: 0L))
                    }
                    // Several timestamps falling on the same day collapse to one string, and the
                    // final list is in ascending string order.
                    result.data = dates.distinct().sorted()
                }
            }
            return result
        }

        fun showTradingDaysDialog(
            activity: FragmentActivity?, calendar: Calendar?,
            isSilent: Boolean, futureDays: Int?, listener: CalendarSelectListener?
        ) {
            // A missing or finishing activity or a null calendar ends the call before any cache
            // read or request.
            if (activity == null || activity.isFinishing || calendar == null) return

            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so March (2) is passed to the dialog as 3.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // Today's formatted date goes to both the cache read and the cache write, so a list
            // stored on another day is not read back here.
            val today = CalendarUtils.formatDay(System.currentTimeMillis())

            if (isSilent.not()) {
                // An empty default, malformed JSON or an empty list all fall through to a network
                // fetch; parse exceptions are caught and only printed.
                val json = MmkvUtils.getStringOrDefault("trading_list_with_limit", today, "")
                try {
                    val tradingList = Gson().fromJson<List<String>>(
                        json,
                        object : TypeToken<List<String>>() {
                        }.type
                    )
                    // A cached list opens the dialog at once, and no fetch is made, so only one
                    // dialog opens.
                    if (tradingList.isNullOrEmpty().not()) {
                        CalendarDialog.showDialog(
                            activity.supportFragmentManager, tradingList,
                            year, month, day, listener
                        )
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cancelling the earlier subscription stops a slower, older response from opening a
            // second dialog or overwriting the cache.
            disposeSafely(disposable)
            // Without futureDays the request asks for 365 days.
            disposable = HttpApiFactory.getEvviTixApi()
                .fetchTradingDaysWithLimit("sh", "pre", futureDays ?: 365)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The map stage sits after observeOn, so sorting and formatting run on the
                    // main thread.
                    sortAndFormatDates(it)
                }
                .subscribeWith(object : ResultObserver<Result<List<String>>>() {
                    // Only a successful result with data is cached; a silent caller gets no dialog
                    // and, on failure, no toast either.
                    override fun onNext(t: Result<List<String>>) {
                        val data = t.data
                        if (t.isNewSuccess() && data != null) {
                            val json = Gson().toJson(data)
                            MmkvUtils.putString2("trading_list_with_limit", today, json)
                            if (isSilent.not()) {
                                CalendarDialog.showDialog(
                                    activity.supportFragmentManager, data, year, month, day, listener
                                )
                            }
                        } else if (isSilent.not()) {
                            ToastUtil.showToast(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        }

        /**
         * Shared by every call; it is reassigned on each fetch after the previous value is
         * disposed.
         */
        private var disposable: Disposable? = null

        /**
         * Null or already-disposed values are ignored, so calling this twice is harmless.
         */
        fun disposeSafely(disposable: Disposable?) {
            disposable?.let { if (disposable.isDisposed.not()) it.dispose() }
        }
    }

}
