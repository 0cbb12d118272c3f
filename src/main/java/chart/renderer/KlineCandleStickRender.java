/*
 * Draws candlestick or OHLC bar data onto an Android Canvas on top of MPAndroidChart's candle
 * renderer, and adds buy/sell, event, billboard and layer markers. drawData reads display flags
 * from a KlineChart adapter when the chart is a KlineChartView, draws each visible set through
 * drawDataSet, and then, if showBs is set, splits the entries into buy/sell groups and fills one
 * triangle per group. For each visible entry, drawDataSet converts the prices into pixel positions
 * in the shared arrays candleCoords and barCoords, draws the wick and body, and stores that
 * entry's pixel x/open/close/high/low on its QuoteData as xochl. Every marker method reads these
 * shared arrays, so it is valid only right after they are filled for the same entry. drawBsGroups
 * later reads the xochl and bsType values left by this pass, so it must run after drawDataSet.
 * drawHighlighted draws the crosshair plus a price label and a time label for each highlight.
 */
package chart.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.view.KlineChartView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import chart.core.KlineChart;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import chart.aimarker.RadarLabelDrawer;
import layer.LayerOneRenderer;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds no state across frames except the cached billboard bitmap and the lazily built layer
 * drawers; all other fields are refilled during each drawData/drawDataSet call.
 */
public class KlineCandleStickRender extends CandleStickChartRenderer {
    /**
     * Holds two wick segments for Canvas.drawLines: (x, high)→(x, upper body edge) and (x,
     * low)→(x, lower body edge), first in value space and then in pixels; index 1 is the pixel y
     * of the high and index 5 the pixel y of the low, and the marker methods depend on both.
     */
    public float[] candleCoords = new float[8];
    /**
     * Holds the body as [left x, close, right x, open], in pixels after transformation; the
     * markers use (barCoords[2] - barCoords[0]) as the on-screen candle width and their midpoint
     * as the candle centre.
     */
    public float[] barCoords = new float[4];
    /**
     * Used only when candle bars are off: the vertical high-low line of an OHLC bar; openCoords
     * and closeCoords are its left (open) and right (close) ticks.
     */
    public float[] highLowCoords = new float[4];
    public float[] openCoords = new float[4];
    public float[] closeCoords = new float[4];
    /**
     * Animation phase captured at the start of drawDataSet; each y value is multiplied by it
     * before conversion, so the candles grow from zero while the chart animates.
     */
    public float phaseY;

    /**
     * Paint for the buy/sell group triangles; drawBsGroups sets it to fill-and-stroke and
     * drawBsGroup sets its colour per group.
     */
    public Paint fillPaint = new Paint();
    public Paint bsPaint = new Paint(); // 绘制买卖标志
    public Paint tjqPaint = new Paint();// 绘制特殊事件标志
    public Paint kpPaint = new Paint(); // 绘制kpBs标志

    /**
     * Fetched from the adapter only while it is still null and showBillboard is on, then reused on
     * every later frame.
     */
    public Bitmap billboardBitmap = null;

    /**
     * These flags and the two type ints are copied from the adapter at the start of each drawData,
     * but only when the chart is a KlineChartView with a KlineChart adapter; otherwise they keep
     * their last values.
     */
    public boolean showBs;
    public boolean showKpBs;
    public boolean showTjqLabels;
    public boolean showBillboard;
    public boolean showOverlay;
    public boolean drawLayerOne;
    public boolean drawLayerTwo;
    public int avgLineType;
    public int indicatorType;
    /**
     * Rebuilt on each drawData when showBs is on; each inner list is a run of consecutive entries
     * that ends at a buy/sell change.
     */
    public ArrayList<ArrayList<CandleEntry>> bsGroups;
    public RadarLabelDrawer labelDrawer;
    public LayerOneRenderer layerOneRenderer;
    public ArrayList<CandleEntry> currentGroup;
    /**
     * Quote of the entry handled just before, used by updateBsType to detect a change in bs;
     * drawData resets it to null so that detection restarts each frame.
     */
    public QuoteData lastQuote;
    public OverlayDrawer overlayDrawer;
    /**
     * Transformer for the current set's axis, stored so that the lazily created layer drawers
     * receive the same one.
     */
    public Transformer transformer;

    public KlineCandleStickRender(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPort) {
        super(chart, animator, viewPort);
    }

    /**
     * Applies the typeface to the value and highlight text paints only when it is non-null;
     * otherwise the defaults stay.
     */
    public KlineCandleStickRender(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPort,
                                  Typeface typeface) {
        this(chart, animator, viewPort);
        if (typeface != null) {
            mValuePaint.setTypeface(typeface);
            highlightTextPaint.setTypeface(typeface);
        }
    }

    /**
     * Left empty; drawing uses the fixed-size coordinate arrays above, which are refilled for each
     * entry.
     */
    @Override
    public void initBuffers() {

    }

    /**
     * 绘制Tjqs相关标志
     * @return labelTop 新的绘制起始结束位置
     */
    public final float drawTjqTriangle(float data, Canvas canvas, float labelTop) {
        Log.d("KlineCandleStickRender", "drawTJQTriangle");

        // Marker size is 1.2 times the candle's pixel width plus 0.5; the triangle's height is 5/9
        // of that plus 1dp. Example: a 10px body gives 12.5, so the height is 6.94px plus the pad.
        float barWidth = (barCoords[2] - barCoords[0]) * 1.2f + 0.5f;
        float tjqHw = barWidth / 2.0f;  // 1/2的barWidth
        float pad = Utils.convertDpToPixel(1.0f);

        float apex = 0;//尖顶
        float base = 0;//底端

        // A value of 1 puts the apex above labelTop (smaller y), so the triangle points up; -1
        // puts the base above, so it points down. drawTjqLabels calls this only with 1 or -1.
        if (data == 1) {
            apex = labelTop - barWidth * 5.0f/9.0f - pad;
            tjqPaint.setColor(Color.parseColor("#CF3231"));
            base = labelTop;// 确定三角形底端的Y坐标
        } else if (data == -1){
            base = labelTop - barWidth * 5.0f/9.0f - pad;
            tjqPaint.setColor(Color.parseColor("#268D5B"));
            apex = labelTop;
        }

        // The next marker stacks upward by exactly the triangle's height, whatever the direction.
        // Example: labelTop 500 with height 9.94 gives 490.06.
        float labelNextTop = labelTop - barWidth * 5.0f/9.0f - pad;
        // Centre x is the midpoint of the body's pixel edges in barCoords, so this must run after
        // drawDataSet has filled barCoords for the same entry.
        float labelCenterX = (barCoords[2] + barCoords[0])/2 + 0.5f;

        Path tjqPath = new Path();
        tjqPath.moveTo(labelCenterX, apex); //尖顶点
        tjqPath.lineTo(labelCenterX-tjqHw, base);//底左点
        tjqPath.lineTo(labelCenterX+tjqHw, base);//底右点
        tjqPath.close();
        canvas.drawPath(tjqPath, tjqPaint);

        return labelNextTop;
    }

