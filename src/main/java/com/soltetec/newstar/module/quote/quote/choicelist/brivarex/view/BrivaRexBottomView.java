/*
 * Draws a color-scale legend: one caption line, then seven rounded color cells in a row with a
 * value centered under each cell. The constructor reads the text size from XML, builds the paints
 * that use it, and then loads the seven colors. setData stores the numbers and the mode and
 * requests a redraw. onDraw chooses the caption and the value format by comparing mode with the
 * static modeMarketCap: in that branch values print as percentages, otherwise as amounts scaled to
 * 千万 or 亿 by formatAmount.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.brivarex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.silver.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BrivaRexBottomView extends View {
    public Paint labelPaint;
    public Paint fillPaint;
    public Paint valuePaint;
    /**
     * 矩形框
     */
    public RectF cellRect;

    /**
     * 色阶颜色
     */
    public List<Integer> colors = new ArrayList<>();
    public int colorOne;
    public int colorTwo;
    public int colorThree;
    public int colorFour;
    public int colorFive;
    public int colorSix;
    public int colorSeven;

    /**
     * 数值文字大小
     */
    public float textSize;
    public int cornerRadius;
    /**
     * View宽度
     */
    public int viewWidth;

    public double netFlow;
    public double totalValue;

    /**
     * 显示模式
     */
    public int mode = 0;
    /**
     * Static and not final, so one value is shared by every instance; like mode, it is 0 until
     * something assigns it.
     */
    public static int modeMarketCap;


    public BrivaRexBottomView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BrivaRexBottomView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // readAttributes must run before initPaints, because valuePaint takes its text size from
        // textSize.
        readAttributes(context, attributeSet);
        initPaints();
        initColors();
    }

    /**
     * dp转 px
     */
    public final int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; 2 dp at
        // density 2.75 is 5.5, which becomes 6.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转 px
     */
    public final int spToPx(float sp) {
        // scaledDensity includes the user's font-size setting, so sizes converted here grow with
        // it.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }


    /**
     * 通过 BigDecimal 转换 double
     */
    public final double roundDouble(double val) {
        // Goes through the decimal string form of the double; NaN or an infinite value makes the
        // BigDecimal constructor throw NumberFormatException.
        String double_val = Double.toString(val);
        BigDecimal bigDecimal = new BigDecimal(double_val);
        return bigDecimal.doubleValue();
    }


    public String formatDecimal(double val) {
        // 保留两位小数
        DecimalFormat df = new DecimalFormat("0.00");
        // The pattern prints at least one integer digit and exactly two decimals, rounding
        // half-even by default, so 0.5 prints as 0.50 and -2 as -2.00.
        return df.format(val);
    }

    /**
     * 转成亿 千万
     */
    public final String formatAmount(double val) {

        // The bands test the magnitude, so the sign is kept. Values above 1,000,000 and below
        // 100,000,000 are divided by 10,000,000, so 50,000,000 gives 5.00千万. Values of 100,000,000
        // or more are divided by 100,000,000, so 250,000,000 gives 2.50亿. Anything else, including
        // exactly 1,000,000, is divided by 1,000,000 with no unit, so 500,000 gives 0.50.
        if (Math.abs(val) < 100000000 && Math.abs(val) > 1000000) {
            double amount = val / 10000000;
            return formatDecimal(amount) + "千万";
        } else if (Math.abs(val) >= 100000000) {
            double amount = val / 100000000;
            return formatDecimal(amount) + "亿";
        } else {
            double amount = val / (1000000);
            return "" + formatDecimal(amount);
        }

    }


    /**
     * 读取xml布局信息
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.soltetec.newstar.R.styleable.brivaRexBottomView);
        //先设置一个默认值对于无法读取的属性
        textSize = typedArray.getDimension(com.soltetec.newstar.R.styleable.brivaRexBottomView_number_size, spToPx(12));
        // Recycling hands the TypedArray back to the framework, so it must come after the last
        // read from it.
        typedArray.recycle();
    }

    /**
     * 初始化气泡颜色
     */
    public final void initColors() {
        colorOne = getResources().getColor(R.color.cloud_one);
        colorTwo = getResources().getColor(R.color.cloud_two);
        colorThree = getResources().getColor(R.color.cloud_three);
        colorFour = getResources().getColor(R.color.cloud_four);
        colorFive = getResources().getColor(R.color.cloud_five);
        colorSix = getResources().getColor(R.color.cloud_six);
        colorSeven = getResources().getColor(R.color.cloud_seven);
        // The order of this list is the left-to-right order of the cells in onDraw.
        colors.add(colorOne);
        colors.add(colorTwo);
        colors.add(colorThree);
        colors.add(colorFour);
        colors.add(colorFive);
        colors.add(colorSix);
        colors.add(colorSeven);
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setStrokeWidth(3);
        labelPaint.setTextSize(spToPx(12));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setStrokeWidth(3);
        valuePaint.setTextSize(textSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);


        cellRect = new RectF();
        // Both corner radii passed to drawRoundRect use this value, so the corners are circular.
        cornerRadius = dpToPx(2);
    }


    public void setData(double totalValue, double netFlow, int mode) {
        this.mode = mode;
        this.totalValue = totalValue;
        this.netFlow = netFlow;
        // Only schedules a redraw; the new values are read in the next onDraw.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the left padding is subtracted, and the caption and cells start at x 0, so the row
        // is not shifted right by the padding.
        viewWidth = getWidth() - getPaddingLeft();

        if (mode == modeMarketCap) {
            String text = "地图面积越大代表市值越大,地图红绿颜色深浅代表涨跌幅大小";
            canvas.drawText(text, 0, dpToPx(20), labelPaint);
            for (int i = 0; i < colors.size(); i++) {
                fillPaint.setColor(colors.get(i));
                // Each cell is viewWidth divided by the number of colors, using integer division.
                // Every cell after the first starts 8 px later to leave a gap, so with viewWidth
                // 700 the cells span 0–100, 108–200 and so on up to 608–700.
                int left = viewWidth / colors.size() * i + Math.min(i, 1) * 8;
                int right = viewWidth / colors.size() * (i + 1);
                cellRect.set(left, dpToPx(30), right, dpToPx(40));
                canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, fillPaint);
                double value = totalValue;
                // The factor 1 - i/3 runs 1, 2/3, 1/3, 0, -1/3, -2/3, -1, so a totalValue of 3
                // labels the cells from 3.00% through 0.00% down to -3.00%.
                String resultTxt = formatDecimal(value * (1 - i * 1.0 / 3)) + "%";
                canvas.drawText(resultTxt, cellRect.centerX(), dpToPx(55), valuePaint);
            }

        } else {

            String text = "地图面积越大代表市值越大,地图红绿颜色深浅代表资金流入/流出";

            canvas.drawText(text, 0, dpToPx(20), labelPaint);
            for (int i = 0; i < colors.size(); i++) {
                fillPaint.setColor(colors.get(i));
                int left = viewWidth / colors.size() * i + Math.min(i, 1) * 8;
                int right = viewWidth / colors.size() * (i + 1);
                cellRect.set(left, dpToPx(30), right, dpToPx(40));
                canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, fillPaint);
                double value = netFlow;
                // Cells 0 to 3 show totalValue and cells 4 to 6 show netFlow, each scaled by the
                // same 1 - i/3 factor. Cell 3 scales its value by 0, and the netFlow cells use
                // negative factors, so a positive netFlow prints as negative amounts.
                if (i >= 0 && i <= 3) {
                    value = totalValue;
                }
                canvas.drawText(formatAmount(roundDouble(value) * (1 - i * 1.0 / 3)), cellRect.centerX(), dpToPx(55), valuePaint);
            }
        }
    }
}
