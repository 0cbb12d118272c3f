/*
 * Decides whether and when to show the market-watch push dialog on MainActivity.
 * showStareIfEligible compares the model's alarm time with today at 12:00 to choose a morning or
 * an afternoon counter. It stops once that counter has reached 2 or the model fails
 * isEligibleForStare, and otherwise passes control to scheduleStareDialog. That function saves the
 * raised count in MMKV, then shows the dialog either at once or after a timer, so that it appears
 * at least 30 seconds after the stored start time.
 */
@file:JvmName("StarePushManager")

package app.core

import app.activity.ActivityStack
import app.ext.NumberUtils
import app.user.UserHelper
import app.util.DateFormatter
import app.util.MmkvUtils
import com.dalvazo.staremarket.view.StarePushDialogFragment
import com.soltetec.newstar.module.main.MainActivity
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import java.util.concurrent.TimeUnit
import rx.Observable
import stare.ui.getSymbols
import subscriber.ApiSubscriber

fun isCurrentActivity(activity: MainActivity): Boolean {
    // Reference comparison with the top of the activity stack.
    return ActivityStack.getInstance().topActivity == activity
}

fun isEligibleForStare(model: StareMarketModel): Boolean {
    // Logged-out users get an empty list, so for them only hot-search models pass.
    val symbols = if (UserHelper.getInstance().isLogin) {
        getSymbols()
    } else {
        emptyList()
    }
    // isHotSearch is nullable, so only an explicit true counts.
    return model.isHotSearch == true || (symbols != null && symbols.isNotEmpty() && symbols.contains(model.symbol))
}

fun scheduleStareDialog(activity: MainActivity, model: StareMarketModel, key: String, count: Int) {
    // The count is saved before any delay, so a dialog that is skipped when the timer fires still
    // uses up one of the slots.
    MmkvUtils.putInt2("stare_file_name", key, count)
    val startTime = MmkvUtils.getLong2("stare_file_name", "stare_start_time")
    val elapsed = System.currentTimeMillis() - startTime
    // Show the dialog no earlier than 30 seconds after the stored start time
    if (elapsed < 30000L) {
        // Example: if the start time was 12000 ms ago, the timer waits 18000 ms.
        Observable.timer(30000 - elapsed, TimeUnit.MILLISECONDS)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Long>() {
                override fun onNext(value: Long?) {
                    // During the wait the activity may have left the top of the stack or been
                    // finished.
                    if (!isCurrentActivity(activity) || activity.isFinishing || activity.isDestroyed) return
                    StarePushDialogFragment.showDialog(activity.supportFragmentManager, model)
                }
            })
    } else {
        StarePushDialogFragment.showDialog(activity.supportFragmentManager, model)
    }
}

fun showStareIfEligible(activity: MainActivity, model: StareMarketModel?) {
    if (model == null) return
    if (!isCurrentActivity(activity)) return
    val modelValue = NumberUtils.parseLong(model.alarmTime)
    val twelve = DateFormatter.todayAtTime(12, 0)
    // Separate push counters for the morning and the afternoon
    if (modelValue < twelve) {
        val count = MmkvUtils.getInt2("stare_file_name", "stare_day_morning_time")
        // Each dialog saves count + 1, so this limits each half-day counter to two dialogs.
        if (count >= 2) return
        if (!isEligibleForStare(model)) return
        scheduleStareDialog(activity, model, "stare_day_morning_time", count + 1)
    } else {
        val count = MmkvUtils.getInt2("stare_file_name", "stare_day_afternoon_time")
        if (count >= 2) return
        if (!isEligibleForStare(model)) return
        scheduleStareDialog(activity, model, "stare_day_afternoon_time", count + 1)
    }
}
