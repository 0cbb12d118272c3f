/*
 * Draws a rounded bar along the bottom of the view that follows a pager as it scrolls between
 * tabs. The navigator hands in per-tab position data, then calls onPageScrolled many times. Each
 * call picks the current and next tab's edges according to mode, blends them by the scroll offset
 * through two interpolators, and can also blend a color. The result is stored in rect, and onDraw
 * paints it. The setters only store values, so a change shows on the next scroll callback.
 */
package com.soltetec.newstar.module.news.financialnews.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 指示器，在底部绘制圆角矩形
 */
public class FNIndicator extends View implements IPagerIndicator {
    /**
     * The mode field starts at 0, so match-edge layout applies until setMode is called.
     */
    private static final int MODE_MATCH_EDGE = 0;
    private static final int MODE_WRAP_CONTENT = 1;
    private static final int MODE_EXACTLY = 2;
    /**
     * 绘制为下划线
     */
    private static final int MODE_TEXT_WIDTH = 3;

    /**
     * yOffset lifts the bar above the bottom edge; xOffset insets both ends in every mode except
     * exactly.
     */
    private float yOffset;//y轴偏移量
    private float xOffset;//x轴偏移量
    private float lineHeight;//线的高度
    /**
     * Read only in exactly mode, where the bar has this width and is centered on the tab.
     */
    private float lineWidth;//线的宽度
    private float roundRadius;//圆角
    private int mode;//模式
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    private Paint paint;//画笔
    private List<Integer> colors;//颜色
    private List<PositionData> positions;//坐标位置
    /**
     * Bounds computed in onPageScrolled and read by onDraw; it stays empty until the first scroll
     * callback, so nothing shows before then.
     */
    private RectF rect = new RectF();

    public FNIndicator(Context context) {
        super(context);
        initPaint(context);
    }

    /**
     * Defaults are converted from dp: a bar 3dp tall and 10dp wide.
     */
    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("FNIndicator", "ondraw");
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no position data there are no edges to compute, so rect and paint keep their
        // previous values.
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Colors cycle by tab index modulo list size; with 3 colors and position 4 the bar blends
        // from entry 1 toward entry 2 as positionOffset goes from 0 to 1. Without colors the paint
        // keeps its current color.
        if (colors != null && colors.size() > 0) {
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        // Both the current and the following tab are resolved so each edge can be blended between
        // them.
        PositionData current = FragmentContainerHelper.getImitativePositionData(positions, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positions, position + 1);
        float left;
        float right;
        float nextLeft;
        float nextRight;

        if (mode == MODE_MATCH_EDGE) {
            left = current.mLeft + xOffset;
            nextLeft = next.mLeft + xOffset;
            right = current.mRight - xOffset;
            nextRight = next.mRight - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            left = current.mContentLeft + xOffset;
            nextLeft = next.mContentLeft + xOffset;
            right = current.mContentRight - xOffset;
            nextRight = next.mContentRight - xOffset;
        } else if (mode == MODE_EXACTLY) {
            /**
             * 根据当前Position的left+(item width - lineWidth)/2
             */
            left = current.mLeft + (current.width() - lineWidth) / 2f;
            // Example: mLeft 100, width 80 and lineWidth 30 give left 125 and right 155, a 30px
            // bar centered on the tab.
            nextLeft = next.mLeft + (next.width() - lineWidth) / 2f;
            right = current.mLeft + (current.width() + lineWidth) / 2f;
            nextRight = next.mLeft + (next.width() + lineWidth) / 2f;
        } else { // MODE_TEXT_WIDTH
            // Widens the content bounds by 5dp on each side so the bar reaches slightly past the
            // text; xOffset still narrows it.
            left = current.mContentLeft + xOffset - UIUtil.dip2px(getContext(), 5);
            nextLeft = next.mContentLeft + xOffset - UIUtil.dip2px(getContext(), 5);
            right = current.mContentRight - xOffset + UIUtil.dip2px(getContext(), 5);
            nextRight = next.mContentRight - xOffset + UIUtil.dip2px(getContext(), 5);
        }

        // The start interpolator drives the left edge and the end interpolator the right edge;
        // with linear curves, left 125 and nextLeft 225 at offset 0.5 give 175. Different curves
        // let one edge lead the other, so the bar stretches mid-scroll.
        rect.left = left + (nextLeft - left) * startInterpolator.getInterpolation(positionOffset);
        rect.right = right + (nextRight - right) * endInterpolator.getInterpolation(positionOffset);
        // Vertical bounds are recomputed from the current height on each call, giving a bar
        // lineHeight tall and yOffset above the bottom.
        rect.top = getHeight() - lineHeight - yOffset;
        rect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the caller's list as given; onPageScrolled reads it on every call.
        positions = dataList;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // A value outside the four modes is rejected, and the previous mode stays.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT || mode == MODE_TEXT_WIDTH) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    /**
     * Callers share this paint, but its color is overwritten on every scroll while colors are set.
     */
    public Paint getPaint() {
        return paint;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the given array in a fixed-size list, so the list returned by
        // getColors cannot be resized.
        this.colors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null interpolator falls back to linear, so onPageScrolled can always call
        // getInterpolation.
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

}