    /**
     * Stacks up to three event markers upward from the bottom of the content area: a triangle for
     * slot 0, an X for slot 1 and an arrow for slot 2. Each is drawn only when its slot is 1 or
     * -1, and only drawn markers move the stack.
     */
    public final void drawTjqLabels(CandleEntry e, Canvas canvas) {
        QuoteData data = (QuoteData)e.getData();
        // Requires exactly three slots; a null quote, null labels or any other length draws
        // nothing.
        if (data == null ||
                data.tjxLabels == null ||
                data.tjxLabels.length != 3) {
            return;
        }

        if (mViewPortHandler == null) {
            return;
        }

        // Stacking starts at the bottom edge of the content area, not at the candle, so event
        // markers line up along the chart's base.
        float labelTop = mViewPortHandler.contentBottom();
        if (data.tjxLabels[0] == 1 || data.tjxLabels[0] == -1) {
            labelTop = drawTjqTriangle(data.tjxLabels[0], canvas, labelTop);
        }

        // The 1dp gap is added only before the second and third markers; the first sits directly
        // on the bottom edge.
        if (data.tjxLabels[1] == 1 || data.tjxLabels[1] == -1) {
            labelTop -= Utils.convertDpToPixel(1.0f);// 与上一个标志间隔1dp
            labelTop = drawTjqX(data.tjxLabels[1], canvas, labelTop);
        }

        if (data.tjxLabels[2] == 1 || data.tjxLabels[2] == -1) {
            labelTop -= Utils.convertDpToPixel(1.0f);// 与上一个标志间隔1dp
            labelTop = drawTjqArrow(data.tjxLabels[2], canvas, labelTop);
        }
    }

    /**
     * 绘制Tjqs相关标志
     * @return labelTop 新的绘制起始结束位置
     */
    public final float drawTjqArrow(float data, Canvas canvas, float labelTop) {
        Log.d("KlineCandleStickRender", "drawTJQShapeArrow");
        // Arrow size is (1.2 × pixel width + 0.5) × 5/9 + 1dp. The arrow fills a square of that
        // side, with its centre half a size above labelTop.
        float barWidth = (barCoords[2] - barCoords[0]) * 1.2f + 0.5f;
        barWidth = barWidth * 5.0f/9.0f;// 标志大小为柱宽的5/9
        float pad = Utils.convertDpToPixel(1.0f);
        barWidth = barWidth + pad;
        float cellLabelCenterX = (barCoords[2] + barCoords[0])/2 + 0.5f;
        float cellLabelBottom1 = labelTop - barWidth/2;
        float cellLabelHw = barWidth / 2.0f;
        tjqPaint.setStrokeWidth(Utils.convertDpToPixel(1.0f));
        // For 1 the shaft runs the full size and both head strokes start at the top end, giving an
        // upward arrow; -1 starts them at the bottom end for a downward arrow. Any other value
        // draws nothing but still reserves the space.
        if (data == 1) {
            tjqPaint.setColor(Color.parseColor("#CF3231"));
            canvas.drawLine(cellLabelCenterX, cellLabelBottom1 - cellLabelHw, cellLabelCenterX, cellLabelBottom1+cellLabelHw, tjqPaint);
            canvas.drawLine(cellLabelCenterX, cellLabelBottom1 - cellLabelHw, cellLabelCenterX-cellLabelHw, cellLabelBottom1, tjqPaint);
            canvas.drawLine(cellLabelCenterX, cellLabelBottom1 - cellLabelHw, cellLabelCenterX+cellLabelHw, cellLabelBottom1, tjqPaint);
        } else if (data == -1) {
            tjqPaint.setColor(Color.parseColor("#268D5B"));
            canvas.drawLine(cellLabelCenterX, cellLabelBottom1-cellLabelHw, cellLabelCenterX, cellLabelBottom1+cellLabelHw, tjqPaint);
            canvas.drawLine(cellLabelCenterX, cellLabelBottom1+cellLabelHw, cellLabelCenterX-cellLabelHw, cellLabelBottom1, tjqPaint);
            canvas.drawLine(cellLabelCenterX, cellLabelBottom1+cellLabelHw, cellLabelCenterX+cellLabelHw, cellLabelBottom1, tjqPaint);
        }

        float labelNextTop = labelTop - barWidth;
        // Resetting drops the colour and stroke width set here, so each marker method must set its
        // own paint state before drawing.
        tjqPaint.reset();

        return labelNextTop;
    }

    /**
     * 绘制Tjqs相关标志
     * @return labelTop 新的绘制起始结束位置
     */
    public final float drawTjqX(float data, Canvas canvas, float labelTop) {
        Log.d("KlineCandleStickRender", "drawTJQShapeX");
        // The size follows the same formula as drawTjqArrow, so the X and the arrow take the same
        // vertical space in the stack.
        float barWidth = (barCoords[2] - barCoords[0]) * 1.2f + 0.5f;
        barWidth = barWidth * 5.0f/9.0f;// 标志大小为柱宽的5/9
        float pad = Utils.convertDpToPixel(1.0f);
        barWidth = barWidth + pad;
        tjqPaint.setStrokeWidth(Utils.convertDpToPixel(1.0f));
        if (data == 1) {
            tjqPaint.setColor(Color.parseColor("#CF3231"));
        } else if (data == -1) {
            tjqPaint.setColor(Color.parseColor("#268D5B"));
        }

        float cellLabelCenterX = (barCoords[2] + barCoords[0])/2 + 0.5f;
        // The square is centred half a size above labelTop, so it spans exactly from labelTop -
        // size to labelTop, matching the returned next top.
        float cellLabelCenterY = labelTop - barWidth/2;
        float cellLabelHw = barWidth / 2.0f;

        float tjqHLeft = cellLabelCenterX - cellLabelHw;
        float tjqHRight = cellLabelCenterX + cellLabelHw;
        float tjqHTop = cellLabelCenterY - cellLabelHw;
        float tjqHBottom = cellLabelCenterY + cellLabelHw;

        // Draws the two diagonals of that square, corner to corner, to form the X; 1 and -1 differ
        // only in colour.
        canvas.drawLine(tjqHLeft, tjqHTop, tjqHRight, tjqHBottom, tjqPaint);
        canvas.drawLine(tjqHRight, tjqHTop, tjqHLeft, tjqHBottom, tjqPaint);

        float labelNextTop = labelTop - barWidth;
        tjqPaint.reset();

        return labelNextTop;
    }

