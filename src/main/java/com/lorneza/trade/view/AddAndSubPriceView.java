/*
 * Provides a price input with minus and plus buttons whose step sizes and allowed decimal places
 * come from FeeCalculator.getPriceUnits. That call is fed the stock type and the current price,
 * and its result is read as [down step, up step, decimals]. A click first snaps the current value
 * down onto the step grid, then moves it one step and writes the result back. The text watcher
 * strips a leading zero, truncates extra decimals, refreshes the button labels and reports a
 * changed value. initSet must set the stock type first, otherwise type 0 is used.
 */
package com.lorneza.trade.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.util.FeeCalculator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Description: 输入框，包含有【减和加】按钮
 */
public class AddAndSubPriceView extends LinearLayout {

    private TextView mAddView;
    private TextView mSubView;
    private EditText mEditText;
    private OnNumChangeListener onNumChangeListener;

    private OnActionListener onActionListener;

    /**
     * Mirrors the down step of the current price tier unless setMinUnit has pinned it. Only
     * getMinUnit reads it; the click steps do not use it.
     */
    private double minUnit = 1;
    private boolean enableMinUnitChange = true;

    private int mStockType;
    /**
     * Allowed fraction digits for the current price tier. updateMinNumPrice rewrites it, and
     * afterTextChanged truncates input to it.
     */
    private int decimals = 0;

    /**
     * Last value sent to onNumChange. Because it starts at 0, typing 0 first does not fire the
     * listener.
     */
    private double lastNum = 0;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddAndSubPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public AddAndSubPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AddAndSubPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AddAndSubPriceView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    private static Double add(Double v1, Double v2) {
        // Goes through Double.toString forms so decimals add exactly; for example, add(0.1, 0.2)
        // gives 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).doubleValue();
    }

