package header;

import android.view.View;

import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.TimerAxis;

/**
 * State of a chart page that its helpers (HeaderHelper) query: the line type shown, the trade
 * time axis, the height of the radar bar, the haze (extend) icon and whether the intraday mode
 * with the detail panel is on.
 */
public interface StateProvider {

    LineType getCurrentLineType();

    TimerAxis getTimerAxis();

    int getRadarHeight();

    View getHazeView();

    boolean isAvgMode();
}