    // 建立BS分组并绘制
    public final void drawBsGroups(Canvas canvas, CandleDataSet dataSets) {
        // Walks the visible index range and appends each entry to currentGroup. A flagged entry
        // both closes the current group and opens the next one, so neighbouring groups share their
        // boundary candle. Example: visible 0..5 with entries 2 and 4 not Normal gives [0,1,2],
        // [2,3,4], [4,5].
        for (int i = mXBounds.min; i <= mXBounds.range + mXBounds.min; i++) {
            mXBounds.set(mChart, dataSets);

            CandleEntry candle = dataSets.getEntryForIndex(i);
            if (candle == null) {
                continue;
            }

            QuoteData quote = (QuoteData) candle.getData();

            // Relies on bsType having been set for this frame by updateBsType in drawDataSet, and
            // on currentGroup having been created by drawData.
            currentGroup.add(candle);

            // The last visible index always closes the open group, even if it holds only that one
            // entry; drawBsGroup later skips groups of one.
            if (i == mXBounds.range + mXBounds.min) {
                // 处理最后一部分
                bsGroups.add(currentGroup);
                currentGroup = new ArrayList<>();
            } else if (i == 0) {
            } else if (quote.bsType != QuoteData.BsType.Normal) {
                // Adding the same candle to the new group makes it the starting vertex of the next
                // triangle as well as the closing vertex of this one. Dataset index 0 never
                // splits, because of the branch above.
                bsGroups.add(currentGroup);
                currentGroup = new ArrayList<>();
                currentGroup.add(candle);
                // 新分组以当前candle开始
            }
        }

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(3);

        // Draws every group collected so far in bsGroups, not only those from this set.
        for(int i = 0; i < bsGroups.size(); i++) {
            ArrayList<CandleEntry> group = bsGroups.get(i);
            drawBsGroup(group, canvas);
        }
    }

    /**
     * Returns the earliest entry with the greatest high; the strict comparison keeps the first one
     * on a tie. An empty list throws, but drawBsGroup only calls it with at least two entries.
     */
    public final CandleEntry getHighestEntry(ArrayList<CandleEntry> entries) {
        CandleEntry entry = entries.get(0);

        for(CandleEntry item : entries) {
            if (item.getHigh() > entry.getHigh()) {
                entry = item;
            }
        }

        return entry;
    }

    /**
     * Returns the earliest entry with the lowest low; starting from index 1 is enough because
     * index 0 is the initial candidate.
     */
    public final CandleEntry getLowestEntry(ArrayList<CandleEntry> entries) {
        CandleEntry entry = entries.get(0);
        for(int i = 1; i < entries.size(); i++) {
            CandleEntry item = entries.get(i);
            if (item.getLow() < entry.getLow()) {
                entry = entries.get(i);
            }
        }

        return entry;
    }

    /**
     * Draws a single triangle for the kpBs field: -1 draws nothing, 1 is a buy, and any other
     * value is treated as a sell. The triangle's height equals its width, which is the 1.2 × width
     * + 0.5 marker size.
     */
    public final void drawKpBsMarker(Canvas canvas, QuoteData item) {
        int kpBsMark = item.kpBs;
        if (kpBsMark == -1) return;

        boolean buy = true;
        if (kpBsMark == 1) {
            buy = true;
        } else {
            buy = false;
        }

        kpPaint.setColor(Color.parseColor(buy? "#ff7733" : "#4c97ff"));
        float barWidth = (barCoords[2] - barCoords[0]) * 1.2f + 0.5f;
        float tjqHw = barWidth / 2.0f;
        float apex = 0;//尖顶
        float base = 0;//底端

        // A buy puts the apex at the low's pixel y with the base one size further down, so the
        // triangle sits below the candle pointing up at it.
        if (buy == true) {
            apex = candleCoords[5];
            base = apex + barWidth;// 确定三角形底端的Y坐标
        } else {
            // A sell puts the apex at the high's pixel y with the base one size higher, so the
            // triangle sits above the candle pointing down.
            apex = candleCoords[1];
            base = apex - barWidth;
        }

        float labelCenterX = (barCoords[2] + barCoords[0])/2 + 0.5f;

        Path tjqPath = new Path();
        tjqPath.moveTo(labelCenterX, apex); //尖顶点
        tjqPath.lineTo(labelCenterX-tjqHw, base);//底左点
        tjqPath.lineTo(labelCenterX+tjqHw, base);//底右点
        tjqPath.close();
        canvas.drawPath(tjqPath, kpPaint);
    }

    /**
     * Fills one triangle per group from the pixel values cached in xochl (0 x, 1 open, 2 close, 3
     * high, 4 low). These are written only when candle bars are shown, so this depends on that
     * drawDataSet pass.
     */
    public final void drawBsGroup(ArrayList<CandleEntry> items, Canvas canvas) {
        // A single-entry group, such as a trailing group holding only the last flagged candle, has
        // no span and draws nothing.
        if (items == null || items.size() <= 1) {
            return;
        }
        QuoteData firstItem = (QuoteData)items.get(0).getData();
        QuoteData lastItem = (QuoteData)items.get(items.size()-1).getData();

        // If either end of the group has bs "-1", no fill is drawn for that group.
        if ("-1".equals(firstItem.bs) ||
                "-1".equals(lastItem.bs)) {
            return;
        }

        // Both base corners sit at the close pixel of the first and last entry; the third vertex
        // is the group's extreme candle.
        float[] start = new float[] { firstItem.xochl[0], firstItem.xochl[2] };
        float[] end = new float[] { lastItem.xochl[0], lastItem.xochl[2] };
        float[] ext = null;

        // Only the first entry's type decides the shape: Buy uses the highest high in the group as
        // the apex, and anything else uses the lowest low; the fill colour follows the same
        // choice.
        if (firstItem.bsType == QuoteData.BsType.Buy) {
            CandleEntry entryEx = getHighestEntry(items);
            QuoteData item = (QuoteData)entryEx.getData();
            ext = new float[] { item.xochl[0], item.xochl[3] };
            fillPaint.setColor(Color.parseColor("#7fff8080"));
        } else {
            CandleEntry entryEx = getLowestEntry(items);
            QuoteData item = (QuoteData)entryEx.getData();
            ext = new float[] { item.xochl[0], item.xochl[4] };
            fillPaint.setColor(Color.parseColor("#7f4c97ff"));
        }

        Path fillPath = new Path();
        fillPath.moveTo(start[0], start[1]);
        fillPath.lineTo(ext[0], ext[1]);
        fillPath.lineTo(end[0], end[1]);
        fillPath.close();

        canvas.drawPath(fillPath, fillPaint);
    }

