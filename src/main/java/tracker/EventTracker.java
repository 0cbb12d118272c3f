package tracker;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.nortevio.silver.R;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsElementAttr;
import com.sina.ggt.sensorsdata.SensorsElementContent;
import com.soltetec.newstar.module.webview.data.Share;
import com.soltetec.newstar.provider.sharesdk.ShareFragment;

/**
 * Analytics of the risk-check (nordebex) screens: each click names where it happened and the stock.
 */
public final class EventTracker {

    private EventTracker() {
    }

    /**
     * A stock clicked at the given place, e.g. "riskpage_optional" or "riskpage_search".
     */
    public static void trackEvent(String position, String stockName) {
        SensorsBaseEvent.onEvent(SensorsElementContent.StockStationElementContent.RISK_ENTER_STOCKDETAIL,
                SensorsElementAttr.StockStationAttrKey.RISK_NAME, position,
                SensorsElementAttr.StockStationAttrKey.STOCK_NAME, stockName == null ? "" : stockName);
    }

    public static void trackClickEvent(String position, String stockName) {
        trackEvent(position, stockName);
    }

    public static void trackClick(String position, String stockName) {
        trackEvent(position, stockName);
    }

    /**
     * A stock of the blacklist clicked.
     */
    public static void trackStockClick(String stockName) {
        SensorsBaseEvent.onEvent(SensorsElementContent.StockStationElementContent.ENTER_LORNETEC_DATAIL,
                SensorsElementAttr.StockStationAttrKey.STOCK_NAME, stockName == null ? "" : stockName);
    }

    /**
     * The risk-check screen opened from the given place (the "from" of the link or button).
     */
    public static void track(String source) {
        SensorsBaseEvent.onEvent(SensorsElementContent.StockStationElementContent.ENTER_LORNETEC,
                SensorsElementAttr.StockStationAttrKey.GET_LORNETEC_AUTHORITY_SOURCE, source == null ? "" : source);
    }

    public static void trackBack() {
        SensorsBaseEvent.onEvent(SensorsElementContent.StockStationElementContent.CLICK_LORNETEC_CLOSE);
    }

    public static void trackSearch() {
        SensorsBaseEvent.onEvent(SensorsElementContent.StockStationElementContent.CLICK_LORNETEC_INPUT);
    }

    /**
     * Tracks the share click and opens the share panel for the screen's title.
     */
    public static void showShareDialog(Activity activity, FragmentManager fragmentManager) {
        if (activity == null || fragmentManager == null) {
            return;
        }
        SensorsBaseEvent.onEvent(SensorsElementContent.StockStationElementContent.LORNETEC_SHARE);
        String title = activity.getString(R.string.app_name);
        CharSequence screenTitle = activity.getTitle();
        Share share = new Share(title, screenTitle == null ? title : screenTitle.toString());
        ShareFragment.showShareDialog(fragmentManager, share, null, null);
    }
}
