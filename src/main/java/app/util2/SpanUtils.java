package app.util2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

public class SpanUtils {

    /**
     *
     * @param text spanText
     * @param start start index
     * @param end end index
     * @param size absolutesizespan
     */
    public static void setAbsoluteSizeSpan(SpannableString text, int start, int end, int size){

        // Bad input is ignored silently: empty text, a size of zero or less, an empty or reversed
        // range, or a range past the end.
        if (TextUtils.isEmpty(text.toString())) return;
        if (size <= 0 || start >= end || start < 0 || end > text.length()) return;

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
        // Text inserted later at either edge is not resized.
        text.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
