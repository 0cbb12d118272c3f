package com.soltetec.newstar.base.support.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * AppCompatTextView whose font is set by setFontPath from a file in assets (e.g. "DIN-Medium.otf").
 * Each font file is loaded once per process and shared by every view that asks for it.
 */
public class DinBaseAppCompatTextView extends AppCompatTextView {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public DinBaseAppCompatTextView(Context context) {
        super(context);
    }

    public DinBaseAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DinBaseAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFontPath(String fontPath) {
        Typeface typeface;
        synchronized (TYPEFACES) {
            typeface = TYPEFACES.get(fontPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                TYPEFACES.put(fontPath, typeface);
            }
        }
        setTypeface(typeface);
    }
}
