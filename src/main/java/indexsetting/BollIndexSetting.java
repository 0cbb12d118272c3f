/*
 * Edits the two integer settings of the "BOLL" index: standard deviation and width. Each has a
 * text view, a range seek bar and an add/subtract control, and array slot 0 maps to the
 * standard-deviation controls and slot 1 to the width controls. The base class's inflate2 calls
 * initViews, which wires each pair, registers an observer and loads the saved values. The text
 * views hold the values being edited. Confirm parses both into the registry as a two-element
 * custom period array, cancel reloads the saved array, and reset shows the default periods, which
 * are saved only by a later confirm.
 */
package indexsetting;

import android.content.Context;
import android.widget.TextView;

import app.indicator.core2.IndicatorRegistry;
import chart.theme2.ChartTheme;
import com.nortevio.chart.R;
import com.nortevio.chart.widget.indexSetting.AddOrSubtractButtonLayout;
import com.nortevio.rangeseekbar.RangeSeekBar;

public class BollIndexSetting extends IndexSettingBase {

    public TextView stdDevView;
    public TextView widthView;

    public RangeSeekBar<Integer> stdDevSeekBar;
    public RangeSeekBar<Integer> widthSeekBar;

    public AddOrSubtractButtonLayout stdDevAddSub;
    public AddOrSubtractButtonLayout widthAddSub;

    public BollIndexSetting(Context context) {
        super(context, "BOLL");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.td_widget_index_setting_boll;
    }

    /**
     * Runs after inflate2 sets contentView. All six fields must be set before initSeekBars and
     * bindControls use them, and the observer is registered before refresh loads the values.
     */
    @Override
    public void initViews() {
        stdDevView = (TextView) getContentView().findViewById(R.id.tv_standard_deviation);
        widthView = (TextView) getContentView().findViewById(R.id.tv_width);
        stdDevSeekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_0);
        widthSeekBar = (RangeSeekBar<Integer>) getContentView().findViewById(R.id.sb_setter_1);

        stdDevAddSub = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.boll_add_sub_0);
        widthAddSub = (AddOrSubtractButtonLayout) getContentView().findViewById(R.id.boll_add_sub_1);

        initSeekBars();
        bindControls();

        addObserver(new IndexSettingObserver() {
            @Override
            public void onConfirm(IndexSettingBase adapter) {
                // The order of the elements must match updateValues: the texts "20" and "2" become
                // {20, 2}. Text that is not a decimal integer makes parseInt throw
                // NumberFormatException.
                IndicatorRegistry.getStyle(indexName).setCustomPeriods(new int[] {
                        Integer.parseInt(stdDevView.getText().toString()),
                        Integer.parseInt(widthView.getText().toString()) });
            }

            @Override
            public void onCancel(IndexSettingBase adapter) {
                // Drops unconfirmed edits by reloading the stored custom periods into both
                // controls.
                refresh();
            }
        });

        refresh();

        applyColors();
    }

    @Override
    public void refresh() {
        // updateValues reads two elements, so this array needs a length of at least 2.
        int[] val = IndicatorRegistry.getStyle(indexName).getCustomPeriods();
        updateValues(val);
    }

    @Override
    public void onReset() {
        int[] defaultVal = IndicatorRegistry.getStyle(indexName).getPeriods();

        // Only the views change here; the registry keeps its custom periods until confirm parses
        // these texts back.
        updateValues(defaultVal);
    }

    public final void bindControls(){
        stdDevAddSub.bindViews(stdDevSeekBar, stdDevView);
        widthAddSub.bindViews(widthSeekBar, widthView);
        // Both controls get the listener as it is at this call, so it must be set before inflate2.
        stdDevAddSub.setSettingListener(listener);
        widthAddSub.setSettingListener(listener);
    }

    public final void initSeekBars() {
        stdDevSeekBar.setNotifyWhileDragging(true);
        stdDevSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // Shows only the upper thumb's value; minValue is not used.
                stdDevView.setText(String.valueOf(maxValue));
            }

        });

        widthSeekBar.setNotifyWhileDragging(true);
        widthSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                widthView.setText(String.valueOf(maxValue));
            }

        });
    }

    public final void applyColors(){
        ChartTheme.IndexTheme indexTheme = ChartTheme.light.index;

        stdDevView.setTextColor(indexTheme.hintColor);
        widthView.setTextColor(indexTheme.hintColor);
        ((TextView)getContentView().findViewById(R.id.index_label_0)).setTextColor(indexTheme.dividerColor);
        ((TextView)getContentView().findViewById(R.id.index_label_1)).setTextColor(indexTheme.dividerColor);

        stdDevSeekBar.setSeekBarLineColor(indexTheme.shadowColor);
        widthSeekBar.setSeekBarLineColor(indexTheme.shadowColor);
    }

    public final void updateValues(int[] values) {
        stdDevView.setText(String.valueOf(values[0]));
        widthView.setText(String.valueOf(values[1]));
        // Wrapping each int in a Double and back changes nothing, so {20, 2} puts the thumbs at 20
        // and 2.
        stdDevSeekBar.setSelectedMaxValue(new Double(values[0]).intValue());
        widthSeekBar.setSelectedMaxValue(new Double(values[1]).intValue());
    }
}