    /**
     * Sequence per frame: refresh the flags, draw all visible sets (which also sets bsType and
     * xochl), then draw the buy/sell fills on top of the candles.
     */
    @Override
    public void drawData(Canvas canvas) {
        ChartData chartData = mChart.getCandleData();
        // Clearing lastQuote makes the first entry processed by updateBsType in this frame take
        // its type from its own bs value.
        lastQuote = null;
        if (chartData == null) {
            return;
        }
        if (mChart instanceof KlineChartView) {
            if (((KlineChartView) mChart).getAdapter() instanceof KlineChart) {
                KlineChart adapter = (KlineChart) ((KlineChartView) mChart).getAdapter();
                showBs = adapter.isShowBs();
                showKpBs = adapter.isShowKpBs();
                showTjqLabels = adapter.isShowTjqLabels();
                showBillboard = adapter.isShowBillboard();
                showOverlay = adapter.isShowOverlay();
                avgLineType = adapter.getAvgLineType();
                indicatorType = adapter.getIndicatorType();
                drawLayerOne = adapter.isDrawLayerOne();
                drawLayerTwo = adapter.isDrawLayerTwo();
                // The bitmap is requested only once; later changes to the adapter's bitmap are not
                // picked up while one is cached.
                if (showBillboard && billboardBitmap == null) {
                    billboardBitmap = adapter.getBillboardBitmap();
                }
            }
        }

        for (CandleDataSet set : (List<CandleDataSet>) chartData.getDataSets()) {
            if (set.isVisible())
                drawDataSet(canvas, set);
        }

        // Fresh lists each frame keep groups from the previous frame from being drawn again.
        if (showBs) {
            bsGroups = new ArrayList<ArrayList<CandleEntry>>();
            currentGroup = new ArrayList<CandleEntry>();

            for (CandleDataSet set : (List<CandleDataSet>) chartData.getDataSets())
                drawBsGroups(canvas, set);
        }
    }

