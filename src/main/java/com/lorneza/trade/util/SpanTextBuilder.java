package com.lorneza.trade.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds styled text piece by piece; each append may carry a span over just that piece.
 */
public class SpanTextBuilder extends SpannableStringBuilder {

    public SpanTextBuilder(CharSequence text) {
        super(text);
    }

    @Override
    public SpanTextBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanTextBuilder append(CharSequence text, Object span) {
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
