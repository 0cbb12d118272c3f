package app.chart.bar2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

import ta.m_2;

import app.util.DpUtil;

import va.e_2;
import va.g_2;
import va.i_2;
import va.j_2;

/**
 * Description: 对BarChart进行微调
 *
 */
public class BarChartRenderer extends m_2 {

    public qa.a_2 chart;
    /**
     * the rect object that is used for drawing the bar shadows
     */
    public RectF barRect = new RectF();

    public ma.b_2[] bufferBars;

    /**
     * paint used to draw the bar shadows
     */
    public Paint barPaint;
    public Paint borderPaint;

    public float cornerRadius;
    // top corners rounded, bottom corners square
    public final float[] defaultCornerRadii = new float[8];
    public float[] cornerRadii;

    public Path roundPath = new Path();

    public BarChartRenderer(qa.a_2 chart, la.a_2 animator, j_2 viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        cornerRadius = DpUtil.dpToPx(2.0F);
        defaultCornerRadii[0] = cornerRadius;
        defaultCornerRadii[1] = cornerRadius;
        defaultCornerRadii[2] = cornerRadius;
        defaultCornerRadii[3] = cornerRadius;
        defaultCornerRadii[4] = 0f;
        defaultCornerRadii[5] = 0f;
        defaultCornerRadii[6] = 0f;
        defaultCornerRadii[7] = 0f;
        cornerRadii = defaultCornerRadii;
    }

    @Override
    public void b(Canvas canvas) {
        ChartData barData = chart.getBarData();
        if (barData != null) {
            // Hidden sets are skipped but keep their index, so each set still pairs with its own
            // entry in bufferBars.
            for (int i = 0; i < barData.getDataSetCount(); i++) {
                ra.a_2 set = (ra.a_2) barData.getDataSetByIndex(i);
                if (set.isVisible()) {
                    drawDataSet(canvas, set, i);
                }
            }
        }
    }


    /**
     * Draws one data set: optional full-height shadows first, then every bar from
     * bufferBars[index]. g() must already have sized that buffer for this set.
     */
    public void drawDataSet(Canvas canvas, ra.a_2 dataSet, int index) {
        g_2 trans = chart.f(dataSet.getAxisDependency());
        float strokeLineWidth = i_2.f(dataSet.getBarBorderWidth());
        c.setStrokeWidth(strokeLineWidth);
        dataSet.getBarBorderWidth();
        float phaseX = b.d();
        float phaseY = b.e();
        // draw the bar shadow before the values
        if (chart.b()) {
            barPaint.setColor(dataSet.getBarShadowColor());
            // This is half the bar width, so each shadow spans x minus to x plus this value.
            float barWidth = chart.getBarData().getBarWidth() / 2f;
            int i = 0,
                    count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());
            for (; i < count; i++) {
                float x = dataSet.getEntryForIndex(i).getX();
                barRect.left = x - barWidth;
                barRect.right = x + barWidth;
                trans.s(barRect);
                if (!a_5.z(barRect.right))
                    continue;
                if (!a_5.A(barRect.left))
                    break;
                barRect.top = a_5.j();
                barRect.bottom = a_5.f();
                canvas.drawRect(barRect, barPaint);
            }
        }
        // initialize the buffer
        ma.b_2 buffer = bufferBars[index];
        buffer.b(phaseX,phaseY);
        buffer.g(index);
        buffer.h(chart.g(dataSet.getAxisDependency()));
        buffer.f(chart.getBarData().getBarWidth());
        buffer.e(dataSet);