    @Override
    public void drawDataSet(Canvas canvas, CandleDataSet candleDataSets) {
        // Stored in a field because drawLayerOneCandle and drawLayerTwoCandle build their drawers
        // with it.
        transformer = mChart.getTransformer(candleDataSets.getAxisDependency());

        phaseY = mAnimator.getPhaseY();
        float barSpace = candleDataSets.getBarSpace();
        boolean showCandleBar = candleDataSets.getShowCandleBar();

        // Sets mXBounds.min and mXBounds.range to the visible entries; every loop below runs from
        // min through min + range inclusive.
        mXBounds.set(mChart, candleDataSets);

        float shadowWidth = candleDataSets.getShadowWidth();
        mRenderPaint.setStrokeWidth(shadowWidth);
        CandleEntry e;
        float highAndLowMax = candleDataSets.getYMax();
        float highAndLowMin = candleDataSets.getYMin();
        // An empty set returns here, before entry 0 is read; entry 0's quote decides whether the
        // overlay runs.
        if (candleDataSets.getEntryCount() == 0) {
            return;
        }
        e = candleDataSets.getEntryForIndex(0);
        QuoteData quote = (QuoteData) e.getData();
        boolean haveDrawMax = false;
        boolean haveDrawMin = false;

        // The overlay is built fresh per set and per frame when the first entry's startIndex is
        // not -1; setup runs before the candles and flush after them.
        final boolean drawOverlay = quote.startIndex != -1;
        if (drawOverlay) {
            overlayDrawer = new OverlayDrawer(quote, canvas, candleDataSets, showOverlay, avgLineType, indicatorType, mViewPortHandler, transformer, phaseY);
            overlayDrawer.setup();
        }

        // The layer drawers are created lazily by the layer passes, so on the first frame they are
        // still null and are not reset.
        if (layerOneRenderer != null) {
            layerOneRenderer.reset();
        }

        if (labelDrawer != null) {
            labelDrawer.resetPaint();
        }

        // 画蜡烛线
        for (int i = mXBounds.min; i <= mXBounds.range + mXBounds.min; i++) {
            e = candleDataSets.getEntryForIndex(i);
            if (e == null) continue;
            quote = (QuoteData)e.getData();

            float xValue = e.getX();
            float open = e.getOpen();
            float close = e.getClose();
            float high = e.getHigh();
            float low = e.getLow();
            float preClose = quote.preClose;

            // Candle mode fills the shared coordinate arrays that every marker drawn in this
            // iteration reads; the else branch draws OHLC bars and no markers.
            if (showCandleBar) {
                candleCoords[0] = xValue;
                candleCoords[2] = xValue;
                candleCoords[4] = xValue;
                candleCoords[6] = xValue;
                candleCoords[1] = high * phaseY;
                candleCoords[5] = low * phaseY;
                // The upper body edge is the larger of open and close. When they are equal, both
                // segments meet at that price, so the lower wick ends at open.
                if (open > close) {
                    candleCoords[3] = open * phaseY;
                    candleCoords[7] = close * phaseY;
                } else if (open < close) {
                    candleCoords[3] = close * phaseY;
                    candleCoords[7] = open * phaseY;
                } else {
                    candleCoords[3] = open * phaseY;
                    candleCoords[7] = candleCoords[3];
                }

                // Converts all four points to pixels in place; from here on candleCoords holds
                // screen positions.
                transformer.pointValuesToPixel(candleCoords);

                // When open equals close, the colour depends on how close compares with preClose:
                // above, below or equal each take a different branch. Each branch falls back to
                // the set's per-index colour when the colour it checks is COLOR_NONE.
                if (candleDataSets.getShadowColorSameAsCandle()) {
                    if (open > close) {
                        int decreasingColor = candleDataSets.getDecreasingColor();
                        int color = decreasingColor == ColorTemplate.COLOR_NONE
                                ? candleDataSets.getColor(i) : decreasingColor;
                        mRenderPaint.setColor(color);
                    } else if (open < close) {
                        int increasingColor = candleDataSets.getIncreasingColor();
                        int color = increasingColor == ColorTemplate.COLOR_NONE
                                ? candleDataSets.getColor(i) : increasingColor;
                        mRenderPaint.setColor(color);
                    } else {
                        if (close > preClose) {
                            int decreasingColor = candleDataSets.getDecreasingColor();
                            int color = decreasingColor == ColorTemplate.COLOR_NONE
                                    ? candleDataSets.getColor(i) : candleDataSets.getIncreasingColor();
                            mRenderPaint.setColor(color);
                        } else if (close < preClose) {
                            int increasingColor = candleDataSets.getIncreasingColor();
                            int color = increasingColor == ColorTemplate.COLOR_NONE
                                    ? candleDataSets.getColor(i) : candleDataSets.getDecreasingColor();
                            mRenderPaint.setColor(color);
                        } else {
                            int neutralColor = candleDataSets.getNeutralColor();
                            int color = neutralColor == ColorTemplate.COLOR_NONE
                                    ? candleDataSets.getColor(i) : neutralColor;
                            mRenderPaint.setColor(color);
                        }
                    }
                } else {
                    // Without same-as-candle shadows, every wick uses the set's shadow colour, or
                    // the per-index colour if that is unset.
                    int shadowColor = candleDataSets.getShadowColor();
                    int color = shadowColor == ColorTemplate.COLOR_NONE
                            ? candleDataSets.getColor(i) : shadowColor;
                    mRenderPaint.setColor(color);
                }

                // 画上下影线
                mRenderPaint.setStyle(Paint.Style.STROKE);
                // drawLines takes the 8 floats as two separate segments, so no line is drawn
                // across the body.
                canvas.drawLines(candleCoords, mRenderPaint);

                // 计算蜡烛实体坐标
                barCoords[0] = xValue - 0.5f + barSpace;
                // The body spans x ± (0.5 - barSpace) in value space. Example: x = 10 with
                // barSpace 0.1 gives 9.6 to 10.4, before conversion to pixels.
                barCoords[1] = close * phaseY;
                barCoords[2] = xValue + 0.5f - barSpace;
                barCoords[3] = open * phaseY;

                transformer.pointValuesToPixel(barCoords);
                // x、开、收、高、低的像素坐标，绘制相关标志时会用到
                float[] xochl = new float[5];
                // A new array per entry is attached to the quote, so drawBsGroup can later place
                // triangles without converting prices again.
                xochl[0] = candleCoords[0];
                xochl[1] = barCoords[3];
                xochl[2] = barCoords[1];
                xochl[3] = candleCoords[1];
                xochl[4] = candleCoords[5];
                quote.xochl = xochl;

                // 绘制蜡烛实体
                if (open > close) {
                    // A falling candle's rectangle runs from the open's pixel y to the close's
                    // pixel y. A style other than FILL is inset by shadowWidth on each side so the
                    // outline sits inside the body.
                    int decreasingColor = candleDataSets.getDecreasingColor();
                    int color = decreasingColor == ColorTemplate.COLOR_NONE
                            ? candleDataSets.getColor(i) : decreasingColor;
                    mRenderPaint.setColor(color);
                    mRenderPaint.setStyle(candleDataSets.getDecreasingPaintStyle());

                    if (candleDataSets.getDecreasingPaintStyle() == Paint.Style.FILL) {
                        canvas.drawRect(barCoords[0], barCoords[3], barCoords[2], barCoords[1], mRenderPaint);
                    } else {
                        canvas.drawRect(barCoords[0] + shadowWidth, barCoords[3], barCoords[2] - shadowWidth,
                                barCoords[1], mRenderPaint);
                    }
                } else if (open < close) {
                    // A rising candle mirrors the falling case, with close and open swapped in the
                    // rectangle's vertical order.
                    int increasingColor = candleDataSets.getIncreasingColor();
                    int color = increasingColor == ColorTemplate.COLOR_NONE
                            ? candleDataSets.getColor(i) : increasingColor;
                    mRenderPaint.setColor(color);
                    mRenderPaint.setStyle(candleDataSets.getIncreasingPaintStyle());

                    if (candleDataSets.getIncreasingPaintStyle() == Paint.Style.FILL) {
                        canvas.drawRect(barCoords[0], barCoords[1], barCoords[2], barCoords[3], mRenderPaint);
                    } else {
                        canvas.drawRect(barCoords[0]+ shadowWidth, barCoords[1], barCoords[2] - shadowWidth,
                                barCoords[3], mRenderPaint);
                    }
                } else { // 开盘收盘一样的画法
                    // A flat candle is drawn as a horizontal line at its single price, with the
                    // colour chosen by comparing close with preClose as for the shadows.
                    if (close > preClose) {
                        int decreasingColor = candleDataSets.getDecreasingColor();
                        int color = decreasingColor == ColorTemplate.COLOR_NONE
                                ? candleDataSets.getColor(i) : candleDataSets.getIncreasingColor();
                        mRenderPaint.setColor(color);
                    } else if (close < preClose) {
                        int increasingColor = candleDataSets.getIncreasingColor();
                        int color = increasingColor == ColorTemplate.COLOR_NONE
                                ? candleDataSets.getColor(i) : candleDataSets.getDecreasingColor();
                        mRenderPaint.setColor(color);
                    } else {
                        int neutralColor = candleDataSets.getNeutralColor();
                        int color = neutralColor == ColorTemplate.COLOR_NONE
                                ? candleDataSets.getColor(i) : neutralColor;
                        mRenderPaint.setColor(color);
                    }

                    canvas.drawLine(barCoords[0], barCoords[1], barCoords[2], barCoords[3], mRenderPaint);
                }

                // 绘制买卖标志
                if (showBs) {
                    // bsType is cleared to Normal first, so only entries where updateBsType
                    // detects a change keep a Buy or Sell mark this frame.
                    quote.bsType = QuoteData.BsType.Normal;
                    updateBsType(e, i, candleDataSets, canvas);
                }

                // 绘制特殊事件
                if (showTjqLabels) {
                    // The event, billboard and kpBs markers all run here, while candleCoords and
                    // barCoords still hold this entry's pixels.
                    drawTjqLabels(e, canvas);
                }

                if (showBillboard) {
                    drawBillboard(e, canvas);
                }

                if (showKpBs) {
                    drawKpBsMarker(canvas, (QuoteData) e.getData());
                }

                // Labels the set's overall max and min, once each per set per frame. Because of
                // the else-if, an entry whose high matches the max is not also checked for the
                // min.
                if (candleDataSets.isDrawHighAndLowValue()) {//画最高最低值
                    if (e.getHigh() == highAndLowMax) {
                        if (!haveDrawMax) {
                            String value;
                            // A non-negative decimal count rounds half-up through BigDecimal; for
                            // example 10.5 with 0 decimals gives "11". A negative count prints the
                            // raw float.
                            if (candleDataSets.getHighAndLowDecimal() >= 0) {
                                BigDecimal b = new BigDecimal(highAndLowMax);
                                value = b.setScale(candleDataSets.getHighAndLowDecimal(), BigDecimal.ROUND_HALF_UP).toString();
                            } else {
                                value = String.valueOf(highAndLowMax);
                            }
                            labelRenderer.setTextColor(candleDataSets.getHighAndLowColor());
                            // With a connecting line, the label is anchored at the body centre and
                            // the high's pixel y; without one, at the body's left edge.
                            if (candleDataSets.isDrawHighAndLowLine()) {
                                labelRenderer.drawTextAboveWithLine(canvas, value, (barCoords[0] + barCoords[2]) / 2,
                                        candleCoords[1], measureLine(e));
                            } else {
                                labelRenderer.drawTextAbove(canvas, value, barCoords[0], candleCoords[1]);
                            }
                            haveDrawMax = true;
                        }
                    } else if (e.getLow() == highAndLowMin) {
                        // The min label mirrors the max label, placed below the low's pixel y.
                        if (!haveDrawMin) {
                            String value;
                            if (candleDataSets.getHighAndLowDecimal() >= 0) {
                                BigDecimal b = new BigDecimal(highAndLowMin);
                                value = b.setScale(candleDataSets.getHighAndLowDecimal(), BigDecimal.ROUND_HALF_UP).toString();
                            } else {
                                value = String.valueOf(highAndLowMin);
                            }
                            labelRenderer.setTextColor(candleDataSets.getHighAndLowColor());
                            if (candleDataSets.isDrawHighAndLowLine()) {
                                labelRenderer.drawTextBelowWithLine(canvas, value, (barCoords[0] + barCoords[2]) / 2,
                                        candleCoords[5], measureLine(e));
                            } else {
                                labelRenderer.drawTextBelow(canvas, value, barCoords[0], candleCoords[5]);
                            }
                            haveDrawMin = true;
                        }
                    }
                }
            } else {
                // The OHLC bar is a vertical high-low line with the open tick to its left and the
                // close tick to its right, each half a slot less barSpace wide.
                highLowCoords[0] = xValue;
                highLowCoords[1] = high * phaseY;
                highLowCoords[2] = xValue;
                highLowCoords[3] = low * phaseY;

                openCoords[0] = xValue - 0.5f + barSpace;
                openCoords[1] = open * phaseY;
                openCoords[2] = xValue;
                openCoords[3] = open * phaseY;

                closeCoords[0] = xValue + 0.5f - barSpace;
                closeCoords[1] = close * phaseY;
                closeCoords[2] = xValue;
                closeCoords[3] = close * phaseY;

                transformer.pointValuesToPixel(highLowCoords);
                transformer.pointValuesToPixel(openCoords);
                transformer.pointValuesToPixel(closeCoords);

                // Draw the three lines
                int color;
                // One colour is used for all three lines, picked by the open/close direction, with
                // the neutral colour used when they are equal.
                if (open > close) {
                    int decreasingColor = candleDataSets.getDecreasingColor();
                    color = decreasingColor == ColorTemplate.COLOR_NONE
                            ? candleDataSets.getColor(i) : decreasingColor;
                } else if (open < close) {
                    int increasingColor = candleDataSets.getIncreasingColor();
                    color = increasingColor == ColorTemplate.COLOR_NONE
                            ? candleDataSets.getColor(i) : increasingColor;
                } else {
                    int neutralColor = candleDataSets.getNeutralColor();
                    color = neutralColor == ColorTemplate.COLOR_NONE
                            ? candleDataSets.getColor(i) : neutralColor;
                }
                mRenderPaint.setColor(color);
                canvas.drawLine(highLowCoords[0], highLowCoords[1], highLowCoords[2],
                        highLowCoords[3], mRenderPaint);
                canvas.drawLine(openCoords[0], openCoords[1], openCoords[2],
                        openCoords[3], mRenderPaint);
                canvas.drawLine(closeCoords[0], closeCoords[1], closeCoords[2],
                        closeCoords[3], mRenderPaint);
            }
        }

        // Flushes the overlay once after every candle, so it is drawn above all bodies and wicks
        // of this set.
        if (drawOverlay && overlayDrawer != null) {
            overlayDrawer.flush();
        }

        // The layer passes recompute candleCoords for each entry because the array was overwritten
        // by every later entry in the main loop; they run only in candle mode.
        if (drawLayerOne) {
            // 绘制第一层标注
            for (int i = mXBounds.min; i <= mXBounds.range + mXBounds.min; i++) {
                // get the entry
                e = candleDataSets.getEntryForIndex(i);

                if (e == null)
                    continue;

                quote = (QuoteData)e.getData();
                float xValue = e.getX();

                if (showCandleBar) {
                    float open = e.getOpen();
                    float close = e.getClose();
                    float high = e.getHigh();
                    float low = e.getLow();

                    candleCoords[0] = xValue;
                    candleCoords[2] = xValue;
                    candleCoords[4] = xValue;
                    candleCoords[6] = xValue;
                    candleCoords[1] = high * phaseY;
                    candleCoords[5] = low * phaseY;
                    if (open > close) {
                        candleCoords[3] = open * phaseY;
                        candleCoords[7] = close * phaseY;
                    } else if (open < close) {
                        candleCoords[3] = close * phaseY;
                        candleCoords[7] = open * phaseY;
                    } else {
                        candleCoords[3] = open * phaseY;
                        candleCoords[7] = candleCoords[3];
                    }

                    transformer.pointValuesToPixel(candleCoords);

                    // Layer one is drawn for all entries before layer two begins, so layer-two
                    // marks end up on top.
                    drawLayerOneCandle(e, quote, candleCoords, i, canvas);
                }
            }
        }

        if (drawLayerTwo) {
            // 绘制第二层标注
            for (int i = mXBounds.min; i <= mXBounds.range + mXBounds.min; i++) {
                // get the entry
                e = candleDataSets.getEntryForIndex(i);

                if (e == null)
                    continue;

                quote = (QuoteData)e.getData();
                float xValue = e.getX();

                if (showCandleBar) {
                    float open = e.getOpen();
                    float close = e.getClose();
                    float high = e.getHigh();
                    float low = e.getLow();

                    candleCoords[0] = xValue;
                    candleCoords[2] = xValue;
                    candleCoords[4] = xValue;
                    candleCoords[6] = xValue;
                    candleCoords[1] = high * phaseY;
                    candleCoords[5] = low * phaseY;
                    if (open > close) {
                        candleCoords[3] = open * phaseY;
                        candleCoords[7] = close * phaseY;
                    } else if (open < close) {
                        candleCoords[3] = close * phaseY;
                        candleCoords[7] = open * phaseY;
                    } else {
                        candleCoords[3] = open * phaseY;
                        candleCoords[7] = candleCoords[3];
                    }

                    transformer.pointValuesToPixel(candleCoords);

                    drawLayerTwoCandle(e, quote, candleCoords, i, canvas);
                }
            }
        }


    }

