/*
 * Callbacks from an index setting screen: TextItem groups added or removed, an add or subtract
 * button action, and KLinePeriod items selected, renamed, given a new value or tag, or removed.
 */
package chart.gesture2;

import chart.model.KLinePeriod;
import chart.model.TextItem;

import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;

public interface IndexSettingListener {
    void onGroupAdded(TextItem textItem);
    void onButtonClicked(AddOrSubtractButtonLayout.SettingAction settingAction);
    void onGroupRemoved(TextItem textItem);
    void onItemSelected(KLinePeriod kLinePeriod);
    void onItemRenamed(KLinePeriod kLinePeriod, String text);
    void onItemValueChanged(KLinePeriod kLinePeriod, String text);
    void onItemTagChanged(KLinePeriod kLinePeriod, String text);
    void onItemRemoved(KLinePeriod kLinePeriod);
}
