/*
 * Provides a quantity or price input with minus and plus buttons, with two unit sources. When
 * mType is 0, steps and decimals follow the price tiers from FeeCalculator.getPriceUnits for the
 * stock type set by initStockType. For any other mType they stay as set by initSet or setMinUnit.
 * Clicks align the value to a grid anchored at initNum, working in thousandths, then move one
 * step, and the result becomes the new anchor. The text watcher strips a leading zero, truncates
 * extra decimals and reports only changed values.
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

import com.lorneza.data.Stock;
import com.lorneza.trade.R;
import com.lorneza.trade.util.FeeCalculator;
import com.lorneza.trade.util.NumberUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.skin.SkinManager;

import java.math.BigDecimal;
import java.util.Locale;

import mobi.cangol.mobile.logging.Log;

/**
 * Description: 输入框，包含有【减和加】按钮
 */
public class AddAndSubView extends LinearLayout {

    /**
     * Caps precision at three decimals, both when a unit is zero and when a small unit is rounded.
     */
    private static final int MAX_BIT = 3;
    private TextView mAddView;
    private TextView mSubView;
    private EditText mEditText;
    private OnNumChangeListener onNumChangeListener;

    private OnActionListener onActionListener;

    /**
     * Anchor of the step grid. setInitNum sets it, and every click moves it to the value just
     * displayed.
     */
    private double initNum;
    /**
     * Down step, and also the spacing of the grid that clicks align to.
     */
    private double minUnit = 1;
    /**
     * Up step. It differs from minUnit only when price tiers give different up and down units.
     */
    private double addStepUnit = 1;
    private int decimals = 0;
    private double lastNum = 0;

    private boolean enableMinUnitChange = true;

