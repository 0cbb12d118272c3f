/*
 * Draws a bitmap as the tab indicator of a MagicIndicator navigator and slides it between tab
 * centers as the pager scrolls. The navigator supplies tab bounds through onPositionDataProvide.
 * onPageScrolled turns those bounds and the scroll fraction into indicatorRect and invalidates,
 * and onDraw then paints the bitmap into that rect. Until a bitmap is set, nothing is drawn and
 * the rect has zero width.
 */
package com.soltetec.newstar.base.support.widget.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 更改指标条为图片
 */
@NBSInstrumented
public class AiStokePagerIndicator extends View implements IPagerIndicator {
    public Context context;
    /**
     * Maps the scroll fraction (0 to 1) to movement progress between two tab centers.
     */
    public Interpolator startInterpolator = new LinearInterpolator();
    public float yOffset;
    public Paint paint;
    public final RectF indicatorRect = new RectF();
    public Bitmap bitmap;
    /**
     * Cached bitmap size, used to size indicatorRect in onPageScrolled.
     */
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * Stays null until the navigator provides tab bounds; scrolling is ignored while it is null or
     * empty.
     */
    public List<PositionData> dataList;


    public AiStokePagerIndicator(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    /**
     * Decodes the resource at once, so the indicator is drawable after the first scroll.
     */
    public AiStokePagerIndicator(Context context, int resId) {
        super(context);
        this.context = context;
        initPaint();
        this.setBitmap(resId);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.dataList = dataList;
    }

    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // A null source rect draws the whole bitmap, scaled into indicatorRect.
            canvas.drawBitmap(bitmap, null, indicatorRect, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(dataList, position);
        // The helper still returns position data when position + 1 passes the last tab.
        PositionData next = FragmentContainerHelper.getImitativePositionData(dataList, position + 1);
        // center the bitmap between the horizontal centers of the current and next tab
        float leftX = current.mLeft + (current.mRight - current.mLeft >> 1);
        float rightX = next.mLeft + (next.mRight - next.mLeft >> 1);
        float xOffset = leftX + (rightX - leftX) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.left = (xOffset - (bitmapWidth >> 1));
        // Pins the bitmap to the view's bottom edge at its natural height.
        indicatorRect.top = getHeight() - bitmapHeight;
        indicatorRect.right = (xOffset + (bitmapWidth >> 1));
        indicatorRect.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only reports the selection to instrumentation; position changes are handled through
        // onPageScrolled.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setBitmap(int resId) {
        bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resId);
        // The new size takes effect at the next scroll callback.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // Null falls back to linear, so onPageScrolled never calls getInterpolation on null.
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
