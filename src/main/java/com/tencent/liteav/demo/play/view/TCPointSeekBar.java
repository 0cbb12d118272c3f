/*
 * setPointList() copies the non-null marks into mPointList and requests a redraw. onDraw() lets
 * the seek bar draw itself first, then paints each mark as a circle over it, placed at the
 * fraction progress/max of the padded width. getPointList() returns the internal list itself, so
 * edits made through it appear on the next redraw.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A progress bar that also marks points (e.g. key frames) along its track, each at a progress
 * value in its own colour.
 */
public class TCPointSeekBar extends AppCompatSeekBar {

    /** A mark at progress (0..max) drawn in color. */
    public static class PointParams {
        public int progress;
        public int color;

        public PointParams(int progress, int color) {
            this.progress = progress;
            this.color = color;
        }
    }

    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointParams> mPointList = new ArrayList<>();

    public TCPointSeekBar(Context context) {
        super(context);
    }

    public TCPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The caller's list is copied, so later changes to it don't move the marks; null clears every
     * mark.
     */
    public void setPointList(List<PointParams> pointList) {
        mPointList.clear();
        if (pointList != null) {
            for (PointParams params : pointList) {
                if (params != null) {
                    mPointList.add(params);
                }
            }
        }
        invalidate();
    }

    public List<PointParams> getPointList() {
        return mPointList;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // Returning here keeps the fraction below from dividing by a max of 0.
        if (max <= 0 || mPointList.isEmpty()) {
            return;
        }
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        // An eighth of the height, at least 2 px: a 48 px tall bar gives a 6 px radius.
        float radius = Math.max(2f, getHeight() / 8f);
        for (PointParams params : mPointList) {
            // Clamped so out-of-range progress sits at an end. Example: left padding 10, width
            // 200, max 100, progress 25 gives cx = 10 + 200 × 0.25 = 60; progress 150 gives 210.
            float cx = left + width * Math.min(1f, Math.max(0f, params.progress / (float) max));
            // One paint is reused for all marks, with its colour reset for each.
            mPointPaint.setColor(params.color);
            canvas.drawCircle(cx, cy, radius, mPointPaint);
        }
    }
}
