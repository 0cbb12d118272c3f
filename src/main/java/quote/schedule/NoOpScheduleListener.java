/*
 * Implements ScheduleListener with empty bodies, so schedule, setCallback and cancel calls have no
 * effect.
 */
package quote.schedule;

import chart.model.KLinePeriod;

public class NoOpScheduleListener implements ScheduleListener {

  @Override
  public void schedule(String category, KLinePeriod lineType, long delay, long period) {

  }

  @Override
  public void setCallback(TaskCallback callback) {

  }

  @Override
  public void cancel(String category, KLinePeriod lineType) {

  }
}
