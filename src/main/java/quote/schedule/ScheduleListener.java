/*
 * Contract for scheduling repeating triggers per category and K-line period, registering the
 * callback they invoke, and cancelling them.
 */
package quote.schedule;

import chart.model.KLinePeriod;

public interface ScheduleListener {
  void schedule(String category, KLinePeriod lineType, long delay, long period);

  void setCallback(TaskCallback callback);

  void cancel(String category, KLinePeriod lineType);
}
