// Stand-in for Circle-Progress-View (at.grabner.circleprogress; not served by any registry): a
// ring that fills clockwise from the top to value / maxValue. XML attributes are not read.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private float mCurrentValue;
    private float mMaxValue = 100;
    private float mBarWidth;
    private float mRimWidth;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBarWidth = 2 * density;
        mRimWidth = 2 * density;
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.BUTT);
        mBarPaint.setStrokeWidth(mBarWidth);
        mBarPaint.setColor(0xFF5C5C5C);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(mRimWidth);
        mRimPaint.setColor(0x00000000);
    }

    public float getValue() {
        return mCurrentValue;
    }

    public void setValue(float value) {
        mCurrentValue = Math.max(0, Math.min(value, mMaxValue));
        invalidate();
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    /**
     * Only the first color is used, drawn as a flat stroke; the library's setBarColor turns
     * several colors into a gradient along the bar.
     */
    public void setBarColor(int... barColors) {
        if (barColors.length > 0) {
            mBarPaint.setColor(barColors[0]);
            invalidate();
        }
    }

    public void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
        mBarPaint.setStrokeWidth(barWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.max(mBarWidth, mRimWidth) / 2;
        mCircleBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (mRimPaint.getAlpha() > 0) {
            canvas.drawArc(mCircleBounds, 360, 360, false, mRimPaint);
        }
        float degrees = mMaxValue <= 0 ? 0 : 360f * mCurrentValue / mMaxValue;
        canvas.drawArc(mCircleBounds, 270, degrees, false, mBarPaint);
    }
}
