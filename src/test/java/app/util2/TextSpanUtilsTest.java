/*
 * Checks that tapping a link through TextSpanUtils.ClickableLinkMovement leaves no gray background
 * highlight. The TextView's whole text is one ClickableSpan, and the test sends two down/up taps
 * at point (2,2). It then counts the gray BackgroundColorSpans still on the text.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextSpanUtilsTest {

    @Test
    public void tapOnLinkRemovesGrayHighlight() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        SpannableString text = new SpannableString("$600000$");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fixed 500x200 measure and layout gives the view a text layout, so touch point (2,2)
        // maps to a character on the first line, inside the span.
        textView.setLayoutParams(new ViewGroup.LayoutParams(500, 200));
        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        textView.layout(0, 0, 500, 200);
        // Spans are read from the view's own text, the buffer the movement edits, not from the
        // SpannableString built above.
        Spannable buffer = (Spannable) textView.getText();
        TextSpanUtils.ClickableLinkMovement movement = new TextSpanUtils.ClickableLinkMovement();

        // Two tap rounds, so any gray span left by the first tap stays in the count.
        for (int i = 0; i < 2; i++) {
            // Down and event times 0, coordinates (2,2), meta state 0.
            movement.onTouchEvent(textView, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
            movement.onTouchEvent(textView, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
        }

        // Counts every gray span over the whole text, not just the first one.
        int gray = 0;
        for (BackgroundColorSpan span : buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class)) {
            if (span.getBackgroundColor() == Color.GRAY) {
                gray++;
            }
        }
        assertEquals(0, gray);
    }
}
