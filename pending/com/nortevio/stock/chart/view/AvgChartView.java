package com.nortevio.stock.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

import chart.core.AvgChartAdapter;

import app.chart.format2.DecimalValueFormatter;

import chart.gesture.HighlightGestureListener;

import indicator.SecondaryRenderer;

import chart.label.AvgLabelRenderer;
import chart.label.LabelData;

import ra.f_2;

import chart.renderer.PrimaryLabelRenderer;
import chart.renderer.SecondaryLabelRenderer;
import chart.renderer.XAxisGridRenderer;

import theme.ChartTheme;

import chart.util2.DecimalUtils;
import chart.util2.DensityUtils;
import chart.util2.QuoteFormatter;
import chart.util2.TypefaceCache;

import va.g_2;
import va.i_2;

public class AvgChartView<T extends AvgChartAdapter> extends ChartView<T> implements HighlightGestureListener.HighlightObserver {

    /**
     * Static, so shared by every chart. applyDataToAxes widens the y range by this fraction on
     * each side.
     */
    public static float paddingFactor = 0;
    public AvgLabelRenderer.OnLabelClickListener labelClickListener = null;
    public AvgLabelRenderer contentRenderer;
    public SecondaryRenderer secondaryRenderer;
    public LineType lineType = LineType.avg5d;
    public boolean showFlash = false;
    public boolean showSubContent = true;
    public boolean showPreCloseLimitLine = false;

    public int flashSize = (int) DensityUtils.dpToPx(10);
    public int flashMargin = (int) DensityUtils.dpToPx(5);
    public LottieAnimationView flashView;
    public Entry lastEntry;
    public f_2 priceDataSet;
    public g_2 priceHighlighter;
    public float[] lastPoint = new float[2];

    public AvgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty label when the entry carries no QuoteData or the adapter has none. Entry data must be
     * a QuoteData or null, or the cast fails.
     */
    private String formatTimeLabel(Entry value, na.a_2 axis) {
        QuoteData quoteData = (QuoteData) value.getData();
        if (quoteData != null && adapter != null && ((AvgChartAdapter) adapter).getQuoteData() != null) {
            return quoteData.tradeDate.toString("HH:mm");
        }
        return "";
    }

    private String formatPercentLabel(float value, na.a_2 axis) {
        // preClose 0 is the divisor for the percent, so an empty label is returned instead.
        if (getAdapter() == null || getAdapter().getPreClose() == 0 || Float.isNaN(value)) {
            return "";
        }
        float originValue = (float) DecimalUtils.roundScale(value, 2);
        return QuoteFormatter.formatChangePercentNoSign(originValue, getAdapter().getPreClose(), 2);
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        // u0 must be the XAxisGridRenderer installed in initRenderer for the cast below.
        if (adapter == null) {
            return;
        }
        ((XAxisGridRenderer) u0).setXAxisValues(((AvgChartAdapter) adapter).buildXAxisValues(u.o()));
    }

