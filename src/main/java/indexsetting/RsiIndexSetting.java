package indexsetting;

import android.content.Context;
import android.widget.TextView;

import app.indicator.core2.IndicatorRegistry;
import chart.theme2.ChartTheme;
import com.nortevio.chart.R;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.rangeseekbar.RangeSeekBar;

/**
 * Setting panel of RSI: two periods in the order the RSI style stores them (12, 6 by default),
 * each with a text, a seek bar and add/subtract buttons.
 */
public class RsiIndexSetting extends IndexSettingBase {

    public TextView firstValueView;
    public TextView secondValueView;
    public RangeSeekBar<Integer> firstSeekBar;
    public RangeSeekBar<Integer> secondSeekBar;

    public AddOrSubtractButtonLayout firstAddSub;
    public AddOrSubtractButtonLayout secondAddSub;

    public RsiIndexSetting(Context context) {
        super(context, "RSI");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.td_widget_index_setting_rsi;
    }

    @Override
    public void initViews() {
        firstValueView = (TextView) getContentView().findViewById(R.id.tv_index_value_0);
        secondValueView = (TextView) getContentView().findViewById(R.id.tv_index_value_1);
        firstSeekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_0);
        secondSeekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_1);

        firstAddSub = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.rsi_add_sub_0);
        secondAddSub = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.rsi_add_sub_1);

        initSeekBars();
        bindControls();

        // On confirm, the two texts are parsed in order and saved as one array; for example "12"
        // and "6" become {12, 6}. parseInt throws if any text is not an integer. On cancel, both
        // views revert to the stored parameters and unsaved edits are dropped.
        addObserver(new IndexSettingObserver() {
            @Override
            public void onConfirm(IndexSettingBase adapter) {
                IndicatorRegistry.getStyle(indexName).setCustomPeriods(new int[] {
                        Integer.parseInt(firstValueView.getText().toString()),
                        Integer.parseInt(secondValueView.getText().toString())
                });
            }

            @Override
            public void onCancel(IndexSettingBase adapter) {
                refresh();
            }
        });

        // Stored values are loaded only after the seek bar listeners and the add/subtract bindings
        // exist, so each text and its thumb start out matching.
        refresh();

        applyColors();
    }

    @Override
    public void refresh() {
        // The stored array must have at least two elements. Indexes 0 and 1 feed the first and
        // second controls, the same order that confirm saves.
        int[] val = IndicatorRegistry.getStyle(indexName).getCustomPeriods();
        updateValues(val);
    }

    @Override
    public void onReset() {
        int[] defaultVal = IndicatorRegistry.getStyle(indexName).getPeriods();

        // The defaults must follow the same two-element order as the stored parameters.
        updateValues(defaultVal);
    }

    public final void bindControls(){
        firstAddSub.bindViews(firstSeekBar, firstValueView);
        secondAddSub.bindViews(secondSeekBar, secondValueView);
        // Both layouts get the listener held at this moment. A listener set with
        // setActionListener after inflate2 does not reach them.
        firstAddSub.setSettingListener(listener);
        secondAddSub.setSettingListener(listener);
    }

    /**
     * Each seek bar writes only its own text view, and the text follows the thumb during a drag.
     * Only the selected maximum is used as the value.
     */
    public final void initSeekBars() {
        firstSeekBar.setNotifyWhileDragging(true);
        firstSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                firstValueView.setText(String.valueOf(maxValue));
            }

        });

        secondSeekBar.setNotifyWhileDragging(true);
        secondSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                secondValueView.setText(String.valueOf(maxValue));
            }

        });
    }

    public final void applyColors(){
        ChartTheme.IndexTheme indexTheme = ChartTheme.light.index;

        firstValueView.setTextColor(indexTheme.hintColor);
        secondValueView.setTextColor(indexTheme.hintColor);
        ((TextView) getContentView().findViewById(R.id.index_label_0)).setTextColor(indexTheme.dividerColor);
        ((TextView) getContentView().findViewById(R.id.index_label_1)).setTextColor(indexTheme.dividerColor);

        firstSeekBar.setSeekBarLineColor(indexTheme.shadowColor);
        secondSeekBar.setSeekBarLineColor(indexTheme.shadowColor);
    }

    /**
     * Each text view and its seek bar are set from the same index, so a reset or refresh keeps
     * every pair matching.
     */
    public final void updateValues(int[] values) {
        firstValueView.setText(String.valueOf(values[0]));
        secondValueView.setText(String.valueOf(values[1]));
        firstSeekBar.setSelectedMaxValue(new Double(values[0]).intValue());
        secondSeekBar.setSelectedMaxValue(new Double(values[1]).intValue());
    }
}