    /**
     * Creates the layer-one drawer on first use from the chart view's context and adapter plus the
     * current transformer and viewport, then draws this quote at the given pixel coordinates.
     */
    public final void drawLayerOneCandle(CandleEntry e, QuoteData quote, final float[] pixels, int index, Canvas canvas) {
        if (layerOneRenderer == null) {
            if (mChart instanceof KlineChartView) {
                KlineChartView<?> chartView = (KlineChartView<?>) mChart;
                layerOneRenderer = new LayerOneRenderer(chartView.getContext(),
                        chartView.getAdapter(),
                        transformer,
                        mViewPortHandler);
            }
        }

        layerOneRenderer.draw(quote, pixels, canvas);
    }

    /**
     * Creates the label drawer on first use in the same way and asks it to draw this quote's
     * latest label at the given pixels.
     */
    public final void drawLayerTwoCandle(CandleEntry e, QuoteData quote, final float[] pixels, int index, Canvas canvas) {
        if (labelDrawer == null) {
            if (mChart instanceof KlineChartView) {
                KlineChartView chartView = (KlineChartView) mChart;
                labelDrawer = new RadarLabelDrawer(chartView.getContext(),
                        chartView.getAdapter(),
                        transformer,
                        mViewPortHandler);
            }
        }

        labelDrawer.drawLatest(quote, pixels, canvas);
    }

