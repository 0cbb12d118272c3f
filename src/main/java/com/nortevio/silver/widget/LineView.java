/*
 * Draws a bar drawable whose width is the fraction weight of the view's width. setWeight keeps
 * weight between 0 and 1 and redraws only when the value it receives differs from the stored one.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.silver.R;

public class LineView extends View {
    private float weight = 1;
    private Paint paint = new Paint();
    private Drawable lineDrawable;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FF884C"));
        lineDrawable = getResources().getDrawable(R.drawable.bg_hot_key_line);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // For example, a width of 200 with weight 0.35 gives a right edge of 70. The cast
        // truncates, so weight 0.004 of 200 draws nothing.
        lineDrawable.setBounds(0, 0, (int) (width * weight), height);
        lineDrawable.draw(canvas);
    }

    public void setWeight(float weight) {
        // Out-of-range values are clamped: 1.5 stores 1.0 and -0.2 stores 0.0. The equality check
        // compares the argument before clamping.
        if (weight != this.weight) {
            if (weight > 1.0f) {
                this.weight = 1.0f;
            } else if (weight < 0.0f) {
                this.weight = 0.0f;
            } else {
                this.weight = weight;
            }
            invalidate();
        }
    }
}