    @Override
    public void onDrawCharts(Canvas canvas) {
        super.onDrawCharts(canvas);
        //先创建
        if (contentRenderer == null && getAdapter().getLabelDataList().size() > 0) {
            // Created only once. labelClickListener and showSubContent are read only here, so
            // changing them after the first labelled draw does not reach this renderer.
            contentRenderer = new AvgLabelRenderer(getContext(), this, showSubContent);
            getRendererXAxis().v(true);
            contentRenderer.setListener(labelClickListener);
        }
        if (contentRenderer != null)
            contentRenderer.draw(canvas);

        //先创建
        if (secondaryRenderer == null && getAdapter().getPrimaryIndicators().size() > 0) {
            // Created once, on the first draw with primary indicators.
            secondaryRenderer = new SecondaryRenderer<>(getContext(), AvgChartView.this);
        }
        if (secondaryRenderer != null)
            secondaryRenderer.draw(canvas);

        if (showFlash) {
            ChartData lineData = ((CombinedData) b_5).getLineData();
            if (lineData == null) {
                return;
            }
            for (f_2 d : (List<f_2>) lineData.getDataSets()) {
                // The price line is found by its label "价格". Renaming the dataset stops the flash
                // from following it.
                if (d.isVisible() && d.getLabel().equals("价格")) {
                    priceDataSet = d;
                    lastEntry = d.getEntryForIndex(d.getEntryCount() - 1);
                    // Last point unchanged since the previous draw, so the flash is not re-laid
                    // out. Returning is safe only because this is the final step of the draw.
                    if (lastPoint[0] == lastEntry.getX() && lastPoint[1] == lastEntry.getY()) {
                        return;
                    }
                    lastPoint[0] = lastEntry.getX();
                    lastPoint[1] = lastEntry.getY();
                    priceHighlighter = f(priceDataSet.getAxisDependency());
                    priceHighlighter.n(lastPoint);
                    updateFlashView();
                }
            }
        } else {
            // Turning the flash off hides an existing view.
            if (flashView != null && flashView.getVisibility() == VISIBLE) {
                flashView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void initChart() {
        //不需要折线图上的数字
        setMaxVisibleValueCount(0);
        updateOffsets();
        setDescription(null);
        setScaleYEnabled(false);
        setScaleXEnabled(true);
        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setDrawGridBackground(true);
        setLogEnabled(false);
        setAutoPerformHighlight(false);
        setCustomScaleEnable(true);
        getRendererXAxis().d().t(66);

        final ChartTheme.CandleTheme theme = ChartTheme.current.candleTheme;
        setGridBackgroundColor(theme.background);
        setBackgroundColor(theme.background);
        //config x axis
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.i0(5);
        xAxis.k0(0.5f);
        xAxis.W(-0.5f);
        xAxis.e0(theme.maColor);
        xAxis.h0(0.5f);
        xAxis.w0(5);
        xAxis.Z(true);
        xAxis.Y(true);
        xAxis.U(0.5f);
        xAxis.T(theme.maColor);

        xAxis.u0(true);
        xAxis.l(0);
        xAxis.a0(false);
        xAxis.i(10f);
        xAxis.h(theme.downBorderColor);
        xAxis.j(TypefaceCache.getTypeface(getContext()));
        xAxis.b0((v, au) -> formatTimeLabel(v, au));

        //config left yAxis
        YAxis leftYAxis = getAxisLeft();
        final YAxis.YAxisLabelPosition labelInside = YAxis.YAxisLabelPosition.INSIDE_CHART;
        leftYAxis.setPosition(labelInside);
        leftYAxis.e0(theme.maColor);
        leftYAxis.h0(0.5f);
        leftYAxis.Z(true);
        leftYAxis.o(i_2.f(3f), i_2.f(4f), 0f);
        leftYAxis.G0(new int[]{2});
        leftYAxis.f0(theme.gridColor);
        leftYAxis.g0(0.5f);
        leftYAxis.O0(0.5f);
        leftYAxis.h(theme.downColor);

        leftYAxis.j0(5, true);
        leftYAxis.j(TypefaceCache.getTypeface(getContext()));
        leftYAxis.T(theme.maColor);
        //首先不绘制
        leftYAxis.Y(false);
        // adapter can be null during init, so 2 digits are used until applyDataToAxes sets the
        // adapter's digits.
        leftYAxis.m0(new DecimalValueFormatter(adapter != null ? ((AvgChartAdapter) adapter).getDecimalDigits() : 2));
        leftYAxis.F0(true);
        leftYAxis.H0(true);

        leftYAxis.k(0);

        leftYAxis.K0(0.0f);
        leftYAxis.L0(0.0f);

        //config right yAxis
        YAxis rightYAxis = getAxisRight();
        rightYAxis.e0(theme.maColor);
        rightYAxis.h0(0.5f);
        rightYAxis.j0(5, true);
        rightYAxis.Z(false);
        rightYAxis.Y(false);
        rightYAxis.F0(true);
        rightYAxis.H0(true);

        rightYAxis.k(0);
        rightYAxis.i(10f);
        rightYAxis.h(theme.downColor);
        rightYAxis.j(TypefaceCache.getTypeface(getContext()));
        rightYAxis.setPosition(labelInside);

        rightYAxis.m0((v, au) -> formatPercentLabel(v, au));
        rightYAxis.g(true);

        rightYAxis.K0(0.0f);
        rightYAxis.L0(0.0f);

        getLegend().g(false);
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrders() {
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        };
    }

    @Override
    public void applyDataToAxes(CombinedData combinedData) {
        if (combinedData == null) {
            return;
        }

        float preClose = ((AvgChartAdapter) adapter).getPreClose();
        float upperLimitPrice = ((AvgChartAdapter) adapter).getUpperLimit();
        float lowerLimitPrice = ((AvgChartAdapter) adapter).getLowerLimit();

        final na.a_2 leftYAxis = getAxisLeft();
        final na.a_2 rightYAxis = getAxisRight();
        leftYAxis.m0(new DecimalValueFormatter(((AvgChartAdapter) adapter).getDecimalDigits()));
        if (preClose > 0) {
            // Float.MAX_VALUE and -Float.MAX_VALUE mean the data has no values; both fall back to
            // 0.
            float minValue = combinedData.getYMin() == Float.MAX_VALUE ? 0 : combinedData.getYMin();
            float maxValue = combinedData.getYMax() == -Float.MAX_VALUE ? 0 : combinedData.getYMax();
            // A limit price of 0 means none, so it must not pull the range.
            if (lowerLimitPrice != 0) {
                minValue = Math.min(minValue, lowerLimitPrice);
            }
            if (upperLimitPrice != 0) {
                maxValue = Math.max(maxValue, upperLimitPrice);
            }
            // The range is symmetric around preClose. With preClose 10, min 9.5 and max 10.2,
            // value is 0.5 and the axis runs 9.5 to 10.5 with paddingFactor 0.
            float value = Math.max(maxValue - preClose, preClose - minValue);
            // The floor keeps a flat line at preClose from giving a zero-height axis.
            if (value < 0.01f) value = 0.01f;
            leftYAxis.W(preClose - (1 + paddingFactor) * value);
            leftYAxis.V(preClose + (1 + paddingFactor) * value);
            // Both axes share one range, so right-side percent labels line up with left-side
            // prices.
            rightYAxis.W(preClose - (1 + paddingFactor) * value);
            rightYAxis.V(preClose + (1 + paddingFactor) * value);
            // The preClose line is drawn only when there is data.
            if (showPreCloseLimitLine && combinedData.getEntryCount() > 0) {
                LimitLine limitLine = new LimitLine(preClose);
                limitLine.v(0.5f);
                limitLine.u(Color.parseColor("#BBBBBB"));
                limitLine.m(6, 6, 4);
                leftYAxis.Q();
                leftYAxis.m(limitLine);
            }
        } else {
            // Without preClose the range fits the data, defaulting to -1..1 when it is empty.
            float minValue = -1;
            if (combinedData.getYMin() != Float.MAX_VALUE) {
                minValue = combinedData.getYMin();
            }

            float maxValue = 1;
            if (combinedData.getYMax() != -Float.MAX_VALUE) {
                maxValue = combinedData.getYMax();
            }

            leftYAxis.W(minValue);
            leftYAxis.V(maxValue);
            rightYAxis.W(minValue);
            rightYAxis.V(maxValue);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The label renderer sees every touch first; the chart still handles it.
        if (contentRenderer != null)
            contentRenderer.handleTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * getParent() must be a ViewGroup. Under ConstraintLayout the view is pinned to the parent's
     * left and top, and layoutFlashView places it by margins.
     */
    public final void addFlashView() {
        flashView = new LottieAnimationView(getContext());
        flashView.setId(R.id.flashView);
        flashView.setAnimation("flash.json");
        flashView.setRepeatCount(LottieDrawable.INFINITE);
        flashView.s();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(flashSize, flashSize);
        flashView.setLayoutParams(layoutParams);
        ViewGroup parent = (ViewGroup) getParent();
        parent.addView(flashView);
        if (parent instanceof ConstraintLayout) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.g((ConstraintLayout) getParent());
            constraintSet.connect(flashView.getId(), 1, 0, 1);
            constraintSet.connect(flashView.getId(), 3, 0, 3);
            constraintSet.c((ConstraintLayout) getParent());
        }
    }

    public boolean isAvgLine() {
        return LineType.avg.equals(lineType);
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
        updateOffsets();
    }

    @Override
    public void setOnChartGestureListener(sa.c_2 l) {
        // The observer moves from the old listener to the new one, so a replaced listener stops
        // notifying this view.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof HighlightGestureListener) {
            ((HighlightGestureListener) getOnChartGestureListener()).removeObserver(AvgChartView.this);
        }

        super.setOnChartGestureListener(l);

        if (l != null && l instanceof HighlightGestureListener) {
            ((HighlightGestureListener) l).addObserver(AvgChartView.this);
        }
    }

    public void setOnLabelClickedListener(AvgLabelRenderer.OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public void setPreCloseLimitLine(boolean showPreCloseLimitLine) {
        this.showPreCloseLimitLine = showPreCloseLimitLine;
    }

    public void setShowFlash(boolean show) {
        showFlash = show;
        updateFlashView();
    }

    public void setShowSubContent(boolean showSubContent) {
        this.showSubContent = showSubContent;
    }

    public void setShowTimerAxis(boolean showTimerAxis) {
        // Reserves 12dp at the bottom for time labels when shown.
        float offsetOriginYOfBottom = showTimerAxis ? DensityUtils.dpToPx(12) : 0;
        float baseOffset = DensityUtils.dpToPx(6);
        f0(baseOffset, 1f, baseOffset, offsetOriginYOfBottom);
        u.K(baseOffset, 1f, baseOffset, offsetOriginYOfBottom);
        XAxis xAxis = getXAxis();
        xAxis.a0(showTimerAxis);
        xAxis.l(showTimerAxis ? 5f : 0);
        // X axis values are rebuilt for the new axis setting.
        onDataChanged();
    }

    public void setRendererListener(LabelData data) {
        if (contentRenderer != null) {
            contentRenderer.updateLabel(data);
        }
    }

    @Override
    public void initRenderer() {
        super.initRenderer();
        setDrawMarkerViews(true);
        // Replaced after super so onDataChanged's cast to XAxisGridRenderer holds.
        u0 = new XAxisGridRenderer(u, j, i0);
        h0 = new SecondaryLabelRenderer(u, f0, k0);
        g0 = new PrimaryLabelRenderer(u, e0, k0);
    }

    public final void updateOffsets() {
        float baseOffset = DensityUtils.dpToPx(6);
        // The avg line gets no right-side offset.
        float offset = isAvgLine() ? 0 : baseOffset;
        f0(baseOffset, 1f, offset, 0f);
        u.K(baseOffset, 1f, offset, 0f);
    }

    public final void updateFlashView() {
        if (flashView == null) {
            // The flash is only supported under a ConstraintLayout parent; otherwise flashView
            // stays null.
            if (!(((ViewGroup) getParent()) instanceof ConstraintLayout)) {
                return;
            }
            addFlashView();
        }
        layoutFlashView();
    }

    public final void layoutFlashView() {
        int x = (int) lastPoint[0];
        int y = (int) lastPoint[1];
        // (0,0) counts as no point yet, and the flash is hidden.
        if ((x == 0.0 && y == 0) || !showFlash) {
            flashView.setVisibility(GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = flashView.getLayoutParams();
        // With other layout params the flash is neither moved nor shown.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            // Centers the view on the point: x 200 with flashSize 30 gives leftMargin 185. The top
            // is also shifted down by flashMargin.
            params.leftMargin = x - flashSize / 2;
            params.topMargin = y - flashSize / 2 + flashMargin;
            flashView.setLayoutParams(layoutParams);
            flashView.setVisibility(VISIBLE);
        }
    }

    @Override
    public T getAdapter() {
        // Unchecked cast; the adapter must be a T.
        return (T) super.getAdapter();
    }
}