    /**
     * Draws the cached bitmap only for quotes whose billboardValue is 1, and only once a bitmap
     * has been fetched.
     */
    public final void drawBillboard(CandleEntry e, Canvas canvas) {
        QuoteData data = (QuoteData)e.getData();
        if (data == null || mViewPortHandler == null) {
            return;
        }

        if (data != null && data.billboardValue == 1) {
            if (billboardBitmap != null) {
                float pad = Utils.convertDpToPixel(1.0f);
                // The bitmap is centred on the body and its bottom edge sits 1dp above the high.
                // Example: a 20×20 bitmap, centre 100, high y 200, pad 3 gives a top-left of (90,
                // 177).
                float bx = (barCoords[0] + barCoords[2])/2f + 0.5f;
                float by = candleCoords[1] - pad;

                canvas.drawBitmap(billboardBitmap, bx - billboardBitmap.getWidth()/2, by-billboardBitmap.getHeight(), null);
            }
        }
    }

    /**
     * Sets Buy or Sell only where bs changes from the previous entry. The first entry of a frame
     * takes its type from its own bs: "1" means Buy and any other non-null value means Sell.
     * Example: bs "1", "1", "0" gives Buy, Normal, Sell.
     */
    public final void updateBsType(CandleEntry entry, int index, CandleDataSet candleDataSets, Canvas canvas) {
        QuoteData data = (QuoteData)entry.getData();
        if (lastQuote == null) {
            if (data.bs != null) {
                if (data.bs.equals("1")) {
                    data.bsType = QuoteData.BsType.Buy;
                } else {
                    data.bsType = QuoteData.BsType.Sell;
                }
            }
        } else {
            // If either bs is null, the entry stays Normal and no marker is drawn.
            if (lastQuote.bs != null && data.bs != null) {
                if (data.bs.equals(lastQuote.bs) == false) {
                    if (data.bs.equals("1")) {
                        data.bsType = QuoteData.BsType.Buy;
                    } else {
                        data.bsType = QuoteData.BsType.Sell;
                    }
                }
            }
        }

        // Updated even when no change was found, so the next comparison is always against the
        // immediately preceding processed entry.
        lastQuote = data;
        drawBsTriangle(data, canvas, index);
    }

