package chart3;

import android.graphics.Canvas;

import java.util.List;

import ta.r_2;

import va.e_2;
import va.g_2;
import va.i_2;
import va.j_2;

/**
 * Label renderer that colors each label from colors, picked by the entry value at that slot.
 */
public class ColoredValueRenderer extends r_2 {
    public List<Integer> colors;

    public ColoredValueRenderer(j_2 viewPortHandler, com.github.mikephil.charting.components.XAxis xAxis, g_2 trans, List<Integer> colors) {
        super(viewPortHandler, xAxis, trans);
        this.colors = colors;
    }

    @Override
    public void h(Canvas canvas, float y, e_2 anchor) {
        float labelRotationAngleDegrees = h.o0();
        boolean centeringEnabled = h.I();

        // positions holds interleaved x,y pairs; only even slots are filled, odd slots stay 0.
        int n = h.q * 2;

        float[] positions = new float[n];

        for (int i = 0; i < n; i += 2) {
            // only fill x values
            if (centeringEnabled) {
                positions[i] = h.p[i / 2];
            } else {
                positions[i] = h.o[i / 2];
            }
        }
        c.n(positions);

        for (int i = 0; i < n; i += 2) {

            float x = positions[i];

            if (a_5.C(x)) {
                oa.e_2 formatter = h.F();

                String label = formatter.b(h.o[i / 2], h);

                // The value is truncated to an int index, e.g. 2.7 picks colors.get(2).
                int color = colorAt((int) h.o[i / 2]);
                e.setColor(color);

                // Only the last of two or more labels is pulled left by half its width, and only
                // when wider than twice a_5.H() and running past a_5.m(); the first is pushed
                // right by half its width.
                if (h.r0()) {
                    // avoid clipping of the last
                    if (i / 2 == h.q - 1 && h.q > 1) {
                        float width = i_2.e(e, label);

                        if (width > a_5.H() * 2 && x + width > a_5.m())
                            x -= width / 2;
                    } else if (i == 0) { // avoid clipping of the first

                        float width = i_2.e(e, label);
                        x += width / 2;
                    }
                }

                g(canvas, label, x, y, anchor, labelRotationAngleDegrees);
            }
        }

    }

    /**
     * Indexes past either end of colors fall back to h.a(); colors must not be null.
     */
    public final int colorAt(int index) {
        if (index >= colors.size()) {
            return h.a();
        }

        if (index < 0) {
            return h.a();
        }

        return colors.get(index);
    }
}
