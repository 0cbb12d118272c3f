package listener;

import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;

/**
 * Receives the add / subtract / confirm / cancel / default buttons of the index setting views.
 */
public interface IndexActionListener {
    void onSettingAction(AddOrSubtractButtonLayout.SettingAction action);
}