    /**
     * 0 turns on price-tier recalculation at every text change; any other value keeps the units
     * fixed.
     */
    private int mType;
    /**
     * Index chosen by getType (0 to 3) and passed to getPriceUnits.
     */
    private int mStockType;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddAndSubView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public AddAndSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AddAndSubView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        // Converts through Double.toString so decimal forms subtract exactly: sub(0.3, 0.1) gives
        // 0.2 rather than 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static Double add(Double v1, Double v2) {
        // Same approach for addition.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).doubleValue();
    }

    /**
     * 设置加减按钮的背景
     */
    public void setAddSubBg(int res) {
        // Both buttons get the drawable resolved through the skin manager from the same resource
        // id, so they follow the active skin.
        mAddView.setBackground(SkinManager.getInstance().getDrawable(res));
        mSubView.setBackground(SkinManager.getInstance().getDrawable(res));
    }

    public void setAddSubTextColor(int res) {
        mAddView.setTextColor(SkinManager.getInstance().getColorStateList(res));
        mSubView.setTextColor(SkinManager.getInstance().getColorStateList(res));
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_add_sub_view, this);

        mAddView = (TextView) findViewById(R.id.view_add);
        mSubView = (TextView) findViewById(R.id.view_sub);
        mEditText = (EditText) findViewById(R.id.view_num);
        // Offsets the inner edit text's id by the host's id, so instances with different ids give
        // their edit texts different ids.
        mEditText.setId(getId() + R.id.view_num);
        mAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                addSunNum(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mSubView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                addSunNum(false);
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
                // re-runs this watcher on the new text.
                if (text.startsWith("0") && text.trim().length() > 1) {
                    if (!text.substring(1, 2).equals(".")) {
                        editable.delete(0, 1);
                        text = editable.toString();
                    }
                }
                // In price mode this updates decimals before truncation. Otherwise the decimals
                // set by initSet stay in force.
                updateAddSubUnitByPrice();
                int index = text.indexOf(".");
                if (index > 0) {
                    int num = text.length() - index - 1;
                    int overflow = num - decimals;
                    // With decimals 3, "1.23456" is cut to "1.234".
                    if (overflow > 0) {
                        editable.delete(index + decimals + 1, editable.length());
                    }
                }
                if (onNumChangeListener != null) {
                    // Parses the already truncated text, so the listener sees the value that is
                    // actually shown.
                    double lNum = NumberUtils.toDouble(editable.toString());
                    if (lNum != lastNum) {
                        lastNum = lNum;
                        onNumChangeListener.onNumChange(lNum);
                    }
                }
            }
        });
    }

    /**
     * 根据价格更新添加、减按钮，输入框中的位数
     */
    private void updateAddSubUnitByPrice() {
        // Only mode 0 recalculates. Any other mType leaves the steps and decimals from initSet
        // untouched.
        if (mType == 0) {
            double numText = getCurrentNum();
            updateMinNumPrice(numText);
        }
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
     * 更新输入框添加减按钮，输入框中的位数
     */
    private void updateMinNumPrice(double currentNumDouble) {
        // 根据现价，判断数字精度，得到信息
        double[] priceUnit = FeeCalculator.getPriceUnits(mStockType, currentNumDouble);
        int numPoint = (int) priceUnit[2];
        double subUnit = priceUnit[0];
        double addUnit = priceUnit[1];

        // 设置变化单位
        decimals = numPoint;
        // Once setMinUnit has been called, both steps stay pinned.
        if (enableMinUnitChange) {
            minUnit = subUnit;
            addStepUnit = addUnit;
        }

        mAddView.setText(isEnabled() ? "+" + String.format("%." + numPoint + "f", addUnit) : "+");
        mSubView.setText(isEnabled() ? "-" + String.format("%." + numPoint + "f", subUnit) : "-");
    }

    /**
     * Unlike the price variant, this disables the buttons themselves, so their disabled drawable
     * state shows.
     */
    public void setEnable(boolean enable) {
        super.setEnabled(enable);
        mEditText.setEnabled(enable);
        mAddView.setEnabled(enable);
        mSubView.setEnabled(enable);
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

    private void addSunNum(boolean isAdd) {
        if (onActionListener != null) {
            if (isAdd) {
                onActionListener.addNum();
            } else {
                onActionListener.subNum();
            }
        }

        String currentNum = mEditText.getText().toString();

        double currentNumDouble = getCurrentNum();

        double newNum;

        // Offset from the anchor in thousandths, truncated toward zero. For example, anchor 10.00
        // and current 10.37 give 370.
        int linit = Double.valueOf(sub(currentNumDouble, initNum) * 1000).intValue();

        // Remainder of that offset against the step. With 370 and a minUnit of 0.05 (50
        // thousandths), it is 20. Java's % keeps the sign of the offset, so it is negative below
        // the anchor.
        int mod = (int) (linit % (minUnit * 1000));


        if (isAdd) {
            if (mod != 0) {
                double adjusted = sub(currentNumDouble, mod / (double) 1000);

                // Below the anchor, the negative mod moves the value up to the grid point above;
                // subtracting minUnit cancels that before the add. For example, 9.97 with anchor
                // 10.00 gives mod -30, adjusted 10.00, then 9.95, and adding 0.05 returns 10.00.
                if (currentNumDouble < initNum && linit < 0) {
                    currentNumDouble = adjusted - minUnit;
                } else {
                    currentNumDouble = adjusted;
                }
            }
            // Above the anchor, 10.37 snaps to 10.35 and then becomes 10.40.
            newNum = currentNumDouble + addStepUnit;
        } else {
            if (mod != 0) {
                // Snaps the same way, so 10.37 gives 10.30 and 9.97 gives 9.95.
                currentNumDouble = sub(currentNumDouble, mod / (double) 1000);
            }
            newNum = currentNumDouble - minUnit;
            if (newNum <= 0) {
                newNum = 0;
            }
        }

        // setText triggers the watcher, which truncates the text and notifies the listener.
        mEditText.setText(String.format(Locale.US, "%." + decimals + "f", newNum));

        // Moves the anchor to the displayed value, rounded to the current decimals, so the next
        // click's grid starts from it.
        initNum = Double.valueOf(String.format(Locale.US, "%." + decimals + "f", newNum));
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
        // Formats with the decimals already held; in price mode the watcher then recomputes them.
        // The anchor is not moved.
        mEditText.setText(String.format(Locale.US, "%." + decimals + "f", price));
    }

    /**
     * 设置初始化数据，不要随意更改
     */
    public void setInitNum(double price) {
        // Rounding uses whatever decimals holds at the time of the call.
        initNum = Double.valueOf(String.format(Locale.US, "%." + decimals + "f", price));
    }

    /**
     * Checks run in order, so a stock matching the first test gets 0 even if a later test would
     * also hold. Any other stock gets 3.
     */
    public int getType(Stock stock) {
        return stock.isHsExchange() ? 0 :
                stock.isUsExchange() ? 2 :
                        stock.isHkExchange() ? 1 :
                                3;
    }


    /**
     * Only stores the index; labels refresh at the next text change in price mode.
     */
    public void initStockType(Stock stock) {
        mStockType = getType(stock);
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * 设置初始化数据，不要随意更改
     */
    public void initSet(double unit, int bitNum) {
        Log.d("initSet unit=" + unit + ",bitNum=" + bitNum);
        //不足3位时，取3为最小有效数
        minUnit = unit > 1 ? unit : NumberUtils.round(unit, MAX_BIT);
        decimals = bitNum;
        // A zero unit falls back to 0.001 with three decimals.
        if (NumberUtils.isZero(unit)) {
            decimals = MAX_BIT;
            minUnit = 0.001;
        } else {
            //确定位数
            String mUnit = String.valueOf(minUnit);
            // Decimals come from the string form of minUnit: 0.01 gives "0.01" and 2 decimals, 0.5
            // gives 1. A unit of 2.0 gives "2.0", which does not start with "0", so it gets 0
            // decimals.
            if (mUnit.startsWith("0") && mUnit.length() > 1) {
                if (mUnit.substring(1, 2).equals(".")) {
                    decimals = mUnit.length() - 2;
                }
            } else {
                decimals = 0;
            }
        }
        Log.d("minUnit=" + minUnit + ",decimals=" + decimals);
        // In this mode the up step always equals the down step.
        addStepUnit = minUnit;

        // Labels are rewritten directly here because the price-tier refresh does not run when
        // mType is not 0.
        mAddView.setText(isEnabled() ? "+" + String.format("%." + decimals + "f", minUnit) : "+");
        mSubView.setText(isEnabled() ? "-" + String.format("%." + decimals + "f", minUnit) : "-");
    }

    public double getMinUnit() {
        return minUnit;
    }

    /**
     * Pins both steps and stops price-tier updates from replacing them.
     */
    public void setMinUnit(double minUnit) {
        this.minUnit = minUnit;
        this.addStepUnit = minUnit;
        enableMinUnitChange = false;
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
