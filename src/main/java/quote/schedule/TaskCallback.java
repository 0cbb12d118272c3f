/*
 * Receives the category and period of a scheduled task each time that task fires.
 */
package quote.schedule;

import chart.model.KLinePeriod;

public interface TaskCallback {
  void onTrigger(String category, KLinePeriod lineType);
}
