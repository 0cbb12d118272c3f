package com.soltetec.newstar.support.utils;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

/**
 * Colouring part of a text (e.g. the service phone number in a hint).
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /**
     * Text colour for [start, end); an empty or out-of-range span is ignored.
     */
    public static void setForegroundColor(Spannable text, int start, int end, int color) {
        if (text == null || start < 0 || start >= end || end > text.length()) {
            return;
        }
        text.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
