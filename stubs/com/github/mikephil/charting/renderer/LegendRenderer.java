// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): draws the legend: one coloured
// form and label per data set, in a row at the legend's alignment.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LegendRenderer extends Renderer {
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Legend mLegend;
    private final List<String> mLabels = new ArrayList<>();
    private final List<Integer> mColors = new ArrayList<>();

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    /** Takes one entry per data set and works out the size the legend needs. */
    public void computeLegend(ChartData<?> data) {
        mLabels.clear();
        mColors.clear();
        if (data != null) {
            for (DataSet<?> set : data.getDataSets()) {
                // Unlike MPAndroidChart, a set with a null label is dropped here rather than shown
                // as a form without text, and a set with several colours gets one entry in
                // set.getColor() instead of one form per colour; custom legend entries are not
                // consulted either.
                if (set.getLabel() == null || set.getColors().isEmpty()) continue;
                mLabels.add(set.getLabel());
                mColors.add(set.getColor());
            }
        }
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float width = 0f;
        for (String label : mLabels) {
            width += formSize + Utils.convertDpToPixel(mLegend.getFormToTextSpace()) + Utils.calcTextWidth(mLegendLabelPaint, label)
                    + Utils.convertDpToPixel(mLegend.getXEntrySpace());
        }
        mLegend.mNeededWidth = width;
        mLegend.mNeededHeight = mLabels.isEmpty() ? 0f : Math.max(formSize, Utils.getLineHeight(mLegendLabelPaint));
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled() || mLabels.isEmpty()) return;
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float xSpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float lineHeight = Utils.getLineHeight(mLegendLabelPaint);
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (mViewPortHandler.getChartWidth() - mLegend.mNeededWidth) / 2f;
                break;
            case RIGHT:
                x = mViewPortHandler.getChartWidth() - mLegend.getXOffset() - mLegend.mNeededWidth;
                break;
            default:
                x = mLegend.getXOffset();
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = mLegend.getYOffset();
                break;
            case CENTER:
                top = (mViewPortHandler.getChartHeight() - mLegend.mNeededHeight) / 2f;
                break;
            default:
                top = mViewPortHandler.getChartHeight() - mLegend.getYOffset() - mLegend.mNeededHeight;
        }
        float centerY = top + mLegend.mNeededHeight / 2f;
        Legend.LegendForm form = mLegend.getForm();
        // Entries always go in one horizontal row from x in this stub, which ignores the legend's
        // orientation and direction; MPAndroidChart honours both, so a vertical legend there
        // stacks its entries.
        for (int i = 0; i < mLabels.size(); i++) {
            mLegendFormPaint.setColor(mColors.get(i));
            if (form != Legend.LegendForm.NONE && form != Legend.LegendForm.EMPTY) {
                if (form == Legend.LegendForm.CIRCLE) {
                    c.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mLegendFormPaint);
                } else if (form == Legend.LegendForm.LINE) {
                    mLegendFormPaint.setStrokeWidth(Utils.convertDpToPixel(mLegend.getFormLineWidth()));
                    c.drawLine(x, centerY, x + formSize, centerY, mLegendFormPaint);
                } else {
                    c.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mLegendFormPaint);
                }
            }
            x += formSize + formToText;
            c.drawText(mLabels.get(i), x, centerY + lineHeight / 2f - mLegendLabelPaint.getFontMetrics().descent, mLegendLabelPaint);
            x += Utils.calcTextWidth(mLegendLabelPaint, mLabels.get(i)) + xSpace;
        }
    }
}
