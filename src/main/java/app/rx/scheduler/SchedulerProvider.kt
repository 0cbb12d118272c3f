/*
 * Abstracts the RxJava Scheduler source so that callers can swap in other schedulers.
 */
package app.rx.scheduler

import io.reactivex.Scheduler

interface SchedulerProvider {
  fun getScheduler(): Scheduler
}