    public final void drawBsTriangle(QuoteData data, Canvas canvas, int index) {
        // Dataset index 0 never gets a marker, matching drawBsGroups, which never splits a group
        // there.
        if (index == 0 ||
                data.bsType == QuoteData.BsType.Normal) {
            return;
        }

        Log.d("KlineCandleStickRender", "drawBstriangle");

        float barWidth = (barCoords[2] - barCoords[0]) * 1.2f + 0.5f;
        float tjqHw = barWidth / 2.0f;// 三角形底边的一半
        float pad = Utils.convertDpToPixel(1.0f);

        float apex = 0;//尖顶
        float base = 0;//底端

        // Buy puts the apex 1dp below the low and the base a further 5/9 size plus 1dp down,
        // pointing up at the candle; Sell mirrors this above the high, pointing down.
        if (data.bsType == QuoteData.BsType.Buy) {
            apex = candleCoords[5];
            apex = apex + pad;
            base = apex + barWidth * 5.0f/9.0f + pad;// 确定三角形底端的Y坐标
            bsPaint.setColor(Color.parseColor("#ff8080"));
        } else if (data.bsType == QuoteData.BsType.Sell){
            apex = candleCoords[1];
            apex = apex - pad;
            base = apex - barWidth * 5.0f/9.0f - pad;
            bsPaint.setColor(Color.parseColor("#4c97ff"));
        }

        // The half base width is half the full marker size, so this triangle is wider than it is
        // tall.
        float labelCenterX = (barCoords[2] + barCoords[0])/2 + 0.5f;

        Path tjqPath = new Path();
        tjqPath.moveTo(labelCenterX, apex); //尖顶点
        tjqPath.lineTo(labelCenterX-tjqHw, base);//底左点
        tjqPath.lineTo(labelCenterX+tjqHw, base);//底右点
        tjqPath.close();
        canvas.drawPath(tjqPath, bsPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        // Draws each entry's high value as text 5dp above its transformed position, plus its icon
        // if any, for each set allowed to show values.
        if (isDrawingValuesAllowed(mChart)) {
            List<CandleDataSet> dataSets = mChart.getCandleData().getDataSets();

            for (int i = 0; i < dataSets.size(); i++) {
                CandleDataSet candleDataSet = dataSets.get(i);
                if (!shouldDrawValues(candleDataSet))
                    continue;

                applyValueTextStyle(candleDataSet);

                Transformer transformer = mChart.getTransformer(candleDataSet.getAxisDependency());

                mXBounds.set(mChart, candleDataSet);
                float phaseX = mAnimator.getPhaseX();
                float phaseY = mAnimator.getPhaseY();
                // Returns interleaved x, y pixel pairs for the entries from mXBounds.min to
                // mXBounds.max, so pair j/2 belongs to entry min + j/2.
                float[] positions = transformer.generateTransformedValuesCandle(
                        candleDataSet, phaseX, phaseY, mXBounds.min, mXBounds.max);
                float textOffset = Utils.convertDpToPixel(5);

                // A pooled point copied from the set's offset and converted from dp to pixels; it
                // is returned to the pool after the set is done.
                MPPointF iconsOffset = MPPointF.getInstance(candleDataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                for (int j = 0; j < positions.length; j += 2) {
                    float x = positions[j];
                    float y = positions[j + 1];

                    // Positions increase in x, so the first one past the right edge ends the loop;
                    // points outside the other bounds are only skipped.
                    if (!mViewPortHandler.isInBoundsRight(x))
                        break;

                    if (!mViewPortHandler.isInBoundsX(x) || !mViewPortHandler.isInBoundsY(y))
                        continue;

                    // Maps the pair back to its entry by adding the pair index to the first
                    // visible index.
                    int labelIndex = j / 2;
                    CandleEntry entry = candleDataSet.getEntryForIndex(mXBounds.min + labelIndex);

                    if (candleDataSet.isDrawValuesEnabled())
                        drawValue(c, candleDataSet.getValueFormatter(), entry.getHigh(), entry, i, x,
                                y - textOffset, candleDataSet.getValueTextColor(labelIndex));

                    if (entry.getIcon() != null && candleDataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();

                        Utils.drawImage(
                                c,
                                icon,
                                (int) (x + iconsOffset.x),
                                (int) (y + iconsOffset.y),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }

                MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

    /**
     * No extra drawing after data and values; the base class's extras are replaced with nothing.
     */
    @Override
    public void drawExtras(Canvas c) {

    }

    /**
     * For each highlight, finds the entry, draws the crosshair at its pixel position or at the
     * touch point, then draws a price label on one side edge and a time label along the top.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ChartData candleData = mChart.getCandleData();

        for (Highlight high : indices) {
            // Highlights for a missing set, or for a set with highlighting disabled, are skipped.
            CandleDataSet set = (CandleDataSet) candleData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            float lowValue = e.getLow() * mAnimator.getPhaseY();
            float highValue = e.getHigh() * mAnimator.getPhaseY();
            float y = (lowValue + highValue) / 2f;

            Transformer tf = mChart.getTransformer(set.getAxisDependency());

            // The crosshair's default position is the pixel of the entry's x and y value on the
            // set's axis.
            MPPointD pix = tf.getPixelForValues(e.getX(), e.getY());

            float x;
            // 跟随触摸位置时，x取触摸点减去偏移
            if (set.isXHighlightFollowMotionEvent()) {
                // When x follows the touch, a touch outside the content rectangle gives NaN for x
                // instead of the entry's position.
                x = high.isTouchXInside(mChart.getContentRect()) ? high.getTouchX() - high.getTouchOffsetX() : Float.NaN;
            } else {
                x = (float) pix.x;
            }
            y = (float) pix.y;
            // The recorded draw position uses the entry's y, even if the drawn horizontal line
            // later follows the touch.
            high.setDraw(x, y);

            if (set.isYHighlightFollowMotionEvent()) {
                y = high.isTouchYInside(mChart.getContentRect()) ? high.getTouchY() - high.getTouchOffsetY() : Float.NaN;
            }
            // Draws the crosshair lines at x and y; either can be NaN from the touch checks above.
            drawHighlightLines(c, x, y, set);

            // Converts the crosshair's pixel position back to a value on the left axis and formats
            // it, whatever axis the set uses.
            float[] labelAxisValue = {x, y};
            mChart.getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(labelAxisValue);
            String labelValue = mChart.getTransformer(YAxis.AxisDependency.LEFT).getFormattedValue(labelAxisValue[1]);
            // If the highlight is in the right half of the chart, the price label goes at the
            // right content edge; otherwise it goes just left of the left content edge, shifted by
            // its own text width.
            if (high.getDrawX() > mViewPortHandler.getChartWidth() / 2.0f) {
                drawValueText(c, labelValue, mViewPortHandler.contentRight(), y - textHeight / 2.0f, set);
            } else {
                drawValueText(c, labelValue, mViewPortHandler.contentLeft() - measureText(labelValue), y - textHeight / 2.0f, set);
            }

            String labelTime = mChart.getTransformer(YAxis.AxisDependency.LEFT).getFormattedEntry(e);
            if (!TextUtils.isEmpty(labelTime)) {
                float labelWidth = measureWidth(labelTime);
                // The time label is centred on x and kept between 0 and the right content edge.
                // Example: x = 10 with a 60px label gives left = max(-20, 0) = 0.
                float left = Math.min(Math.max(x - labelWidth / 2.0f, 0.0f), mViewPortHandler.contentRight() - labelWidth);
                float top = mViewPortHandler.contentTop();
                drawHighlightLabel(c, labelTime, left, top, set);
            }

        }
    }
}
