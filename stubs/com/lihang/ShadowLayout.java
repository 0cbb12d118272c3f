// Stand-in for ShadowLayout (com.lihang; not served by any registry): a FrameLayout that draws a
// soft rounded shadow around its content, inside its own padding. XML attributes are not read;
// the setters set the look.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mCornerRadius;
    private float mShadowLimit;
    private int mShadowColor = 0x2a000000;
    private int mLayoutBackground = 0xFFFFFFFF;
    private boolean mShowShadow = true;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        float density = context.getResources().getDisplayMetrics().density;
        mCornerRadius = 8 * density;
        mShadowLimit = 5 * density;
        applyPadding();
    }

    private void applyPadding() {
        int pad = mShowShadow ? (int) mShadowLimit : 0;
        setPadding(pad, pad, pad, pad);
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mShadowPaint.setColor(mLayoutBackground);
        if (mShowShadow && mShadowLimit > 0) {
            mShadowPaint.setShadowLayer(mShadowLimit / 2, 0, 0, mShadowColor);
        } else {
            mShadowPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mShadowPaint);
        super.onDraw(canvas);
    }
}
