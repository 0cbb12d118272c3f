/*
 * Text view that draws with a font loaded from an asset and thickens glyphs by filling and
 * stroking them. The font is loaded once into a static field and then shared by every instance.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltetec.newstar.R;

public class MiddleBoldDinlTextView extends AppCompatTextView {

    private float strokeWidth = 0.5f;

    /**
     * Created with the context of the first instance and reused by all later instances while the
     * class stays loaded.
     */
    private static Typeface typeface;
    private static String fontPath = "digital.ttf";

    public MiddleBoldDinlTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public MiddleBoldDinlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public MiddleBoldDinlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView, defStyleAttr, 0);
        // Only this constructor reads the stroke width attribute; the other two keep 0.5.
        strokeWidth = ta.getFloat(0, 0.5f);
        ta.recycle();
        applyTypeface();
    }


    private void applyTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        }
        setTypeface(typeface);
    }

    @Override public void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Stroking on top of filling widens each glyph outline by the stroke width, giving a
        // bolder look without a bold font.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

}
