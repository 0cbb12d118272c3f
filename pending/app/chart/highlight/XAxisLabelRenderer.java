package app.chart.highlight;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ta.r_2;

import va.e_2;
import va.g_2;
import va.i_2;
import va.j_2;

/**
 * Draws x-axis labels, either from the axis formatter or from a caller-supplied list, nudging edge
 * labels so they stay in view.
 */
public class XAxisLabelRenderer extends r_2 {

    public boolean customLabelsEnabled = false;

    /**
     * Read by position index, so it needs at least one item per label position.
     */
    public List<String> labels;

    public boolean labelCentered = false;

    /**
     * The list is used only while customLabelsEnabled is true and the list is non-empty; otherwise
     * formatter labels are drawn.
     */
    public void setLabels(@NotNull List<String> labels) {
        this.labels = labels;
    }

    public XAxisLabelRenderer(j_2 viewPortHandler, XAxis xAxis, g_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void h(Canvas c, float fixedPosition, e_2 anchor) {
        drawXLabels(c, fixedPosition, anchor);
    }

    private void drawXLabels(Canvas c, float pos, e_2 anchor) {
        float labelRotationAngle = h.o0();
        boolean centeringEnabled = h.I();
        // Holds x/y pairs, two slots per label; only the even slots get an x, and the odd slots
        // stay 0.
        float[] positions = new float[h.q * 2];

        for (int i = 0; i < positions.length; i += 2) {
            // 得到需要绘制label的位置,依据间距
            if (centeringEnabled) {
                positions[i] = h.p[i / 2];
            } else {
                positions[i] = h.o[i / 2];
            }
        }
        this.c.n(positions);

        //绘制自定义文字
        if (customLabelsEnabled && labels != null && labels.size() > 0) {
            // Returns early so formatter labels are not drawn on top of the custom ones.
            drawCustomLabels(c, labels, positions, pos, anchor, labelRotationAngle);
            return;
        }
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (a_5.C(x)) {
                //通过坐标轴的格式化器获取x轴显示值
                String label = h.F().b(h.o[i / 2], h);
                if (h.r0()) {
                    if (i == h.q - 1 && h.q > 1) {
                        float width = i_2.e(e, label);
                        // 绘制宽度小于2倍内边距，不处理
                        if (width <= a_5.H() * 2) {
                            ;
                        } else if ((x + width) > a_5.m()) {
                            // 超出右边界时左移一半宽度
                            x -= width / 2;
                        }
                    } else if (i == 20) {
                        float width = i_2.e(e, label) / 2;
                        if (x - width < a_5.h()) {
                            x += width;
                        }
                    } else if (i == positions.length - 2) {
                        float width = i_2.e(e, label) / 2;
                        if (x + width > a_5.i()) {
                            x -= width;
                        }
                    }
                }
                g(c, label, x, pos, anchor, labelRotationAngle);
            }
        }
    }

    /**
     * Draws labels.get(i / 2) at each position; a list shorter than positions.length / 2 throws
     * IndexOutOfBoundsException.
     */
    public final void drawCustomLabels(Canvas c, List<String> labels, float[] positions, float pos, e_2 anchor, float labelRotationAngle) {
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (a_5.C(x)) {
                // positions holds x/y pairs, so e.g. i = 4 is the third label.
                int labelIdx = i / 2;
                String label = labels.get(labelIdx);
                if (h.r0()) {
                    RectF rect = a_5.o();
                    if (i == h.q - 1 && h.q > 1) { //最后一个
                        float width = i_2.e(e, label);
                        // 绘制宽度小于2倍内边距，不处理
                        if (width <= a_5.H() * 2) {
                            ;
                        } else {
                            // labelCentered only changes the factor applied to the same sum.
                            if (labelCentered) {
                                x = (a_5.G() +
                                        rect.width() + width) * 0.54022986f;
                            } else {
                                x = (a_5.G() + rect.width() + width) * 0.5f;
                            }
                        }
                    } else if (i == 0) { //第一个
                        float width = i_2.e(e, label) / 2;
                        if (x - width < a_5.h()) {
                            x += width;
                        }
                    } else if (i == positions.length - 2) {
                        float width = i_2.e(e, label);
                        x = rect.left + rect.width() - width / 2;
                    }
                }
                float offset = i_2.f(8.0F);
                // After any edge adjustment, the first label moves right and the last moves left
                // by the same offset; all others are drawn where computed.
                if (i == 0) { //第一个
                    g(c, label, x + offset, pos, anchor, labelRotationAngle);
                } else if (labelIdx == h.q - 1 && h.q > 1) { //最后一个
                    g(c, label, x - offset, pos, anchor, labelRotationAngle);
                } else {
                    g(c, label, x, pos, anchor, labelRotationAngle);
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
