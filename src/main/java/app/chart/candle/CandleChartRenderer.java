/*
 * Draws candlestick or OHLC bars on an Android Canvas, and around them buy/sell triangles, shaded
 * buy/sell regions, billboard and bull/bear bitmaps, high/low labels and crosshair labels.
 * drawData refreshes the feature flags from the chart's adapter when it can, then runs drawDataSet
 * for each visible set. For each entry, drawDataSet fills the shared point arrays with pixel
 * coordinates, and the marker, billboard and icon helpers read those arrays straight away, so they
 * must run inside that per-entry loop. drawBsMarker sets each entry's bsType and drawDataSet
 * stores its pixel coordinates in xochl. collectBsGroups then relies on both values from the same
 * pass to split and shade the visible entries.
 */
package app.chart.candle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nortevio.stock.vachart.R;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.view.KlineChartView;
import com.github.mikephil.vacharting.data.CandleEntry;
import com.github.mikephil.vacharting.data.ChartData;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.github.mikephil.vacharting.renderer.CandleStickChartRenderer;

import com.github.mikephil.vacharting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.vacharting.data.CandleDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.vacharting.marker.CandleDrawMode;
import com.github.mikephil.vacharting.marker.MarkerRenderer;
import chart.builder.ComboChartBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Candle renderer that also draws buy/sell markers, billboard and bull/bear icons.
 */
@NBSInstrumented
public class CandleChartRenderer extends CandleStickChartRenderer {
	/**
	 * Transformer for the current data set's axis. drawDataSet sets it, and the selection and
	 * circle renderers also receive it.
	 */
	public Transformer valueTransformer;
	/**
	 * Animator Y phase, captured in each drawDataSet call. Every price is multiplied by it before
	 * pixel conversion.
	 */
	public float scaleY;
	/**
	 * Reused buffer of two vertical segments at the entry's x: high to body top, and low to body
	 * bottom. After conversion it holds pixels, which the billboard, triangle, icon and label code
	 * read for the same entry.
	 */
	public final float[] shadowPoints = new float[8];
	/**
	 * Body buffer laid out as left, close, right, open. It holds pixels after pointValuesToPixel.
	 */
	public final float[] bodyPoints = new float[4];
	/**
	 * Range, open and close buffers are used only in the OHLC-bar branch, when candle bars are
	 * off.
	 */
	public final float[] rangePoints = new float[4];
	public final float[] openPoints = new float[4];
	public final float[] closePoints = new float[4];
    /**
     * Maps each draw mode to the same array objects as the fields above, so the marker renderer
     * sees the current entry's pixels without any copying.
     */
    public HashMap<CandleDrawMode, float[]> highlightPointMap;
    /**
     * Rebuilt on every drawData call while bs markers are enabled. Groups are split at typed
     * buy/sell entries.
     */
    public ArrayList<ArrayList<CandleEntry>> bsGroups;
    public ArrayList<CandleEntry> currentBsGroup;
    public Paint candlePaint = new Paint();
	public Paint bsPaint = new Paint();
    public Bitmap billboardBitmap = null;
	/**
	 * Decoded bull/bear bitmaps keyed by the bullBearBs value 1 or 2. The map is created lazily on
	 * first use.
	 */
	public WeakHashMap<Integer, Bitmap> bullBearBitmaps = null;
    public SelectionMarkerRenderer selectionRenderer;
    public MarkerRenderer markerRenderer;
    /**
     * These four flags are refreshed only when the chart is a KlineChartView whose adapter is a
     * ComboChartBuilder. Otherwise they keep their previous values, which start as false.
     */
    public boolean billboardEnabled;
	public boolean bsMarkersEnabled;
    public boolean bullBearEnabled;
    public boolean topLabelEnabled;

    @Override
    public void initBuffers() {
        // Stores the field arrays themselves, so later in-place writes during drawDataSet show
        // through the map.
        highlightPointMap.put(CandleDrawMode.SHADOW, shadowPoints);
        highlightPointMap.put(CandleDrawMode.BODY, bodyPoints);
        highlightPointMap.put(CandleDrawMode.RANGE, rangePoints);
        highlightPointMap.put(CandleDrawMode.OPEN, openPoints);
        highlightPointMap.put(CandleDrawMode.CLOSE, closePoints);
    }

