/*
 * Edits the three integer settings of the "MA" index. Each setting has a text view, a range seek
 * bar and an add/subtract control, and array slot i maps to the i-th (first, second, third) group.
 * The base class's inflate2 creates the layout and then calls initViews, which finds the controls,
 * links each bar to its text, registers an observer and loads the saved values. Dragging or
 * stepping changes only the texts. Confirm parses all three into the registry's custom periods,
 * cancel reloads them, and reset shows the default periods until a confirm saves them.
 */
package indexsetting;

import android.content.Context;
import android.widget.TextView;

import app.indicator.core2.IndicatorRegistry;
import chart.theme2.ChartTheme;
import com.nortevio.chart.R;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.rangeseekbar.RangeSeekBar;

public class MaIndexSetting extends IndexSettingBase {
    public TextView firstValueView;
    public TextView secondValueView;
    public TextView thirdValueView;
    public RangeSeekBar<Integer> firstSeekBar;
    public RangeSeekBar<Integer> secondSeekBar;
    public RangeSeekBar<Integer> thirdSeekBar;

    public AddOrSubtractButtonLayout firstAddSub;
    public AddOrSubtractButtonLayout secondAddSub;
    public AddOrSubtractButtonLayout thirdAddSub;

    public MaIndexSetting(Context context) {
       super(context, "MA");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.td_widget_index_setting_ma;
    }

    /**
     * inflate2 runs this after setting contentView. Every field must be assigned before
     * initSeekBars and bindControls use it, and the observer comes before refresh.
     */
    @Override
    public void initViews() {
        firstValueView = (TextView) getContentView().findViewById(R.id.tv_move_average_0);
        secondValueView = (TextView) getContentView().findViewById(R.id.tv_move_average_1);
        thirdValueView = (TextView) getContentView().findViewById(R.id.tv_move_average_2);
        firstSeekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_0);
        secondSeekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_1);
        thirdSeekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_2);

        firstAddSub = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.ma_add_sub_0);
        secondAddSub = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.ma_add_sub_1);
        thirdAddSub = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.ma_add_sub_2);

        initSeekBars();
        bindControls();

        addObserver(new IndexSettingObserver() {
            @Override
            public void onConfirm(IndexSettingBase adapter) {
                // Builds a three-element array in view order; the texts "5", "10", "20" give {5,
                // 10, 20}. Any text that is not a decimal integer makes parseInt throw
                // NumberFormatException.
                IndicatorRegistry.getStyle(indexName).setCustomPeriods(new int[] {
                        Integer.parseInt(firstValueView.getText().toString()),
                        Integer.parseInt(secondValueView.getText().toString()),
                        Integer.parseInt(thirdValueView.getText().toString())
                });
            }

            @Override
            public void onCancel(IndexSettingBase adapter) {
                // Reloads the stored custom periods into all three groups, dropping unconfirmed
                // edits.
                refresh();
            }
        });

        refresh();

        applyColors();
    }

    @Override
    public void refresh() {
        // Three elements are required, because updateValues reads indexes 0 to 2.
        int[] val = IndicatorRegistry.getStyle(indexName).getCustomPeriods();
        updateValues(val);
    }

    @Override
    public void onReset() {
        // Defaults are only displayed here; confirm is what writes them to the registry.
        int[] defaultVal = IndicatorRegistry.getStyle(indexName).getPeriods();

        updateValues(defaultVal);
    }

    public final void bindControls(){
        firstAddSub.bindViews(firstSeekBar, firstValueView);
        secondAddSub.bindViews(secondSeekBar, secondValueView);
        thirdAddSub.bindViews(thirdSeekBar, thirdValueView);
        // The listener reference is captured at this call, so set it with setActionListener before
        // inflate2.
        firstAddSub.setSettingListener(listener);
        secondAddSub.setSettingListener(listener);
        thirdAddSub.setSettingListener(listener);
    }

    public final void initSeekBars() {
        // With notify-while-dragging on, the text follows the thumb as it moves; only the upper
        // value, maxValue, is shown.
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

        thirdSeekBar.setNotifyWhileDragging(true);
        thirdSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                thirdValueView.setText(String.valueOf(maxValue));
            }

        });
    }

    public final void applyColors(){
        ChartTheme.IndexTheme indexTheme = ChartTheme.light.index;

        // The light theme is fixed here, as in inflate2: value texts use the hint color and labels
        // the divider color.
        firstValueView.setTextColor(indexTheme.hintColor);
        secondValueView.setTextColor(indexTheme.hintColor);
        thirdValueView.setTextColor(indexTheme.hintColor);
        ((TextView) getContentView().findViewById(R.id.move_average_label_0)).setTextColor(indexTheme.dividerColor);
        ((TextView) getContentView().findViewById(R.id.move_average_label_1)).setTextColor(indexTheme.dividerColor);
        ((TextView) getContentView().findViewById(R.id.move_average_label_2)).setTextColor(indexTheme.dividerColor);

        firstSeekBar.setSeekBarLineColor(indexTheme.shadowColor);
        secondSeekBar.setSeekBarLineColor(indexTheme.shadowColor);
        thirdSeekBar.setSeekBarLineColor(indexTheme.shadowColor);
    }

    public final void updateValues(int[] values){
        firstValueView.setText(String.valueOf(values[0]));
        secondValueView.setText(String.valueOf(values[1]));
        thirdValueView.setText(String.valueOf(values[2]));
        // The Double round trip keeps each int unchanged, so {5, 10, 20} moves the thumbs to 5, 10
        // and 20.
        firstSeekBar.setSelectedMaxValue(new Double(values[0]).intValue());
        secondSeekBar.setSelectedMaxValue(new Double(values[1]).intValue());
        thirdSeekBar.setSelectedMaxValue(new Double(values[2]).intValue());
    }
}
