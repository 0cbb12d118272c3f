/*
 * Draws a text-size picker with three stops: a horizontal track, a centered label for each stop,
 * tick marks at inner stops, a progress segment and a bitmap thumb. It reports the chosen stop
 * index to a SectionChangeListener. The constructor loads the labels, sizes and paints. onMeasure
 * splits the width between the paddings into sectionCount equal sections and places the thumb from
 * curSection, and onDraw renders purely from curSection, sectionWidth and thumbX. Touches rewrite
 * that shared state: a press or lift snaps the thumb to the nearest stop, a move lets it follow
 * the finger, and only the lift notifies the listener.
 */
package com.soltetec.newstar.support.widget.seeker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.silver.R;

import app.textsize.SectionChangeListener;

import app.util.DpUtil;

public class TextSizeSeekBar extends View {
    public Paint linePaint;
    public int thumbHalfWidth;
    public Bitmap thumbBitmap;
    public int paddingStart;//文字距离右边和左边的长度
    public int paddingEnd;
    public TextPaint textPaint;//写字的画笔
    public int tickHalfHeight = 0;//刻度线的高度
    public int unselectedColor;//没有选中的颜色
    public int selectedColor;//选中颜色
    /**
     * Selected stop index, from 0 to labels.length - 1, where 0 is the first label.
     */
    public int curSection = 0;
    /**
     * Left edge in pixels where the thumb bitmap is drawn; the progress segment ends at thumbX +
     * thumbHalfWidth.
     */
    public int thumbX = 0;
    public SectionChangeListener touchListener;
    public int sectionCount;//总共是多少段
    public int topMargin = 0;//距离像素的距离
    public int lineWidth = 0;//线宽
    public String[] labels;
    public Paint thumbPaint;

    public TextSizeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** 清理图片资源 */
    public void recycleThumbBitmap() {
        // Only the field reference is dropped. onDraw passes thumbBitmap to drawBitmap without a
        // check, so call this only once the bar will not be drawn again.
        if(thumbBitmap != null && !thumbBitmap.isRecycled()){
            thumbBitmap = null;
        }
    }

    public int downX;
    public int downY;

    public int moveX;
    public int moveY;

    public int upX;
    public int upY;
    public Paint progressPaint;

    public TextSizeSeekBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        labels = new String[]{context.getString(R.string.setting_text_size_small),
                context.getString(R.string.setting_text_size_middle),
                context.getString(R.string.setting_text_size_big)};