    public CandleChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
		super(chart, animator, viewPortHandler);
        // Capacity matches the five draw modes registered in initBuffers.
        highlightPointMap = new HashMap<>(5);
    }

    /**
     * Returns the entry with the greatest high. The comparison is strict, so a tie keeps the
     * earlier entry. An empty list throws on get(0).
     */
    public final CandleEntry findHighestEntry(ArrayList<CandleEntry> candleEntries) {
        CandleEntry result = candleEntries.get(0);
        for (CandleEntry e : candleEntries) {
            if (e.getHigh() > result.getHigh()) {
                result = e;
            }
        }
        return result;
    }

    /**
     * Returns the entry with the smallest low, scanning from index 1 and keeping the earliest on
     * ties. An empty list throws on get(0).
     */
    public final CandleEntry findLowestEntry(ArrayList<CandleEntry> candleEntries) {
        CandleEntry result = candleEntries.get(0);
        for (int i = 1; i < candleEntries.size(); i++) {
            if (candleEntries.get(i).getLow() < result.getLow()) {
                result = candleEntries.get(i);
            }
        }
        return result;
    }

    /**
     * Shades a triangle from the first entry's close pixel, through the group's extreme, to the
     * last entry's close pixel. Groups with fewer than two entries, or with bs "-1" at either end,
     * draw nothing.
     */
    public final void drawBsGroup(ArrayList<CandleEntry> bsGroup, Canvas c) {
        if (bsGroup == null) {
            return;
        }
        if (bsGroup.size() <= 1) {
            return;
        }
        QuoteData firstData = (QuoteData) bsGroup.get(0)
            .getData();
        QuoteData lastData = (QuoteData) bsGroup.get(bsGroup.size() - 1)
            .getData();
        if ("-1".equals(firstData.bs) || "-1".equals(lastData.bs)) {
            return;
        }

        // xochl holds pixels written by drawDataSet earlier in this frame: index 0 is x and index
        // 2 is the close.
        float[] firstPoint = new float[] {firstData.xochl[0], firstData.xochl[2]};
        float[] lastPoint = new float[] {lastData.xochl[0], lastData.xochl[2]};
        float[] targetPoint = null;
        // A Buy group peaks at the entry with the highest high, using xochl index 3. Any other
        // type dips to the lowest low, using index 4. For example, with highs 10, 14 and 12, the
        // apex is the 14 entry's high pixel.
        if (firstData.bsType == QuoteData.BsType.Buy) {
            QuoteData targetData = (QuoteData) findHighestEntry(bsGroup).getData();
            targetPoint = new float[] {targetData.xochl[0], targetData.xochl[3]};
            candlePaint.setColor(Color.parseColor("#7fff8080"));
        } else {
            QuoteData targetData = (QuoteData) findLowestEntry(bsGroup).getData();
            targetPoint = new float[] {targetData.xochl[0], targetData.xochl[4]};
            candlePaint.setColor(Color.parseColor("#7f4c97ff"));
        }
        Path trianglePath = new Path();
        trianglePath.moveTo(firstPoint[0], firstPoint[1]);
        trianglePath.lineTo(targetPoint[0], targetPoint[1]);
        trianglePath.lineTo(lastPoint[0], lastPoint[1]);
        trianglePath.close();
        c.drawPath(trianglePath, candlePaint);
    }

    public void setMarkerRenderer(MarkerRenderer renderer) {
        markerRenderer = renderer;
    }

    @Override
	public void drawData(Canvas c) {
		ChartData<CandleDataSet> chartData = mChart.getCandleData();
        // Cleared before the null check, so the previous-entry comparison in drawBsMarker restarts
        // on every frame.
        lastBsData = null;
        if (chartData == null) {
            return;
        }

        if (mChart instanceof KlineChartView && ((KlineChartView) mChart).getAdapter() instanceof ComboChartBuilder) {
            // Each flag is read from the adapter: bs markers come from the dk mode, the billboard
            // from the bull/bear switch and top labels from the highlight switch.
            bsMarkersEnabled = ((ComboChartBuilder) ((KlineChartView) mChart).getAdapter()).isDkMode();
            billboardEnabled = ((ComboChartBuilder) ((KlineChartView) mChart).getAdapter()).isBullBearEnabled();
            topLabelEnabled = ((ComboChartBuilder) ((KlineChartView) mChart).getAdapter()).isHighlightEnabled();
            bullBearEnabled = ((ComboChartBuilder) ((KlineChartView) mChart).getAdapter()).isValidPeriod()
                && "BULL_BEAR".equals(((ComboChartBuilder) ((KlineChartView) mChart).getAdapter()).getChartType())
                && ((ComboChartBuilder) ((KlineChartView) mChart).getAdapter()).hasBullBearData();
            // The background bitmap is fetched once and then reused on later frames.
            if (billboardEnabled && billboardBitmap == null) {
                billboardBitmap = ((ComboChartBuilder) ((KlineChartView) mChart).getAdapter()).getBackground();
            }
        }

		// Sets are drawn first because drawDataSet writes the bsType and xochl values that
		// collectBsGroups reads.
		for (CandleDataSet set : chartData.getDataSets()) {
            if (set.isVisible()) {
                this.drawDataSet(c, set);
            }
        }
		if (bsMarkersEnabled) {
            // A fresh list is built each frame, so groups from earlier frames never get shaded
            // again.
            bsGroups = new ArrayList<ArrayList<CandleEntry>>();
            currentBsGroup = new ArrayList<CandleEntry>();
			for (CandleDataSet set : chartData.getDataSets()) {
                collectBsGroups(c, set);
            }
        }
	}

    @Override
    public void drawExtras(Canvas c) {
    }

	@Override
	public void drawHighlighted(Canvas c, Highlight[] indices) {
		// For each highlight, the method resolves the entry and computes its pixel, optionally
		// follows the touch point, draws a price label on the side away from the touch, then draws
		// the lines and a clamped time label.
		ChartData<CandleDataSet> chartData = mChart.getCandleData();
		for (Highlight high : indices) {
			CandleDataSet set = chartData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled()) continue;

            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            MPPointD pixels = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY());

            float x = (float) pixels.x;
            float y = (float) pixels.y;

            if (set.isXHighlightFollowMotionEvent()) {
                // vacharting 不允许高亮线超出绘图区域
                x = high.isTouchXInside(mChart.getContentRect()) ? high.getTouchX() - high.getTouchOffsetX() : Float.NaN;
            }

            // The draw position is recorded before the Y follow step, so it keeps the entry's own
            // y.
            high.setDraw(x, y);

            if (set.isYHighlightFollowMotionEvent()) {
                y = high.isTouchYInside(mChart.getContentRect()) ? high.getTouchY() - high.getTouchOffsetY() : Float.NaN;
            }

            // The pixel is converted back to a value on the LEFT axis, whatever axis the set
            // depends on, and then formatted as the price label.
            float pointValues[] = new float[] { x, y };
            mChart.getTransformer(AxisDependency.LEFT).pixelsToValue(pointValues);
            String pointValue = mChart.getTransformer(AxisDependency.LEFT).getFormattedValue(pointValues[1]);

            float leftMargin = 0, rightMargin = 0;
            // A highlight in the left half gets its label at contentRight, and rightMargin
            // reserves the label's width so the lines stop short of it. A highlight in the right
            // half mirrors this on the left.
            if (high.getDrawX() < mViewPortHandler.getChartWidth() / 2.0f) {
                rightMargin = measureText(pointValue);
                drawValueText(c, pointValue, mViewPortHandler.contentRight(), y - textHeight / 2, set);
            } else {
                leftMargin = measureText(pointValue);
                drawValueText(c, pointValue, mViewPortHandler.contentLeft() - measureText(pointValue), y - textHeight / 2, set);
            }


            // draw the lines
            drawHighlightLines(c, x, y, set, rightMargin, leftMargin);

            String pointTime = mChart.getTransformer(AxisDependency.LEFT).getFormattedEntry(e);
            if (!TextUtils.isEmpty(pointTime)) {
                float timeWidth = measureWidth(pointTime);

                // The label is centred on x and clamped inside the content. For example, with x=10
                // and width 60, 10−30=−20 becomes 0. With contentWidth 300 and x=290, 260 becomes
                // min(260,240)=240.
                float dateX = Math.min(Math.max(x - (timeWidth / 2), 0), mViewPortHandler.contentWidth() - timeWidth);
                drawHighlightLabel(c, pointTime, dateX, mViewPortHandler.contentTop(), set);
            }
        }
	}

	public QuoteData lastBsData;

    @Override
	public void drawValues(Canvas c) {
		// Writes each set's high value text 5dp above the entry, plus the entry's optional icon,
		// for entries inside the viewport.
		if (!isDrawingValuesAllowed(mChart)) {
            return;
        }

		List<CandleDataSet> dataSets = mChart.getCandleData().getDataSets();
		for (int i = 0; i < dataSets.size(); i++) {
			CandleDataSet dataSet = dataSets.get(i);
            if (shouldDrawValues(dataSet)) {
                applyValueTextStyle(dataSet);

                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                mXBounds.set(mChart, dataSet);
                float phaseX = mAnimator.getPhaseX();
                float phaseY = mAnimator.getPhaseY();
                float[] trackedValues = trans.generateTransformedValuesCandle(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max);
                float trackedMaxValueOffset = Utils.convertDpToPixel(5f);

                // Takes a pooled instance scaled to pixels. It is returned to the pool once the
                // loop finishes.
                MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                for (int j = 0; j < trackedValues.length; j += 2) {
                    float x = trackedValues[j];
                    float y = trackedValues[j + 1];

                    // Scanning stops at the first point right of the content area. Points left of
                    // it or outside the vertical bounds are skipped, and scanning continues.
                    if (!mViewPortHandler.isInBoundsRight(x))
                        break;

                    if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y))
                        continue;

                    int index = j / 2;
                    // trackedValues starts at mXBounds.min, so the pair index is shifted by that
                    // offset to find the entry.
                    CandleEntry e = dataSet.getEntryForIndex(mXBounds.min + index);
                    if (dataSet.isDrawValuesEnabled())
                        drawValue(c, dataSet.getValueFormatter(),
                            e.getHigh(),
                            e, i, x,
                            y - trackedMaxValueOffset,
                            dataSet.getValueTextColor(index));

                    if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = e.getIcon();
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

	@Override
	public void drawDataSet(Canvas c, CandleDataSet dataSet) {

		// The transformer and phase are kept in fields so the selection renderer and helpers use
		// the same values.
		valueTransformer = mChart.getTransformer(dataSet.getAxisDependency());
		scaleY = mAnimator.getPhaseY();
		float barSpace = dataSet.getBarSpace();
		boolean showCandleBar = dataSet.getShowCandleBar();

		mXBounds.set(mChart, dataSet);
        float shadowWidth = dataSet.getShadowWidth();
        mRenderPaint.setStrokeWidth(shadowWidth);
        float yMax = dataSet.getYMax();
        float yMin = dataSet.getYMin();
        // An empty set returns here, after the stroke width has already been set.
        if (dataSet.getEntryCount() == 0) {
            return;
        }
        // The first entry's data decides whether the selection overlay is drawn: either startIndex
        // is not −1 or patternType is not "-1".
        QuoteData transData = (QuoteData) dataSet.getEntryForIndex(0)
            .getData();
        if (transData.startIndex != -1 || !transData.patternType.equals("-1")) {
            selectionRenderer = new SelectionMarkerRenderer(
                transData, c, dataSet,
                topLabelEnabled,
                mViewPortHandler,
                valueTransformer,
                scaleY
            );
            // The selection is drawn before the candles, so the candles paint over it. Its markers
            // come after the loop.
            selectionRenderer.drawSelection();
        }
        // These flags ensure only the first visible entry equal to yMax, or to yMin, gets a label.
        boolean shouldDrawHighLabel = false;
        boolean shouldDrawLowLabel = false;
        // The upper bound is inclusive, so mXBounds.range + 1 entries are visited.
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
			CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null) {
                continue;
            }
            QuoteData data = (QuoteData) e.getData();

            float xPos = e.getX();
			float open = e.getOpen();
			float close = e.getClose();
			float high = e.getHigh();
			float low = e.getLow();
            float preClose = data.preClose;

            // In OHLC-bar mode the method draws a vertical high–low line, a left tick at the open
            // and a right tick at the close. In this branch no markers, labels or xochl are
            // produced.
            if (!showCandleBar) {
				rangePoints[0] = xPos;
				// Multiplying by the mAnimator Y phase grows the candles from zero during an entry
				// animation.
				rangePoints[1] = high * scaleY;
				rangePoints[2] = xPos;
				rangePoints[3] = low * scaleY;

				// With barSpace 0.1, the open tick runs from x−0.4 to x in value units.
				openPoints[0] = xPos - 0.5f + barSpace;
				openPoints[1] = open * scaleY;
				openPoints[2] = xPos;
				openPoints[3] = open * scaleY;

				closePoints[0] = xPos + 0.5f - barSpace;
				closePoints[1] = close * scaleY;
				closePoints[2] = xPos;
				closePoints[3] = close * scaleY;
				valueTransformer.pointValuesToPixel(rangePoints);
				valueTransformer.pointValuesToPixel(openPoints);
				valueTransformer.pointValuesToPixel(closePoints);

				//draw incr/decr line
				// 1122867 (0x112233) means no color is set, so the data set color is used
				int color = open > close ?
					(dataSet.getDecreasingColor() == 1122867 ?
						dataSet.getColor(j) : dataSet.getDecreasingColor()) :
					open < close ?
						(dataSet.getIncreasingColor() == 1122867 ?
							dataSet.getColor(j) : dataSet.getIncreasingColor()) :
						(dataSet.getNeutralColor() == 1122867 ?
							dataSet.getColor(j) : dataSet.getNeutralColor());

				mRenderPaint.setColor(color);
				c.drawLine(rangePoints[0], rangePoints[1], rangePoints[2], rangePoints[3], mRenderPaint);
				c.drawLine(openPoints[0], openPoints[1], openPoints[2], openPoints[3], mRenderPaint);
				c.drawLine(closePoints[0], closePoints[1], closePoints[2], closePoints[3], mRenderPaint);
			} else {
				// All four points share the entry's x. The y values pair high with the body top
				// and low with the body bottom.
				shadowPoints[0] = xPos;
				shadowPoints[2] = xPos;
				shadowPoints[4] = xPos;
				shadowPoints[6] = xPos;

				if (open > close) {
					shadowPoints[1] = high * scaleY;
					shadowPoints[3] = open * scaleY;
					shadowPoints[5] = low * scaleY;
					shadowPoints[7] = close * scaleY;
				} else if (open < close) {
					shadowPoints[1] = high * scaleY;
					shadowPoints[3] = close * scaleY;
					shadowPoints[5] = low * scaleY;
					shadowPoints[7] = open * scaleY;
				} else {
					shadowPoints[1] = high * scaleY;
					shadowPoints[3] = open * scaleY;
					shadowPoints[5] = low * scaleY;
					// When open equals close, both segments end at the open level.
					shadowPoints[7] = shadowPoints[3];
				}
				valueTransformer.pointValuesToPixel(shadowPoints);

				//draw Shadow color
				if (dataSet.getShadowColorSameAsCandle()) {
					if (open > close) {
						mRenderPaint.setColor(dataSet.getDecreasingColor() == 1122867 ?
							dataSet.getColor(j) : dataSet.getDecreasingColor());
					} else if (open < close) {
						mRenderPaint.setColor(dataSet.getIncreasingColor() == 1122867 ?
							dataSet.getColor(j) : dataSet.getIncreasingColor());
					} else if (close > preClose) {
						mRenderPaint.setColor(dataSet.getDecreasingColor() == 1122867 ?
							dataSet.getColor(j) : dataSet.getIncreasingColor());
					} else if (close < preClose) {
						mRenderPaint.setColor(dataSet.getIncreasingColor() == 1122867 ?
							dataSet.getColor(j) : dataSet.getDecreasingColor());
					} else {
						mRenderPaint.setColor(dataSet.getNeutralColor() == 1122867 ?
							dataSet.getColor(j) : dataSet.getNeutralColor());
					}
				} else {
					mRenderPaint.setColor(dataSet.getShadowColor() == 1122867 ?
						dataSet.getColor(j) : dataSet.getShadowColor());
				}

				// The style is set explicitly because the previous entry's body may have left the
				// paint in FILL.
				mRenderPaint.setStyle(Paint.Style.STROKE);
				c.drawLines(shadowPoints, mRenderPaint);


                // The body spans x±(0.5−barSpace) in value units. For example, barSpace 0.1 gives
                // a body 0.8 units wide.
                bodyPoints[0] = xPos - 0.5f + barSpace;
                bodyPoints[1] = close * scaleY;
                bodyPoints[2] = xPos + 0.5f - barSpace;
                bodyPoints[3] = open * scaleY;

                valueTransformer.pointValuesToPixel(bodyPoints);

                // Stores the pixel snapshot as x, open, close, high and low, which drawBsGroup
                // reads after all sets are drawn.
                data.xochl = new float[]{shadowPoints[0], bodyPoints[3], bodyPoints[1], shadowPoints[1], shadowPoints[5]};
                // draw body
				// Decide up-stick or down-stick by open,close value
                if (open > close) {
                    if (dataSet.getDecreasingColor() == 1122867) {
                        mRenderPaint.setColor(dataSet.getColor(j));
                    } else {
                        mRenderPaint.setColor(dataSet.getDecreasingColor());
                    }

                    mRenderPaint.setStyle(dataSet.getDecreasingPaintStyle());

                    if (dataSet.getDecreasingPaintStyle() == Paint.Style.FILL) {
                        // For a falling candle the open pixel, bodyPoints[3], is higher on screen,
                        // so it serves as the rect top.
                        c.drawRect(bodyPoints[0], bodyPoints[3], bodyPoints[2], bodyPoints[1], mRenderPaint);
					} else {
                        // A stroked body is inset by the shadow width on both sides.
                        c.drawRect(bodyPoints[0] + shadowWidth, bodyPoints[3], bodyPoints[2] - shadowWidth, bodyPoints[1], mRenderPaint);
					}
				} else if (open < close) {
                    if (dataSet.getIncreasingColor() == 1122867) {
                        mRenderPaint.setColor(dataSet.getColor(j));
                    } else {
                        mRenderPaint.setColor(dataSet.getIncreasingColor());
                    }

                    mRenderPaint.setStyle(dataSet.getIncreasingPaintStyle());

                    if (dataSet.getIncreasingPaintStyle() == Paint.Style.FILL) {
                        // For a rising candle the close pixel, bodyPoints[1], is the top.
                        c.drawRect(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], mRenderPaint);
					} else {
                        c.drawRect(bodyPoints[0] + shadowWidth, bodyPoints[1], bodyPoints[2] - shadowWidth, bodyPoints[3], mRenderPaint);
					}
				} else {
                    // A doji is coloured by comparing its close with the previous close.
                    if (close > preClose) {
                        mRenderPaint.setColor(dataSet.getDecreasingColor() == 1122867 ?
                            dataSet.getColor(j) : dataSet.getIncreasingColor());
                    } else if (close < preClose) {
                        mRenderPaint.setColor(dataSet.getIncreasingColor() == 1122867 ?
                            dataSet.getColor(j) : dataSet.getDecreasingColor());
                    } else {
                        mRenderPaint.setColor(dataSet.getNeutralColor() == 1122867 ?
                            dataSet.getColor(j) : dataSet.getNeutralColor());
                    }

                    // A doji body collapses to a horizontal line at the open/close level.
                    c.drawLine(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], mRenderPaint);
				}
				if (bsMarkersEnabled) {
                    QuoteData curData = (QuoteData) e.getData();
                    // bsType is reset before drawBsMarker recomputes it, so types from earlier
                    // frames never persist.
                    curData.bsType = QuoteData.BsType.Normal;
                    drawBsMarker(e, j, dataSet, c);
                }
                if (billboardEnabled) {
                    drawBillboard(e, c);
                }
                if (bullBearEnabled) {
                    drawBullBearIcon(e, c);
                }
                if (!TextUtils.isEmpty(data.exRightContent)) {
                    // Entries with ex-right content get a circle highlight drawn by
                    // CircleHighlightRenderer.
                    new CircleHighlightRenderer(
                        c, valueTransformer,
                        e, mViewPortHandler
                    ).drawHighlight();
                }
                if (markerRenderer != null && markerRenderer.isEnabled()) {
                    // The marker renderer reads this entry's pixels through the shared arrays in
                    // highlightPointMap.
                    markerRenderer.draw(e, c, highlightPointMap);
                }
                if (dataSet.isDrawHighAndLowValue()) {
                    // The high check runs first, so an entry matching yMax never gets the low
                    // label through this else-if.
                    if (e.getHigh() == yMax) {
                        if (!shouldDrawHighLabel) {
                            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP. A negative decimal
                            // count prints the raw float instead.
                            String maxStr = dataSet.getHighAndLowDecimal() >= 0 ?
                                (new BigDecimal(yMax)).setScale(dataSet.getHighAndLowDecimal(), 4).toString()
                                : String.valueOf(yMax);
                            labelRenderer.setTextColor(dataSet.getHighAndLowColor());
                            if (dataSet.isDrawHighAndLowLine()) {
                                // The label sits above the high pixel. With a line, it is anchored
                                // at the body centre and sized by measureLine.
                                labelRenderer.drawTextAboveWithLine(
                                    c, maxStr,
                                    (bodyPoints[0] + bodyPoints[2]) / 2f,
                                    shadowPoints[1], measureLine(e)
                                );
                            } else {
                                labelRenderer.drawTextAbove(c, maxStr, bodyPoints[0], shadowPoints[1]);
                            }
                            shouldDrawHighLabel = true;
                        }
                    } else if (e.getLow() == yMin && !shouldDrawLowLabel) {
                        String minStr = dataSet.getHighAndLowDecimal() >= 0 ?
                            (new BigDecimal(yMin)).setScale(dataSet.getHighAndLowDecimal(), 4).toString()
                            : String.valueOf(yMin);
                        labelRenderer.setTextColor(dataSet.getHighAndLowColor());
                        if (dataSet.isDrawHighAndLowLine()) {
                            labelRenderer.drawTextBelowWithLine(
                                c, minStr,
                                (bodyPoints[0] + bodyPoints[2]) / 2f,
                                shadowPoints[5], measureLine(e)
                            );
                        } else {
                            // The low label sits below the low pixel at the body's left edge.
                            labelRenderer.drawTextBelow(c, minStr, bodyPoints[0], shadowPoints[5]);
                        }
                        shouldDrawLowLabel = true;
                    }
                }
            }
        }
        // Selection markers are drawn after every candle so they sit on top.
        if (transData.startIndex != -1) {
            if (selectionRenderer != null) {
                selectionRenderer.drawMarkers();
            }
        }

	}

	/**
	 * Draws the billboard bitmap centred on the body, with its bottom 1dp above the high pixel.
	 * For example, a body spanning 100–120px with a 20px bitmap is placed at left 100.5. The
	 * bitmap is drawn only when billboardValue is 1 and a bitmap has been loaded.
	 */
	public final void drawBillboard(CandleEntry entry, Canvas c) {
        QuoteData data = (QuoteData) entry.getData();
        if (data == null) return;
        if (mViewPortHandler == null) return;
        if (data.billboardValue != 1 || billboardBitmap == null) {
            return;
        }
        float spaceHeight = Utils.convertDpToPixel(1);
        float originY = shadowPoints[1] - spaceHeight;
        // getWidth()/2 is integer division, so a 21px bitmap shifts left by 10.
        float offset = (bodyPoints[2] + bodyPoints[0]) / 2f + 0.5f - billboardBitmap.getWidth() / 2;
        c.drawBitmap(billboardBitmap, offset, originY - billboardBitmap.getHeight(), null);
    }

    /**
     * Sets the entry's type only where the bs value starts or changes: at the first entry of the
     * pass, or where bs differs from the previous entry. For example, "1","1","0" gives Buy,
     * Normal, Sell. A null bs on the previous entry leaves the next entry Normal.
     */
    public final void drawBsMarker(CandleEntry entry, int x, CandleDataSet dataSet, Canvas c) {
        QuoteData data =(QuoteData) entry.getData();
        if (lastBsData == null) {
            if (data.bs != null) {
                data.bsType = data.bs.equals("1") ? QuoteData.BsType.Buy : QuoteData.BsType.Sell;
            }
        } else if (lastBsData.bs != null && data.bs != null) {
            if (!data.bs.equals(lastBsData.bs)) {
                // 1 为买, 否则为卖
                data.bsType = data.bs.equals("1") ? QuoteData.BsType.Buy : QuoteData.BsType.Sell;
            }
        }

        // lastBsData is updated even when bs is null, which is why a null value breaks the
        // comparison chain.
        lastBsData = data;
        // x is the entry index j. Index 0 never gets a triangle.
        drawBsTriangle(data, c, x);
    }

    /**
     * 在买卖点的 K 线上方或下方绘制三角形标记, {@link QuoteData.BsType}
     */
    public final void drawBsTriangle(QuoteData data, Canvas c, int x) {
        // xAxis = 0 的柱子不作为标志
        if (x == 0 || data.bsType == QuoteData.BsType.Normal) return;
        // The triangle side is 1.2 times the body's pixel width, plus 0.5. For example, a 10px
        // body gives a 12.5px side and a height of about 6.94px plus 1dp.
        float sideLength = (bodyPoints[2] - bodyPoints[0]) * 1.2f + 0.5f;
        float spaceHeight = Utils.convertDpToPixel(1);
        float originY = 0;
        float topPointY = 0;
        if (data.bsType == QuoteData.BsType.Buy) {
            //update mRenderPaint
            originY = shadowPoints[5] + spaceHeight;
            topPointY = originY + sideLength * 5 / 9 + spaceHeight;
            bsPaint.setColor(Color.parseColor("#ff8080"));
        } else if (data.bsType == QuoteData.BsType.Sell) {
            //update mRenderPaint
            originY = shadowPoints[1] - spaceHeight;
            topPointY = originY - sideLength * 5 / 9 - spaceHeight;
            bsPaint.setColor(Color.parseColor("#4c97ff"));
        }

        float originX = (bodyPoints[2] + bodyPoints[0]) / 2f + 0.5f;
        // drawTriangle
        Path topTrianglePath = new Path();
        topTrianglePath.moveTo(originX, originY);
        topTrianglePath.lineTo(originX - sideLength / 2, topPointY);
        topTrianglePath.lineTo(originX + sideLength / 2, topPointY);
        topTrianglePath.close();
        c.drawPath(topTrianglePath, bsPaint);
    }

    /**
     * Draws the bull/bear bitmap for bullBearBs 1 below the low, with its top 1dp beneath it. For
     * value 2 it draws above the high, with its bottom 1dp above it. Other values draw nothing.
     */
    public final void drawBullBearIcon(CandleEntry entry, Canvas c) {
        QuoteData data = (QuoteData) entry.getData();
        if (data == null) return;
        if (mViewPortHandler == null) return;
        if (mChart == null) return;
        if (!(mChart instanceof KlineChartView)) return;
        if (data.bullBearBs != 1 && data.bullBearBs != 2) return;
        if (bullBearBitmaps == null) {
            bullBearBitmaps = new WeakHashMap<>();
        }
        Bitmap bullOrBearBitmap = bullBearBitmaps.get(data.bullBearBs);
        if (bullOrBearBitmap == null) {
            // The bitmap is decoded from resources through the chart view and cached per value.
            bullOrBearBitmap = NBSBitmapFactoryInstrumentation.decodeResource(((KlineChartView) mChart)
                    .getResources(), data.bullBearBs == 1 ? R.drawable.ic_bull_bear_1 : R.drawable.ic_bull_bear_2);
            bullBearBitmaps.put(data.bullBearBs, bullOrBearBitmap);
        }
        // If decoding yields null, that null is stored, so the next entry finds null and decodes
        // again.
        if (bullOrBearBitmap == null) {
            return;
        }

        float spaceHeight = Utils.convertDpToPixel(1);
        float originY;
        if (data.bullBearBs == 1) {
            originY = shadowPoints[5] + spaceHeight;
        } else {
            originY = shadowPoints[1] - spaceHeight;
        }

        float offset = (bodyPoints[2] + bodyPoints[0]) / 2f + 0.5f - bullOrBearBitmap.getWidth() / 2;
        c.drawBitmap(bullOrBearBitmap, offset, (data.bullBearBs == 1 ? originY : originY - bullOrBearBitmap.getHeight()), null);
    }

    /**
     * Splits the visible entries into groups. Each typed entry after index 0 closes the current
     * group and starts the next one, so it belongs to both groups. For example, indices 0–5 typed
     * N,B,N,N,S,N give [0,1], [1,2,3,4] and [4,5].
     */
    public final void collectBsGroups(Canvas c, CandleDataSet set) {
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            mXBounds.set(mChart, set);
            CandleEntry e = set.getEntryForIndex(j);
            if (e == null) {
                continue;
            }
            QuoteData currentEntryData = (QuoteData) e.getData();
            currentBsGroup.add(e);
            // The last visible index always closes the final group, so no entries are left in
            // currentBsGroup for the next set.
            if (j == mXBounds.range + mXBounds.min) {
                bsGroups.add(currentBsGroup);
                currentBsGroup = new ArrayList<>();
            } else if (j != 0 && currentEntryData.bsType != QuoteData.BsType.Normal) {
                bsGroups.add(currentBsGroup);
                currentBsGroup = new ArrayList<>();
                currentBsGroup.add(e);
            }
        }
        // The shading paint is set up once, before any group is drawn, with a 3px stroke.
        candlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        candlePaint.setStrokeWidth(3);
        for (int i = 0; i < bsGroups.size(); i++) {
            drawBsGroup(bsGroups.get(i), c);
        }
    }
}