        trans.n(buffer.b);
        final boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) {
            c.setColor(dataSet.getColor());
        }
        // The buffer holds four values per bar, read as left, top, right, bottom, so j / 4 is the
        // entry index.
        for (int j = 0; j < buffer.c(); j += 4) {
            if (!a_5.z(buffer.b[j + 2]))
                continue;
            if (!a_5.A(buffer.b[j]))
                break;
            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                c.setColor(dataSet.getColor(j / 4));
            }
            // The colour chosen here replaces any set earlier for this bar. An entry's own colour
            // wins. Otherwise y > 0 takes the increase colour, and y <= 0, zero included, takes
            // the decrease colour.
            BarEntry barEntry = dataSet.getEntryForIndex(j/4);
            if (barEntry.getY()>0){
                //涨
                if (barEntry.getColor()!=null){
                    c.setColor(barEntry.getColor());
                }else {
                    c.setColor(dataSet.getIncreaseColor());
                }
            }else {
                //跌
                if (barEntry.getColor()!=null){
                    c.setColor(barEntry.getColor());
                }else {
                    c.setColor(dataSet.getDecreaseColor());
                }
            }
            c.setStyle(barEntry.getPaintStyle());
            if (barEntry.getPaintStyle()== Paint.Style.FILL) {
                //画填充
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    roundPath.reset();
                    roundPath.addRoundRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3], cornerRadii, Path.Direction.CW);
                    roundPath.close();
                    canvas.drawPath(roundPath, c);
                } else {
                    canvas.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3], c);
                }
            }else {
                //画线
                canvas.drawRect(buffer.b[j]+strokeLineWidth, buffer.b[j + 1], buffer.b[j + 2]-strokeLineWidth, buffer.b[j + 3], c);
            }
        }
    }

    @Override
    public void f(Canvas c) {
        // if values are drawn
        if (h(chart)) {
            List<ra.a_2> dataSets = chart.getBarData().getDataSets();
            final float valueOffsetPlus = i_2.f(4.5f);
            float posOffset = 0f;
            float negOffset = 0f;
            boolean drawValueAboveBar = chart.a();
            for (int i = 0; i < chart.getBarData().getDataSetCount(); i++) {
                ra.a_2 dataSet = dataSets.get(i);
                if (!j(dataSet)) {
                    continue;
                }
                a(dataSet);
                boolean isInverted = chart.g(dataSet.getAxisDependency());
                // calculate the correct offset depending on the draw position of the value
                float valueTextHeight = i_2.b(e, "8");
                // With text height 10 and offset 4.5, labels drawn above the bar give posOffset
                // -4.5 and negOffset 14.5. On an inverted axis these become -5.5 and -24.5.
                posOffset = (drawValueAboveBar ? -(valueOffsetPlus) : (valueTextHeight + valueOffsetPlus));
                negOffset = (drawValueAboveBar ? (valueTextHeight + valueOffsetPlus) : -(valueOffsetPlus));
                if (isInverted) {
                    posOffset = -posOffset - valueTextHeight;
                    negOffset = -negOffset - valueTextHeight;
                }
                ma.a_2 buffer = bufferBars[i];
                final float phaseY = b.e();
                // if only single values are drawn (sum)
                e_2 iconsOffset = e_2.d(dataSet.getIconsOffset());
                iconsOffset.c = i_2.f(iconsOffset.c);
                iconsOffset.d = i_2.f(iconsOffset.d);
                if (!dataSet.isStacked()) {
                    // The bound scales the buffer length by the same factor drawDataSet stores as
                    // phaseX.
                    for (int j = 0; j < buffer.b.length * b.d(); j += 4) {
                        float x = (buffer.b[j]+buffer.b[j+2])/2;
                        if (!a_5.A(x)) {
                            break;
                        }
                        int index = j/4;
                        BarEntry barEntry = dataSet.getEntryForIndex(index);
                        // A non-negative bar is checked at its top value (slot 1) and a negative
                        // bar at its bottom value (slot 3), matching where its label is placed.
                        if (!a_5.D(buffer.b[j+ (barEntry.getY()>=0?1:3)]) || !a_5.z(x)) {
                            continue;
                        }
                        float val = barEntry.getY();
                        if (dataSet.isDrawValuesEnabled()) {
                            e(c, dataSet.getValueFormatter(), val, barEntry, i, x, val >= 0 ? (buffer.b[j + 1] + posOffset) : (buffer.b[j + 3] + negOffset), dataSet.getValueTextColor(index));
                        }

                        if (barEntry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                            Drawable icon = barEntry.getIcon();
                            float px = x;
                            float py = val >= 0 ? (buffer.b[j + 1] + posOffset) : (buffer.b[j + 3] + negOffset);
                            px += iconsOffset.c;
                            py += iconsOffset.d;
                            i_2.g(
                                    c, icon, (int) px, (int) py,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                        }
                    }
                } else {
                    // if we have stacks
                    g_2 trans = chart.f(dataSet.getAxisDependency());
                    int bufferIndex = 0;
                    int index = 0;
                    // bufferIndex and index advance separately. An entry without stack values uses
                    // 4 buffer slots, and a stacked entry uses 4 per stack value.
                    while (index < dataSet.getEntryCount() * b.d()) {
                        BarEntry e = dataSet.getEntryForIndex(index);
                        float x = (buffer.b[bufferIndex]+buffer.b[bufferIndex+2])/2f;
                        int color = dataSet.getValueTextColor(index);
                        float[] vals = e.getYVals();
                        if (vals == null) {
                            if (!a_5.A(x)) {
                                break;
                            }
                            if (!a_5.D(buffer.b[bufferIndex + (e.getY() >= 0 ? 1 : 3)])
                                    || !a_5.z(x)) {
                                bufferIndex += 4;
                                index++;
                                continue;
                            }
                            if (dataSet.isDrawValuesEnabled()) {
                                e(c, dataSet.getValueFormatter(), e.getY(), e, i, x, buffer.b[bufferIndex + 1] + (e.getY() >= 0 ? posOffset : negOffset), color);
                            }
                            if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                                Drawable icon = e.getIcon();
                                float px = x;
                                float py = buffer.b[bufferIndex + 1] + (e.getY() >= 0 ? posOffset : negOffset);
                                px += iconsOffset.c;
                                py += iconsOffset.d;
                                i_2.g(
                                        c, icon, (int) px, (int) py,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                            }
                        } else {
                            float[] transformed = new float[vals.length * 2];
                            // Positive values stack up from 0, and negative ones stack down from
                            // minus their total. For example, {3, -2, 4} starts negY at -2 and
                            // places labels at y 3, -2 and 7.
                            float negY = -e.getNegativeSum();
                            float posY = 0.0f;
                            int k = 0;
                            for (int idx = 0; idx < transformed.length; k++, idx += 2) {
                                float value = vals[k];
                                float y;
                                if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                                    // Take care of the situation of a 0.0 value, which overlaps a non-zero bar
                                    y = value;
                                } else if (value >= 0.0f) {
                                    posY += value;
                                    y = posY;
                                } else {
                                    y = negY;
                                    negY -= value;
                                }
                                transformed[idx + 1] = y * phaseY;
                            }
                            trans.n(transformed);

                            for (int idx = 0; idx < transformed.length; idx = idx + 2) {
                                float val = vals[idx/2];
                                boolean isNegative = (val == 0.0 && negY == 0.0 && posY > 0.0) || val < 0.0;
                                float y = transformed[idx + 1] + (isNegative ? negOffset : posOffset);
                                if (!a_5.A(x)) {
                                    break;
                                }
                                if (!a_5.D(y) || !a_5.z(x)) {
                                    continue;
                                }
                                if (dataSet.isDrawValuesEnabled()) {
                                    e(c, dataSet.getValueFormatter(), vals[idx/2], e, i, x, y, color);
                                }
                                if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                                    Drawable icon = e.getIcon();
                                    float px = x;
                                    float py = y;
                                    px += iconsOffset.c;
                                    py += iconsOffset.d;
                                    i_2.g(
                                            c, icon, (int) px, (int) py,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                                }
                            }
                        }
                        bufferIndex = vals == null ? bufferIndex + 4 : bufferIndex + 4 * vals.length;
                        index++;
                    }
                }
                e_2.g(iconsOffset);
            }
        }
    }

    @Override
    public void g() {
        ChartData chartData = chart.getBarData();
        if (chartData==null)
            return;
        // One buffer per data set, in set order: 4 floats per bar, multiplied by the stack size
        // for stacked sets, so 10 entries with 3 stack values give 120 floats. Both drawing passes
        // index this array by set position, so it must be rebuilt when the data sets change.
        bufferBars = new ma.b_2[chartData.getDataSetCount()];
        for (int i = 0; i < bufferBars.length; i++) {
            ra.a_2 set = (ra.a_2) chartData.getDataSetByIndex(i);
            bufferBars[i] = new ma.b_2(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    chartData.getDataSetCount(), set.isStacked());
        }
    }


    @Override
    public void c(Canvas canvas) {
    }

}
