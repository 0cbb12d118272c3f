/*
 * Draws the x-axis labels, either from the axis value formatter or, when enabled, from a
 * caller-supplied list of strings indexed by axis entry. drawLabels, called by the chart library,
 * delegates to drawXLabels. That method turns axis entry values into pixel x positions and then
 * either passes them to drawCustomLabels or formats and draws each label itself. Both paths skip
 * labels outside the viewport and, when first/last clipping avoidance is on, move edge labels
 * inward. Custom text is used only when the flag is set and the list is non-empty.
 */
package app.chart.highlight;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisLabelRenderer extends XAxisRenderer {

    /**
     * Off by default; even when true, a null or empty label list falls back to formatted values.
     */
    public boolean customLabelsEnabled = false;

    /**
     * Read as labels.get(entryIndex), so it needs an item for every axis entry that lands in view,
     * or get throws.
     */
    public List<String> labels;

    /**
     * Selects which scale factor places the adjusted last custom label.
     */
    public boolean labelCentered = false;

    public void setLabels(@NotNull List<String> labels) {
        this.labels = labels;
    }

    public XAxisLabelRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void drawLabels(Canvas c, float fixedPosition, MPPointF anchor) {
        drawXLabels(c, fixedPosition, anchor);
    }

    private void drawXLabels(Canvas c, float pos, MPPointF anchor) {
        float labelRotationAngle = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();
        // Interleaved x,y pairs in the layout pointValuesToPixel expects; only the x slots are
        // filled and read.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {
            // 得到需要绘制label的位置,依据间距
            if (centeringEnabled) {
                // With centring on, positions come from the centred entries, which lie between
                // axis ticks.
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }
        // Converts in place; from here positions[i] holds a screen x in pixels.
        this.mTrans.pointValuesToPixel(positions);

        //绘制自定义文字
        if (customLabelsEnabled && labels != null && labels.size() > 0) {
            drawCustomLabels(c, labels, positions, pos, anchor, labelRotationAngle);
            return;
        }
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (mViewPortHandler.isInBoundsX(x)) {
                //通过坐标轴的格式化器获取x轴显示值
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    // Last label: one no wider than twice the right offset fits in the right
                    // margin and is left alone. A wider one that runs past the chart width moves
                    // left by half its width: with right offset 20, width 50, x=300 and chart
                    // width 320, 50>40 and 350>320, so x becomes 275.
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        // 绘制宽度小于2倍内边距，不处理
                        if (width <= mViewPortHandler.offsetRight() * 2) {
                            ;
                        } else if ((x + width) > mViewPortHandler.getChartWidth()) {
                            // 超出右边界时左移一半宽度
                            x -= width / 2;
                        }
                    } else if (i == 0) {
                        // Labels are drawn centred on x, so only half the width can cross
                        // contentLeft; if it does, the label moves right by that half.
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label) / 2;
                        if (x - width < mViewPortHandler.contentLeft()) {
                            x += width;
                        }
                    } else if (i == positions.length - 2) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label) / 2;
                        if (x + width > mViewPortHandler.contentRight()) {
                            x -= width;
                        }
                    }
                }
                drawLabel(c, label, x, pos, anchor, labelRotationAngle);
            }
        }
    }

    /**
     * Same viewport test and edge handling as the formatted path, but the text comes from
     * labels[i/2]. After those adjustments, the first label moves a further 8dp right and the last
     * a further 8dp left.
     */
    public final void drawCustomLabels(Canvas c, List<String> labels, float[] positions, float pos, MPPointF anchor, float labelRotationAngle) {
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (mViewPortHandler.isInBoundsX(x)) {
                int labelIdx = i / 2;
                String label = labels.get(labelIdx);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    RectF rect = mViewPortHandler.getContentRect();
                    if (i == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) { //最后一个
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        // 绘制宽度小于2倍内边距，不处理
                        if (width <= mViewPortHandler.offsetRight() * 2) {
                            ;
                        } else {
                            // Here x comes from the content size and the label width, not from the
                            // entry position: with offsetLeft 10, content width 300 and label
                            // width 40, the 0.5 factor gives 175.
                            if (labelCentered) {
                                x = (mViewPortHandler.offsetLeft() +
                                        rect.width() + width) * 0.54022986f;
                            } else {
                                x = (mViewPortHandler.offsetLeft() + rect.width() + width) * 0.5f;
                            }
                        }
                    } else if (i == 0) { //第一个
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label) / 2;
                        if (x - width < mViewPortHandler.contentLeft()) {
                            x += width;
                        }
                    } else if (i == positions.length - 2) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        // Right-aligns the label against the content edge: with left 10, width 300
                        // and label width 40, x is 290, so the centred text ends at 310.
                        x = rect.left + rect.width() - width / 2;
                    }
                }
                // Extra inset that pulls the first and last labels away from the chart edges.
                float offset = Utils.convertDpToPixel(8.0F);
                if (i == 0) { //第一个
                    drawLabel(c, label, x + offset, pos, anchor, labelRotationAngle);
                } else if (labelIdx == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) { //最后一个
                    drawLabel(c, label, x - offset, pos, anchor, labelRotationAngle);
                } else {
                    drawLabel(c, label, x, pos, anchor, labelRotationAngle);
                }
            }
        }
    }

    public void setCustomLabelsEnabled(boolean customLabelsEnabled) {
        this.customLabelsEnabled = customLabelsEnabled;
    }

    public void setLabelCentered(boolean isCentered) {
        this.labelCentered = isCentered;
    }
}
