/*
 * Provides the RxAndroid Android main-thread scheduler through the SchedulerProvider interface.
 */
package app.rx.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class MainThreadScheduler : SchedulerProvider {
  override fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