        // With three labels this is 2, because stops sit at both ends of the track and so there is
        // one section fewer than labels. onMeasure divides by it, so at least two labels are
        // required.
        sectionCount = labels.length - 1;

        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_set_textsize_ball);//读文件
        // Besides centering the thumb on a stop, this half width sets the track's vertical
        // position in onDraw.
        thumbHalfWidth = thumbBitmap.getWidth() / 2;

        paddingStart = DpUtil.dpToPx(17.0F);
        paddingEnd = DpUtil.dpToPx(17.0F);

        tickHalfHeight = getResources().getDimensionPixelSize(R.dimen.setting_text_line_h) / 2;
        topMargin = getResources().getDimensionPixelSize(R.dimen.setting_text_marginTop);

        selectedColor = this.getResources().getColor(com.hyphenate.im.R.color.common_text_deep_black);
        unselectedColor = this.getResources().getColor(com.hyphenate.im.R.color.common_text_light_black);

        lineWidth = this.getResources().getDimensionPixelOffset(R.dimen.setting_text_line_width);

        this.getResources().getDimensionPixelOffset(R.dimen.setting_text_font_offset_x);

        textPaint= new TextPaint();
        textPaint.setAntiAlias(true);
        int fontSize = getResources().getDimensionPixelOffset(R.dimen.setting_text_size_font);
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the text size is the
        // dimension resource's pixel offset as is.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fontSize, getResources().getDisplayMetrics()));//转成固定像素
        textPaint.setColor(selectedColor);

        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(com.hyphenate.im.R.color.divider));
        linePaint.setAntiAlias(true);

        progressPaint= new Paint();
        progressPaint.setStrokeWidth(lineWidth);
        progressPaint.setColor(getResources().getColor(com.hyphenate.im.R.color.common_text_mid_black));
        progressPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(Color.RED);
    }

    public int measuredWidth;
    public int measuredHeight;
    public int sectionWidth;


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight =MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);//设置宽高
        // Example: a width of 340 px with both paddings at 34 px gives (340 - 68) / 2 = 136 px per
        // section, so the stops sit at x = 34, 170 and 306. Integer division drops any remainder.
        sectionWidth = (measuredWidth - paddingStart - paddingEnd) / sectionCount;
        // Section 0 gets a quarter-thumb inset instead of x = 0, so a 40 px thumb (thumbHalfWidth
        // 20) starts at x = 10. Other sections start at curSection * sectionWidth, for example 272
        // for section 2 with the widths above. Redoing this on every measure is what moves the
        // thumb after setCurSections or setProgress.
        thumbX = (curSection == 0 ? (curSection * sectionWidth + thumbHalfWidth / 2) : (curSection * sectionWidth));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb is drawn at y 0, so this centers the track on y = thumbHalfWidth. For example,
        // thumbHalfWidth 20 and lineWidth 4 give a track from y 18 to 22.
        int startY = thumbHalfWidth - lineWidth / 2;//线在 view里面的y--上半图的中心坐标
        int textY = startY + topMargin;//字和 线距离
        // On API 21 and above the track is a filled rounded rectangle lineWidth tall; older
        // versions stroke a line whose thickness comes from the paint's stroke width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(paddingStart, startY, getMeasuredWidth() - paddingEnd, startY + lineWidth, 1, 1, linePaint);//view 一条线
        } else {
            canvas.drawLine(paddingStart, startY, getMeasuredWidth() - paddingEnd, startY, linePaint);
        }
        for (int i = 0; i < labels.length; i++) {
            float textWidth = textPaint.measureText(labels[i]);
            // Centers each label on its stop. A 40 px label at stop 1, with the numbers above,
            // starts at 136 + 34 - 20 = 150.
            float startX = sectionWidth * i + paddingStart - (textWidth / 2.0f);//字X pos
            if(curSection == i){
                textPaint.setColor(selectedColor);
            }else {
                textPaint.setColor(unselectedColor);
            }
            canvas.drawText(labels[i], startX, textY, textPaint);
            // Only inner stops get a tick, so with three labels only stop 1 has one.
            if (i > 0 && i < labels.length - 1) {
                float x = sectionWidth * i + paddingStart;//刻度XPOS
                Paint drawPaint;
                // A tick at or left of thumbX takes the progress color; the test uses the thumb's
                // left edge, not its center.
                if (thumbX >= x) {
                    drawPaint = progressPaint;
                } else {
                    drawPaint = linePaint;
                }
                //刻度在小球左侧时用进度颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // This branch draws the tick from startY - 2 * tickHalfHeight up to the track
                    // top, so it rises above the track only, while the older-API branch spans half
                    // above and half below.
                    canvas.drawRoundRect(x - (lineWidth >> 1), startY - tickHalfHeight * 2, x + (lineWidth >> 1), startY, 1, 1, drawPaint);
                } else {
                    canvas.drawLine(x, startY - tickHalfHeight, x, startY + tickHalfHeight, drawPaint);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//开启变色线
            // Drawn after the labels and ticks and before the thumb, so the thumb bitmap covers
            // the end of the segment.
            canvas.drawRoundRect(paddingStart, startY, thumbX + thumbHalfWidth, startY + lineWidth, 1, 1, progressPaint);
        } else {
            canvas.drawLine(paddingStart, startY, thumbX + thumbHalfWidth, startY + lineWidth, progressPaint);
        }
        //图片的线XY pos
        canvas.drawBitmap(thumbBitmap, thumbX, 0, thumbPaint);//draw 小球
    }

    /**修改 thumb 的 pos
     */
    public final void snapToNearestSection(int downX, int downY)//手指抬起来的pos来判断
    {
        // A press within a quarter-thumb of the right edge selects the last stop; a press at or
        // left of paddingStart selects the first.
        if (downX > measuredWidth - (thumbHalfWidth / 2)) {
            curSection = labels.length - 1;
        } else if (downX <= paddingStart) {
            curSection = 0;
        } else {
            // Example with paddingStart 34 and sectionWidth 136: downX 130 gives index 0 and
            // remainder 96. Then toRight = 40 and toLeft = 96, so toRight >= toLeft fails and
            // curSection becomes 1. A tie keeps the lower index. sectionWidth must be nonzero, so
            // this needs a completed onMeasure.
            int snapToIndex = (downX - paddingStart) / sectionWidth;//当前触摸到的index
            int distance = (downX - paddingStart) % sectionWidth;//当前进度的余数
            if (distance == 0) {//正好为0
                curSection = snapToIndex;
            } else {//左右两端左右长度对比
                int toRight = sectionWidth * (snapToIndex + 1) - distance;
                int toLeft = sectionWidth * (snapToIndex) + distance;
                if (toRight >= toLeft) {
                    curSection = snapToIndex;
                } else {
                    curSection = snapToIndex + 1;
                }
            }
        }
        // Uses the same placement rule as onMeasure, and invalidate then redraws from the new
        // state.
        thumbX = (curSection == 0 ? (curSection * sectionWidth + thumbHalfWidth / 2) : (curSection * sectionWidth));
        invalidate();
    }


    /**
     * 拖拽圆点至某个位置
     */
    public final void dragThumbTo(int x, int y) {
        // Past measuredWidth - paddingEnd - paddingStart the thumb is pinned there and the last
        // stop is selected. At or left of paddingStart it is pinned at stop 0's quarter-thumb
        // inset.
        if (x > measuredWidth - paddingEnd - paddingStart) {//当前x最大值
            curSection = labels.length - 1;
            thumbX = measuredWidth - paddingEnd - paddingStart;
        } else if (x <= paddingStart) {//移动到最左边
            curSection = 0;
            thumbX = thumbHalfWidth / 2;
        } else {
            int snapToIndex = (x - paddingStart) / sectionWidth;//当前触摸到的index
            int distance = (x - paddingStart) % sectionWidth;
            if (distance == 0) {
                snapToIndex = (x - paddingStart) / sectionWidth;
                curSection = snapToIndex;
            } else {
                int toRight = sectionWidth * (snapToIndex + 1) - distance;
                int toLeft = sectionWidth * (snapToIndex) + distance;
                if (toRight >= toLeft) {
                    curSection = snapToIndex;
                } else {
                    curSection = snapToIndex + 1;
                }
            }
            // The thumb follows the finger freely while curSection tracks the nearest stop, so the
            // highlighted label changes during a drag; the snap to a stop happens on ACTION_UP.
            thumbX = x;
        }
        invalidate(); //通知UI线程更新
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super result is ignored. Returning true for every event keeps this view receiving
        // the MOVE and UP events of the gesture.
        super.onTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://手指放下来的x,y 位置 来评估--
                downX = (int) event.getX();
                downY = (int) event.getY();
                snapToNearestSection(downX, downY);//修改 thumb 的 pos
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                snapToNearestSection(upX, upY);//修改 thumb 的 pos
                // Only the lift reports the index. touchListener is used without a null check, so
                // setTouchListener must be called before the first touch ends.
                touchListener.setTextSize(curSection);//从小到大 index
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                dragThumbTo(moveX, moveY);
                break;
        }
        return true;
    }

    /**
     * Only curSection changes here; thumbX is recomputed from it on the next onMeasure or touch.
     * postInvalidate allows calling from a non-UI thread, whereas setProgress uses invalidate and
     * must run on the UI thread.
     */
    public void setCurSections(int index) {
        curSection = index;
        postInvalidate();
    }

    public void setProgress(int mPosition) {//跟上面是套用的 去渲染内部
        curSection = mPosition;
        invalidate();
    }

    public void setTouchListener(SectionChangeListener mSeekerListener) {
        this.touchListener = mSeekerListener;
    }
}
