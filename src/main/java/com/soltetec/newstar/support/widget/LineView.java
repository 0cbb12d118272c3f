/*
 * View that draws a drawable over a left-aligned share of its width, where weight, clamped to the
 * range 0 to 1, gives that share; setWeight redraws only when the new value differs from the
 * stored one.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.silver.R;

public class LineView extends View {

    public float weight = 1f;
    public Paint paint;
    public Drawable drawable;

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.ggt_hot_key_line));
        drawable = getResources().getDrawable(R.drawable.ggt_bg_hot_key_line);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int vw = getWidth();
        int vh = getHeight();
        // Example: a width of 300 and a weight of 0.4 give a 120 px bar, with the cast truncating
        // any fraction.
        int w = (int) (vw * weight);
        drawable.setBounds(0, 0, w, vh);
        drawable.draw(canvas);
    }

    public void setWeight(float weight) {
        // Equality is tested before clamping, so passing 1.5 while weight is already 1 still goes
        // through clamping and invalidate.
        if (weight == this.weight) {
            return;
        }
        if (weight > 1) {
            this.weight = 1;
        } else if (weight < 0) {
            this.weight = 0;
        } else {
            this.weight = weight;
        }
        invalidate();
    }
}
