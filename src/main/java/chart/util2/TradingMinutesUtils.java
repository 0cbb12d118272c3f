/*
 * Counts trading minutes as the whole minutes from open to end, minus each rest period's whole
 * minutes; a null axis gives 0. For example, 09:30 to 15:00 with a rest from 11:30 to 13:00 gives
 * 330 - 90 = 240.
 */
package chart.util2;

import com.nortevio.stock.chart.model.TimerAxis;

import java.util.List;

import org.joda.time.Minutes;

public class TradingMinutesUtils {
    public static int tradingMinutes(TimerAxis timerAxis) {
        if (timerAxis == null) {
            return 0;
        }
        int result =  Minutes.minutesBetween(timerAxis.getOpenTime(), timerAxis.getEndTime()).getMinutes();
        List<TimerAxis.RestTime> restTimeList = timerAxis.getRestTimeList();
        for (TimerAxis.RestTime rest : restTimeList) {
            int minutes = Minutes.minutesBetween(rest.getStartTime(), rest.getEndTime()).getMinutes();
            result -= minutes;
        }
        return result;
    }
}
