/*
 * Draws one dashed line through the middle of the view: along its height when the view is taller
 * than wide, along its width otherwise. The paint is set up once in the constructor and reused on
 * every draw, and only its colour can be changed afterwards.
 */
package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A dashed divider line, drawn along the longer side of the view (vertical when the view is
 * taller than wide).
 */
public class DividerDashView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DividerDashView(Context context) {
        this(context, null);
    }

    public DividerDashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerDashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dashes and gaps are both 3dp; at density 3 that is about 9px on and 9px off.
        float dash = dp(3);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFDDDDDD);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDashColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt from the current size on each draw, so a resize needs no extra
        // handling.
        mPath.reset();
        int w = getWidth();
        int h = getHeight();
        // A square view takes the horizontal branch.
        if (h > w) {
            // The stroke is as thick as the view's short side and at least 1px, replacing the 1dp
            // set in the constructor; e.g. w=2, h=40 gives a 2px stroke along x=1.
            mPaint.setStrokeWidth(Math.max(1f, w));
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w / 2f, h);
        } else {
            mPaint.setStrokeWidth(Math.max(1f, h));
            mPath.moveTo(0, h / 2f);
            mPath.lineTo(w, h / 2f);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
