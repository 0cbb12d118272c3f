package com.soltetec.newstar.module.va;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawables (start, top, end, bottom) can be set, sized and cleared
 * by resource id.
 */
public class CompoundDrawablesTextView extends AppCompatTextView {

    public CompoundDrawablesTextView(Context context) {
        super(context);
    }

    public CompoundDrawablesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundDrawablesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawable resId (0 for none) at the end of the text, sizePx square (0 keeps its size). */
    public void setEndDrawable(int resId, int sizePx) {
        Drawable drawable = resId == 0 ? null : getContext().getDrawable(resId);
        if (drawable != null) {
            int w = sizePx > 0 ? sizePx : drawable.getIntrinsicWidth();
            int h = sizePx > 0 ? sizePx : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, w, h);
        }
        Drawable[] current = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(current[0], current[1], drawable, current[3]);
    }

    /** Told which part of the view a tap ended on: one of the four compound drawables or the text. */
    public interface DrawableClickListener {
        enum DrawableArea { LEFT, TOP, RIGHT, BOTTOM, TEXT }

        void onDrawableClick(DrawableArea area);
    }

    private DrawableClickListener drawableClickListener;

    public void setDrawableClickListener(DrawableClickListener listener) {
        drawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            drawableClickListener.onDrawableClick(areaAt(event.getX(), event.getY()));
        }
        return super.onTouchEvent(event);
    }

    /** The compound drawable (left, top, right, bottom) whose side strip holds the point, else TEXT. */
    private DrawableClickListener.DrawableArea areaAt(float x, float y) {
        Drawable[] d = getCompoundDrawables();
        if (d[2] != null && x >= getWidth() - getPaddingRight() - d[2].getBounds().width()) {
            return DrawableClickListener.DrawableArea.RIGHT;
        }
        if (d[0] != null && x <= getPaddingLeft() + d[0].getBounds().width()) {
            return DrawableClickListener.DrawableArea.LEFT;
        }
        if (d[1] != null && y <= getPaddingTop() + d[1].getBounds().height()) {
            return DrawableClickListener.DrawableArea.TOP;
        }
        if (d[3] != null && y >= getHeight() - getPaddingBottom() - d[3].getBounds().height()) {
            return DrawableClickListener.DrawableArea.BOTTOM;
        }
        return DrawableClickListener.DrawableArea.TEXT;
    }

    /** Removes every compound drawable. */
    public void clearDrawables() {
        setCompoundDrawablesRelative(null, null, null, null);
    }
}