    private static double mod(double v1, double v2, int point) {
        // A zero on either side returns 0 at once. A divisor that rounds to 0 at this scale throws
        // on the % and is caught below, also yielding 0.
        if (Math.abs(v1) == 0d || Math.abs(v2) == 0d) {
            return 0d;
        }
        int p = point;
        // Scales both values to whole units at point decimals so % works on longs. For example,
        // 10.37 and 0.05 at 2 decimals give 1037 % 5 = 2, which returns 0.02.
        BigDecimal b1 = BigDecimal.valueOf(v1 * Math.pow(10d, p)).setScale(0, BigDecimal.ROUND_HALF_UP);
        BigDecimal b2 = BigDecimal.valueOf(v2 * Math.pow(10d, p)).setScale(0, BigDecimal.ROUND_HALF_UP);
        try {
            return (1d * (b1.longValue() % b2.longValue())) / (1d * Math.pow(10d, p));
        } catch (Exception e) {
            return 0d;
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_add_sub_view, this);

        mAddView = (TextView) findViewById(R.id.view_add);
        mSubView = (TextView) findViewById(R.id.view_sub);
        mEditText = (EditText) findViewById(R.id.view_num);
        // Offsets the inner edit text's id by the host's id, so two instances with different ids
        // give their edit texts different ids.
        mEditText.setId(getId() + R.id.view_num);
        mAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads the value before the step is applied; addSunNum takes it as a parameter
                // instead of re-reading the text.
                double lNum = getCurrentNum();
                addSunNum(true, lNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                double lNum = getCurrentNum();
                addSunNum(false, lNum);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Drops a lone leading zero, so "05" becomes "5" while "0.5" is kept. The delete
                // re-enters this watcher with the new text before the rest of this call runs.
                if (text.startsWith("0") && text.trim().length() > 1) {
                    if (!text.substring(1, 2).equals(".")) {
                        editable.delete(0, 1);
                        text = editable.toString();
                    }
                }
                // Decimals depend on the price tier, so they are refreshed for the current value
                // before any truncation.
                double lNum = getCurrentNum();
                updateMinNumPrice(lNum);
                int index = text.indexOf(".");
                // Truncates surplus fraction digits. With decimals 2, "12.345" has index 2 and num
                // 3, giving overflow 1, so it is cut to "12.34". A leading "." (index 0) is not
                // trimmed.
                if (index > 0) {
                    int num = text.length() - index - 1;
                    int overflow = num - decimals;
                    if (overflow > 0) {
                        editable.delete(index + decimals + 1, editable.length());
                    }
                }
                // Re-reads after truncation so the listener gets the trimmed value. The lastNum
                // check stops the re-entrant calls from reporting the same number twice.
                lNum = getCurrentNum();
                updateMinNumPrice(lNum);
                if (onNumChangeListener != null && lNum != lastNum) {
                    lastNum = lNum;
                    onNumChangeListener.onNumChange(lNum);
                }
            }
        });
    }

    /**
     * Empty or unparseable text counts as 0.
     */
    private double getCurrentNum() {
        String currentStr = mEditText.getText().toString();
        double cNum = 0d;
        if (!TextUtils.isEmpty(currentStr)) {
            try {
                cNum = Double.parseDouble(currentStr);
            } catch (Exception e) {

            }
        }
        return cNum;
    }

    /**
     * Buttons only lose clickability here, not enabled state. Their labels switch to bare signs
     * only at the next updateMinNumPrice.
     */
    public void setEnable(boolean enable) {
        super.setEnabled(enable);
        mEditText.setEnabled(enable);
        mAddView.setClickable(enable);
        mSubView.setClickable(enable);
    }

    public void setEditTextInputType(int inputType) {
        mEditText.setInputType(inputType);
    }

    public void setOnNumChangeListener(OnNumChangeListener l) {
        this.onNumChangeListener = l;
    }

    public void setOnActionListener(OnActionListener l) {
        this.onActionListener = l;
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Notifies the action listener before the value changes, then steps from the value the caller
     * read.
     */
    private void addSunNum(boolean isAdd, double currentNumDouble) {
        if (onActionListener != null) {
            if (isAdd) {
                onActionListener.addNum();
            } else {
                onActionListener.subNum();
            }
        }
        double[] priceUnit = FeeCalculator.getPriceUnits(mStockType, currentNumDouble);
        // The step depends on direction because the down and up units of a tier can differ near a
        // tier boundary.
        double unit = priceUnit[isAdd ? 1 : 0];
        int newNumPoint = (int) priceUnit[2];

        // Snaps onto the step grid first. For example, with 10.37 and step 0.05, the mod of 0.02
        // gives 10.35, and adding 0.05 then yields 10.40. Subtracting instead yields 10.30.
        double mod = mod(currentNumDouble, unit, newNumPoint);
        if (mod != 0) {
            currentNumDouble = sub(currentNumDouble, mod);
        }
        double newNum = isAdd ? add(currentNumDouble, priceUnit[1]) :
                sub(currentNumDouble, priceUnit[0]);
        // Clamps at zero, so stepping down from a value below one unit gives 0.
        if (newNum <= 0) {
            newNum = 0;
        }
        // Recomputes units for the new value so the text is formatted with the new tier's
        // decimals.
        priceUnit = FeeCalculator.getPriceUnits(mStockType, newNum);

        //刷新界面
        mEditText.setText(String.format(Locale.US, "%." + (int) priceUnit[2] + "f", newNum));
        updateMinNumPrice(getCurrentNum());
    }

    /**
     * 更新输入框添加减按钮，输入框中的位数
     */
    private void updateMinNumPrice(double currentNumDouble) {
        // 根据现价，判断数字精度，得到信息
        double[] priceUnit = FeeCalculator.getPriceUnits(mStockType, currentNumDouble);
        // Fields 0, 1 and 2 of the returned array are the down step, up step and decimal count.
        int numPoint = (int) priceUnit[2];
        double subUnit = priceUnit[0];
        double addUnit = priceUnit[1];

        // 设置变化单位
        decimals = numPoint;
        // Skipped once setMinUnit has pinned minUnit.
        if (enableMinUnitChange) {
            minUnit = subUnit;
        }

        // When the view is disabled, each label shows only its sign.
        mAddView.setText(isEnabled() ? "+" + String.format("%." + numPoint + "f", addUnit) : "+");
        mSubView.setText(isEnabled() ? "-" + String.format("%." + numPoint + "f", subUnit) : "-");
    }

    /**
     * 获得输入框中的数据
     */
    public String getTextNum() {
        return mEditText.getText().toString();
    }

    /**
     * 设置输入框中的数据
     */
    public void setTextNum(double price) {
        // Refreshes decimals for this price first, so the formatting below uses the precision of
        // the new tier. setText then triggers the text watcher.
        updateMinNumPrice(price);
        mEditText.setText(String.format(Locale.US, "%." + decimals + "f", price));
    }

    /**
     * 设置初始化数据。
     */
    public void initSet(int type) {
        // Only stores the type. Units and labels refresh at the next text change or click.
        mStockType = type;
    }

    public double getMinUnit() {
        return minUnit;
    }

    /**
     * Pins minUnit and stops updateMinNumPrice from overwriting it. Click steps still come from
     * getPriceUnits.
     */
    public void setMinUnit(double minUnit) {
        this.minUnit = minUnit;
        enableMinUnitChange = false;
    }

    /**
     * Same Double.toString route as add, so subtraction stays decimal-exact.
     */
    private static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Fires only when the parsed value differs from the last one reported.
     */
    public interface OnNumChangeListener {
        void onNumChange(double num);
    }

    /**
     * Both callbacks fire before the displayed value changes.
     */
    public interface OnActionListener {

        void addNum();

        void subNum();
    }
}
