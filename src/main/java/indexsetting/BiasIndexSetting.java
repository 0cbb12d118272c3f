/*
 * Shows and edits the one integer setting of the "BIAS" index with a text view, a range seek bar
 * and an add/subtract control. The base class's inflate2 builds the layout and then calls
 * initViews, which wires these controls, registers an observer and loads the saved value. Dragging
 * the bar changes the text. Confirm parses the text into the registry's custom periods, cancel
 * reloads them, and reset shows the default periods without saving them.
 */
package indexsetting;

import android.content.Context;
import android.widget.TextView;

import app.indicator.core2.IndicatorRegistry;
import chart.theme2.ChartTheme;
import com.nortevio.chart.R;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.rangeseekbar.RangeSeekBar;

public class BiasIndexSetting extends IndexSettingBase {

    public TextView valueView;
    public RangeSeekBar<Integer> seekBar;
    public AddOrSubtractButtonLayout addSubLayout;

    public BiasIndexSetting(Context context) {
        super(context, "BIAS");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.td_widget_index_setting_bias;
    }

    /**
     * inflate2 calls this after it sets contentView, so getContentView is not null here. The
     * fields must be set before initSeekBars and bindControls use them.
     */
    @Override
    public void initViews() {
        valueView = (TextView) getContentView().findViewById(R.id.tv_index_value_0);
        seekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_0);
        addSubLayout = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.bias_add_sub_0);

        initSeekBars();
        bindControls();

        addObserver(new IndexSettingObserver() {
            @Override
            public void onConfirm(IndexSettingBase adapter) {
                // The text must be a decimal integer, or parseInt throws NumberFormatException;
                // the text "12" is stored as the array {12}.
                IndicatorRegistry.getStyle(indexName).setCustomPeriods(new int[] { Integer.parseInt(valueView.getText().toString()) });
            }

            @Override
            public void onCancel(IndexSettingBase adapter) {
                refresh();
            }
        });

        refresh();

        applyColors();
    }

    @Override
    public void refresh() {
        // getCustomPeriods must return at least one element, or indexing [0] throws.
        updateValue(IndicatorRegistry.getStyle(indexName).getCustomPeriods()[0]);
    }

    @Override
    public void onReset() {
        int[] defaultVal = IndicatorRegistry.getStyle(indexName).getPeriods();

        updateValue(defaultVal[0]);
    }

    public final void bindControls(){
        addSubLayout.bindViews(seekBar, valueView);
        // listener is passed by value, so setActionListener must come before inflate2 or this
        // control keeps a null listener.
        addSubLayout.setSettingListener(listener);
    }

    public final void initSeekBars() {
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // Only the upper thumb counts; minValue is ignored, so dragging to 30 makes the
                // text "30".
                valueView.setText(String.valueOf(maxValue));
            }

        });
    }

    public final void applyColors(){
        ChartTheme.IndexTheme indexTheme = ChartTheme.light.index;

        valueView.setTextColor(indexTheme.hintColor);
        ((TextView)getContentView().findViewById(R.id.index_label_0)).setTextColor(indexTheme.dividerColor);

        seekBar.setSeekBarLineColor(indexTheme.shadowColor);
    }

    public final void updateValue(int val){
        valueView.setText(String.valueOf(val));
        // Turning the int into a Double and back gives the same int, so updateValue(12) shows "12"
        // and puts the thumb at 12.
        seekBar.setSelectedMaxValue(new Double(val).intValue());
    }
}
