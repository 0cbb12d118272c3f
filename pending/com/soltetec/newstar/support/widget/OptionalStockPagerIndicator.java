package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Rounded bar behind the selected tab title, filled with a horizontal gradient from the start to
 * the end colour. It slides between titles while the pager scrolls.
 */
public class OptionalStockPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private int startGradientColor;
    private int endGradientColor;

    public OptionalStockPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        setLineHeight((float) lineHeight);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        setRoundRadius((float) roundRadius);
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setYOffset(int yOffset) {
        setYOffset((float) yOffset);
    }

    public void setStartGradientColor(int color) {
        startGradientColor = color;
        invalidate();
    }

    public void setEndGradientColor(int color) {
        endGradientColor = color;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        float left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset;
        float right = current.mRight + (next.mRight - current.mRight) * positionOffset;
        float bottom = getHeight() - yOffset;
        float height = lineHeight > 0 ? lineHeight : getHeight();
        rect.set(left, bottom - height, right, bottom);
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startGradientColor, endGradientColor,
                Shader.TileMode.CLAMP));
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
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
