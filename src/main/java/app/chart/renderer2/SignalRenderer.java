package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import chart.model.TextItem;
import chart.model.TimerAxis2;

/**
 * Draws the signal tags of the time-share chart: one tag per signal, at the minute of its time,
 * along the top of the content area. Tapping a tag selects or deselects it and tells the listener.
 */
public class SignalRenderer {

    /** Receives tag taps; implement one of the sub-interfaces. */
    public interface Listener {
    }

    /** A selected tag adds its group, a deselected one removes it. */
    public interface OnSignalListener extends Listener {
        void onGroupAdded(TextItem item);

        void onGroupRemoved(TextItem item);
    }

    /** Told the key of the tapped tag, with the chart view. */
    public interface IndexSettingChangedListener extends Listener {
        void onIndexSettingChanged(View view, String id);
    }

    private static final int TAG_COLOR = Color.parseColor("#FF6A00");

    public List<TextItem> signals = new ArrayList<>();
    public final View chart;
    public final TimerAxis2 model;
    public final Transformer transformer;
    public final ViewPortHandler viewPortHandler;
    public Listener listener;

    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> tagRects = new ArrayList<>();
    private final List<TextItem> drawnItems = new ArrayList<>();

    public SignalRenderer(List<TextItem> signals, View chart, TimerAxis2 model, Transformer transformer) {
        this.chart = chart;
        this.model = model;
        this.transformer = transformer;
        this.viewPortHandler = chart instanceof com.newchart.charting.charts.Chart
                ? ((com.newchart.charting.charts.Chart<?>) chart).getViewPortHandler() : null;
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setSignals(signals);
    }

    public void setSignals(List<TextItem> signals) {
        this.signals = signals != null ? signals : new ArrayList<TextItem>();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A signal without a time, or with no trading axis to place it on, is not drawn.
     */
    public void draw(Canvas c) {
        tagRects.clear();
        drawnItems.clear();
        if (model == null || transformer == null || viewPortHandler == null) return;
        float padding = Utils.convertDpToPixel(3f);
        float textHeight = Utils.calcTextHeight(textPaint, "A");
        float top = viewPortHandler.contentTop() + padding;
        float[] pts = new float[2];
        for (TextItem item : signals) {
            if (item == null || item.time == null) continue;
            pts[0] = model.minutesElapsed(item.time);
            pts[1] = 0f;
            transformer.pointValuesToPixel(pts);
            float x = pts[0];
            if (x < viewPortHandler.contentLeft() || x > viewPortHandler.contentRight()) continue;
            String label = item.getLabel();
            float halfWidth = Utils.calcTextWidth(textPaint, label) / 2f + padding;
            RectF rect = new RectF(x - halfWidth, top, x + halfWidth, top + textHeight + padding * 2);
            tagPaint.setColor(TAG_COLOR);
            tagPaint.setStyle(item.selected ? Paint.Style.FILL : Paint.Style.STROKE);
            c.drawRoundRect(rect, padding, padding, tagPaint);
            c.drawLine(x, rect.bottom, x, viewPortHandler.contentBottom(), tagPaint);
            textPaint.setColor(item.selected ? Color.WHITE : TAG_COLOR);
            c.drawText(label, x, rect.bottom - padding, textPaint);
            tagRects.add(rect);
            drawnItems.add(item);
        }
    }

    /**
     * A tap released on a drawn tag toggles its selection and tells the listener. Returns true when
     * a tag was hit, so the chart redraws.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return false;
        for (int i = tagRects.size() - 1; i >= 0; i--) {
            if (!tagRects.get(i).contains(event.getX(), event.getY())) continue;
            TextItem item = drawnItems.get(i);
            item.selected = !item.selected;
            if (listener instanceof OnSignalListener) {
                if (item.selected) {
                    ((OnSignalListener) listener).onGroupAdded(item);
                } else {
                    ((OnSignalListener) listener).onGroupRemoved(item);
                }
            }
            if (listener instanceof IndexSettingChangedListener) {
                ((IndexSettingChangedListener) listener).onIndexSettingChanged(chart, item.key);
            }
            return true;
        }
        return false;
    }
}
