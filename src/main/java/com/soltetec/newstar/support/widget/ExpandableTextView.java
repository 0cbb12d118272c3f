/*
 * Shows text limited to a line count. When the text needs more lines, the last visible line is cut
 * and ends with an ellipsis and a clickable label; in the expanded mode the full text is shown
 * followed by a centered collapse label. Every setText stores the raw text and rebuilds the
 * displayed text through getReplaceText, which measures with a StaticLayout at the width captured
 * on the first pre-draw pass. onDraw paints its own cached layout instead of the TextView's, and
 * the nested movement method hit-tests touches against that same layout so taps land on the drawn
 * labels.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ExpandableTextView extends TextView {

    /**
     * Label colors: the first for the ellipsis label, the second for the collapse label.
     */
    private static final int[] colors = new int[]{0xff007aff, 0xff999999};

    /**
     * Line limit used for truncation; taken once from the view's max lines on the first rebuild
     * and kept afterwards.
     */
    private int maxLines;
    private CharSequence originalText;
    private BufferType bufferType;

    /**
     * 1 shows the truncated form and 0 the expanded form; setText returns to 1 when the text
     * changes.
     */
    private int expandMode = 1;

    /**
     * Width used for all measuring; 0 until the first pre-draw, and while it is 0 getReplaceText
     * returns the text unchanged.
     */
    private int viewWidth;

    /**
     * Shared by onDraw and the movement method, so drawing and touch mapping use one layout.
     */
    private Layout cachedLayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        setMovementMethod(LinkTouchMovementMethod.getInstance());

        originalText = getText();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewWidth = getWidth();
                updateText();
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false skips this frame's draw; the listener has already removed
                // itself, so later frames draw normally with the rebuilt text.
                return false;
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only a different text resets to the truncated form; setting the same text again keeps
        // the current mode.
        if (originalText != null && !originalText.equals(text)) {
            expandMode = 1;
        }
        originalText = text;
        bufferType = type;
        updateText();
    }

    private void updateText() {
        CharSequence newText = getReplaceText();
        super.setText(newText, bufferType);
        // The replaced text may be shorter than before, so any scroll offset is reset to the top.
        if (getScrollY() != 0) {
            scrollTo(0, 0);
        }
    }

    private CharSequence getReplaceText() {
        if (originalText == null) return null;

        int maxLinesOriginal = TextViewCompat.getMaxLines(this);
        // Example: a view configured with 3 max lines fixes maxLines at 3; if the text lays out in
        // 5 lines at the captured width, the truncated form is built.
        if (maxLines <= 0) maxLines = maxLinesOriginal;

        StaticLayout staticLayout = new StaticLayout(originalText, getPaint(), viewWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = staticLayout.getLineCount();
        if (viewWidth > 0 && lineCount > maxLines) {
            if (expandMode == 0) {
                return buildExpandedText(maxLinesOriginal);
            } else {
                return buildEllipsizedText(staticLayout);
            }
        }
        return originalText;
    }

    private CharSequence buildEllipsizedText(StaticLayout staticLayout) {
        SpannableStringBuilder sb = new SpannableStringBuilder(originalText);
        // Offsets of the last line that may show, index maxLines - 1 in the full-text layout.
        int start = staticLayout.getLineStart(maxLines - 1);
        int end = staticLayout.getLineEnd(maxLines - 1);

        float width = getPaint().measureText("...   \u5168\u6587");
        // step back from the line end until the suffix fits
        int index = end;
        // Walks back from the end of that line until the characters being dropped are at least as
        // wide as the suffix, so the suffix fits where they were.
        while (index > 0 && getPaint().measureText(originalText, index, end) < width) {
            index--;
        }

        // Everything from index to the end of the text, including all later lines, is replaced by
        // the suffix.
        sb.replace(index, sb.length(), "...   \u5168\u6587");
        padToWidth(sb, start);
        // The span covers the last two characters, the label after the dots and spaces; its click
        // only reports the tap to the tracking libraries.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(colors[0]);
                ds.setUnderlineText(false);
            }
        }, sb.length() - 2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private CharSequence buildExpandedText(final int lines) {
        SpannableStringBuilder sb = new SpannableStringBuilder(originalText);
        // Two line breaks put the label on its own line, and the spaces added before it center it.
        appendPadding(sb);
        sb.append("\u6536\u8d77");
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Collapsing restores the max lines read when this text was built and switches
                // back to the truncated form.
                setMaxLines(lines);
                expandMode = 1;
                updateText();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(colors[1]);
                ds.setUnderlineText(false);
            }
        }, sb.length() - 2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void appendPadding(SpannableStringBuilder ssb) {
        ssb.append("\n\n");
        int w = (int) (getPaint().measureText("\u6536\u8d77") + 0.5f);
        int space = (int) (getPaint().measureText(" ") + 0.5f);
        // Half the width left beside the label, in pixels. Example: width 600 and label 40 give
        // 280; with 10 px spaces the loop appends 27 spaces and stops at 10.
        int i = (viewWidth - w) / 2;
        while (true) {
            if (i <= space) break;
            ssb.append(" ");
            i -= space;
        }
    }

    private Layout getLayoutFor(CharSequence target) {
        // The cached layout is reused only while its text equals the text to draw; any other text
        // builds and caches a new layout at the current width.
        if (cachedLayout != null) {
            CharSequence t = cachedLayout.getText();
            if (t != null && t.equals(target)) {
                return cachedLayout;
            }
        }
        return cachedLayout = new StaticLayout(target, getPaint(), viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Empty text draws nothing, and no layout is built or cached.
        if (text == null || text.length() == 0) return;
        Layout layout = getLayoutFor(text);
        canvas.save();
        // Shifts by the total padding so the layout is drawn inside the padding, matching the
        // offsets the movement method subtracts.
        canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
        layout.draw(canvas);
        canvas.restore();
    }

    private void padToWidth(SpannableStringBuilder spannableString, int start) {
        int w = viewWidth;
        int space = (int) (getPaint().measureText(" ") + 0.5f);
        // Measures from the start of the last line to the end, the width the last line now takes.
        float measuredWidth = getPaint().measureText(spannableString, start, spannableString.length());
        while (w - (int) (measuredWidth + 0.5f) > space) {
            // Spaces go in just before the two-character label, pushing it right until less than
            // one space of width remains.
            spannableString.insert(spannableString.length() - 2, " ");
            measuredWidth = getPaint().measureText(spannableString, start, spannableString.length());
        }
    }


    /**
     * Movement method shared by all instances; getInstance creates it on first use.
     */
    private static class LinkTouchMovementMethod extends LinkMovementMethod {

        private static LinkTouchMovementMethod instance;

        public static LinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new LinkTouchMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN ||
                    action == MotionEvent.ACTION_MOVE) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Touch coordinates become text coordinates: padding removed, scroll added.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = null;
                if (widget instanceof ExpandableTextView) {
                    // Prefers the layout that onDraw painted, falling back to the TextView's own
                    // layout when nothing has been drawn yet.
                    layout = ((ExpandableTextView) widget).cachedLayout;
                }
                if (layout == null) {
                    layout = widget.getLayout();
                }
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // UP fires the click and removes the highlight.
                    // DOWN highlights and selects the span, and MOVE clears it.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                        ExpandableTextView2.LinkTouchMovementMethod.clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        buffer.setSpan(new BackgroundColorSpan(0xFF888888),
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        ExpandableTextView2.LinkTouchMovementMethod.clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    }
                    // Returns true so a touch over a label is consumed and not handled again by
                    // the base class.
                    return true;
                } else {
                    // A touch outside any label drops a selection left by an earlier down.
                    Selection.removeSelection(buffer);
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }

}
