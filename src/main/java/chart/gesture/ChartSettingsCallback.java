/*
 * Callback for a chart settings panel: open and close notices, reading and changing the FQType,
 * parameter changes, refresh, reset and crosshair toggling.
 */
package chart.gesture;

import com.nortevio.stock.chart.model.FQType;

public interface ChartSettingsCallback {
    void onSettingsOpened();

    void onSettingsClosed();

    FQType getFqType();

    void onFqTypeChanged(FQType fqType);

    void onParamsChanged(String title, String params);

    void onRefresh();


    void onReset();

    void setCrosshairEnabled(boolean enabled);


}
