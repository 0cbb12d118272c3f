/*
 * Shows text cut to a fixed number of lines with a clickable expand label at its end. Once
 * expanded, it shows the full text, with a clickable collapse label if showCollapse is set.
 * setText keeps the caller's text in originalText, and refreshText passes it through
 * getReplaceText, which measures it at layoutWidth, picks the form for expandState and hands the
 * result to TextView. onMeasure supplies layoutWidth and grows the height to fit. onDraw paints
 * the layout cached by getLayoutFor, and LinkTouchMovementMethod hit-tests touches against that
 * same layout, so label taps match what is drawn.
 */
package com.soltetec.newstar.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soltetec.newstar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.core.widget.TextViewCompat;

/**
 * 可展开/收起的TextView：超出行数时末尾显示展开文字，展开后可追加"收起"
 */
@SuppressLint("AppCompatCustomView")
public class ExpandableTextView2 extends TextView {
    // read attributes from layout file
    // expand text
    private String expandText = "全文";
    /**
     * Index 0 colours the expand label and index 1 the collapse label; readAttributes overwrites
     * either one only when the attribute yields a non-zero colour.
     */
    private int[] expandColors = new int[]{0xff4e5d7a, 0xff4e5d7a};
    private String ellipsisText = "...";
    /**
     * When true, the tail put on collapsed text is ellipsisText, which readAttributes may already
     * have extended with expandText; when false, it is "..." followed by expandText.
     */
    private boolean ellipsisOnly = true;
    private boolean appendExpandToEllipsis = true;
    private float lineSpacingMultiplier = 1.0f;
    private boolean showCollapse = true;

    private String carriageReturn = "\r";
    private String newline = "\n";

    private boolean needExpandClick = true;
    /**
     * Width of ellipsisText in textPaint, measured once in readAttributes; buildEllipsizedText
     * keeps this much room free on the last visible line.
     */
    private float ellipsisWidth;
    private TextPaint textPaint;

    /**
     * Chooses which form getReplaceText builds; setText falls back to COLLAPSE whenever the new
     * text differs from the old.
     */
    private int expandState = COLLAPSE;
    private static final int EXPAND = 0;

    private static final int COLLAPSE = 1;

    private boolean enableExpand = true;

    /**
     * The caller's full text; getText() may instead hold the shortened or label-extended copy
     * built from it.
     */
    private CharSequence originalText;
    private Layout layout;

    public ExpandableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Width the replacement text is laid out at. setText zeroes it, so getReplaceText returns the
     * text unchanged until onMeasure stores a measured width.
     */
    private int layoutWidth;

    private int collapsedLines;

    /**
     * Returns null when there is no text, and the unchanged text while no width is known or when
     * the text fits in collapsedLines. Example: with collapsedLines 3, a text that lays out in 5
     * lines gets the ellipsized form while collapsed, and the full text with the collapse label
     * while expanded.
     */
    private CharSequence getReplaceText() {
        if (originalText == null) {
            return null;
        }
        if (layoutWidth <= 0) {
            return originalText;
        }
        int maxLines = TextViewCompat.getMaxLines(this);
        // collapsedLines is taken from TextViewCompat.getMaxLines(this) once. After that it keeps its first positive
        // value.
        if (collapsedLines <= 0) {
            collapsedLines = maxLines;
        }
        Layout layout = new StaticLayout(originalText, getPaint(), layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        final int lineCount = layout.getLineCount();
        if (layoutWidth > 0 && lineCount > collapsedLines) {
            if (expandState == EXPAND) {
                return buildCollapsedText(maxLines, layout);
            } else {
                return buildEllipsizedText(layout);
            }
        } else {
            return originalText;
        }
    }

    /**
     * Expanding lifts the line limit and collapsing restores collapsedLines, then the text is
     * rebuilt for the new state. Calling this before collapsedLines is set records the current
     * maxLines as the collapsed limit.
     */
    public void applyExpandState(boolean shouldExpand) {
        int maxLines = TextViewCompat.getMaxLines(this);
        if (collapsedLines <= 0) {
            collapsedLines = maxLines;
        }
        setMaxLines(shouldExpand ? Integer.MAX_VALUE : collapsedLines);
        expandState = shouldExpand ? EXPAND : COLLAPSE;
        refreshText();
    }

    private void appendLineBreakIfNeeded(SpannableStringBuilder builder, Layout layout) {
        try {
            int spaceWidth = (int) (getPaint().measureText(" 收起") + 0.5f);
            int start = layout.getLineStart(layout.getLineCount() - 1);
            String lastLine = builder.subSequence(start, builder.length()).toString();
            int lastLineWidth = (int) (getPaint().measureText(lastLine) + 0.5f);
            if (lastLineWidth > (layoutWidth - spaceWidth)) { // 换行打印
                builder.append("\n");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Height of the layout for the text now shown, never below the suggested minimum; onMeasure
     * only uses it to make the view taller.
     */
    private int getContentHeight() {
        return Math.max(getLayoutFor(getText()).getHeight(), getSuggestedMinimumHeight());
    }

    /**
     * Builds the expanded form: the whole original text, a possible line break, then the label if
     * showCollapse is set. Clicking the label restores the maxLines value passed in, marks the
     * state COLLAPSE and rebuilds the text.
     */
    private CharSequence buildCollapsedText(final int maxLines, Layout layout) {
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
        appendLineBreakIfNeeded(builder, layout); // 如果放不下"收起"直接换行

        if (!showCollapse) { // 不带"收起"按钮，不设置点击事件
            return builder;
        }

        builder.append(" 收起");
        // The span covers the last three characters, which are the space and the two characters
        // just appended, so the leading space is clickable too.
        builder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                setMaxLines(maxLines);
                setExpandState(COLLAPSE);
                refreshText();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                int init = getExpandColors()[1];
                final int initColor = init;
                ds.setColor(initColor);
                ds.setUnderlineText(false);
            }
        }, builder.length() - 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Builds the collapsed form: the text up to a cut point on line collapsedLines, then the
     * ellipsis string, with a clickable span at its end. The cut starts at the end of that line,
     * minus a trailing newline or carriage return, so the tail stays on the same line. Exceptions
     * while measuring or replacing are swallowed, and the builder is returned as it stands.
     */
    private CharSequence buildEllipsizedText(Layout layout) {
        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
        try {
            String ellpisize = ellipsisOnly ? ellipsisText : "..." + expandText;
            int expandLineStartIndex = layout.getLineStart(collapsedLines - 1);
            int expandLineEndIndex = layout.getLineEnd(collapsedLines - 1);
            String expandable=builder.subSequence(expandLineStartIndex,expandLineEndIndex).toString();
            int end = expandable.contains(newline) ? expandLineEndIndex - newline.length() : expandLineEndIndex;
            if (builder.subSequence(expandLineStartIndex, end).toString().contains(this.carriageReturn)) {
                end -= this.carriageReturn.length();
            }
            // The line's text may use the measured width minus the ellipsis width. Example: a
            // width of 1000 and an ellipsisWidth of 120 give 880, so a line measuring 960 loses
            // characters from its end until it measures 880 or less. One more character goes if
            // the ellipsis is wider than the text that was cut off.
            float validWidth = (float)this.getMeasuredWidth() - this.ellipsisWidth;
            if (this.textPaint.measureText(this.originalText, expandLineStartIndex, end) > validWidth) {
                while (this.textPaint.measureText(this.originalText, expandLineStartIndex, end) > validWidth) {
                    end--;
                }

                float suffixWidth = this.textPaint.measureText(this.originalText, end, expandLineEndIndex);
                if (this.ellipsisWidth > suffixWidth) {
                    end--;
                }
            }
            // Everything from the cut to the end of the text is replaced, so later lines vanish
            // and the visible text ends on line collapsedLines.
            builder.replace(end, builder.length(), ellpisize);
            // The span covers the last expandText.length() characters of the new tail.
            builder.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    // With needExpandClick off, a click only reaches the tracking call and the
                    // text stays collapsed.
                    if (needExpandClick) {
                        setMaxLines(Integer.MAX_VALUE);
                        setExpandState(EXPAND);
                        refreshText();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    final int color = getExpandColors()[0];
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, builder.length() - expandText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
        }

        return builder;
    }

    private Layout getLayoutFor(CharSequence text) {
        // The cached layout is reused only while its text and width equal the requested ones.
        // Otherwise it is rebuilt with lineSpacingMultiplier.
        if (layout != null) {
            CharSequence cachedText = layout.getText();
            if (cachedText != null && cachedText.equals(text)
                    && layout.getWidth() == (getWidth() > 0 ? getWidth() : layoutWidth)) {
                return layout;
            }
        }
        //判断一下onMeasure（）计算出来的宽度是否大于零
        if (getWidth() > 0) {
            // Once the view has a real width it replaces layoutWidth, so later measuring in
            // getReplaceText uses the drawn width.
            layoutWidth = getWidth();
        }

        // 创建StaticLayout需要VIEW的宽度：StaticLayout是Android Text排版的核心类之一
        layout = new StaticLayout(text, getPaint(), layoutWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0, false /* includepad */);
        return layout;
    }

    private int[] getExpandColors() {
        return expandColors;
    }

    private Layout getCachedLayout() {
        return layout;
    }

    // perform specific operations from the attributes
    private void readAttributes(Context context, AttributeSet attrs) {

        // The numeric indexes select entries of the ExpandableTextView2 styleable; each field
        // keeps its default when its attribute is absent.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView2);

        String text = typedArray.getString(0);
        if (!TextUtils.isEmpty(text)) {
            expandText = text;
        }
        //没有提供的颜色属性将为 0，此时保留默认颜色
        int expandTextColor = typedArray.getColor(5, 0);
        if (expandTextColor != 0) {
            expandColors[0] = expandTextColor;
        }
        int expandTextPressColor = typedArray.getColor(4, 0);
        if (expandTextPressColor != 0) {
            expandColors[1] = expandTextPressColor;
        }
        ellipsisOnly = typedArray.getBoolean(6, true);
        appendExpandToEllipsis = typedArray.getBoolean(1, true);
        // The label is joined onto ellipsisText before ellipsisWidth is measured below, so that
        // width includes it.
        if (appendExpandToEllipsis) {
            ellipsisText += expandText;
        }
        lineSpacingMultiplier = typedArray.getFloat(7, 1.0f);
        needExpandClick = typedArray.getBoolean(3, true);
        showCollapse = typedArray.getBoolean(8, true);

        typedArray.recycle();
        textPaint = getPaint();
        ellipsisWidth = textPaint.measureText(ellipsisText);
        setMovementMethod(LinkTouchMovementMethod.getInstance());
        // TextView's constructor runs before this class's field initialisers, while enableExpand
        // is still false, so any text it set went straight to TextView; it is read back here as
        // the original.
        originalText = getText();
    }

    /**
     * Buffer type from the last setText, which refreshText reuses.
     */
    private BufferType bufferType;

    /**
     * Replaces the shown text with the form that matches expandState and the current width, then
     * scrolls back to the top if the view was scrolled.
     */
    private void refreshText() {
        super.setText(getReplaceText(), bufferType);
        if (getScrollY() != 0) {
            scrollTo(0, 0);
        }
    }

    private void setTextSuper(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With expansion off, TextView draws its own layout.
        if (!enableExpand) {
            super.onDraw(canvas);
            return;
        }

        CharSequence text = getText();
        if (null != text) {
            if (0 == text.length()) {
                return;
            }
        } else {
            return;
        }
        // Paints the cached layout, which uses lineSpacingMultiplier, shifted by the padding; null
        // or empty text draws nothing.
        Layout layout = getCachedLayout();
        canvas.save();
        canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the measured width and rebuilds the text for it, then raises the height if the
        // rebuilt text is taller; the height is never lowered here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (layoutWidth >= 0) {
            layoutWidth = getMeasuredWidth();
            if (enableExpand && layoutWidth > 0) {
                refreshText();
            }
        }

        if (enableExpand && getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            int contentHeight = getContentHeight();
            if (contentHeight > getMeasuredHeight()) {
                setMeasuredDimension(getMeasuredWidth(), contentHeight);
            }
        }
    }

    // 点击落在展开/收起文字上时为true，此时不再触发普通点击
    private boolean touchHandled;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needExpandClick) {
            return super.onTouchEvent(event);
        }
        // touchHandled is cleared before each event, so only a touch that the movement method
        // finds on a label sets it and makes performClick skip the normal click.
        touchHandled = false;
        setMovementMethod(LinkTouchMovementMethod.getInstance());
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (touchHandled && needExpandClick) {
            return true;
        }
        return super.performClick();
    }

    public void setEnableExpand(boolean enableExpand) {
        this.enableExpand = enableExpand;
        // Turning expansion off lifts the line limit, and later setText calls go straight to
        // TextView; the text already shown is not rebuilt.
        if (!enableExpand) {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setNeedExpanedClick(boolean value) {
        needExpandClick = value;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!enableExpand) {
            setTextSuper(text, type);
            return;
        }
        // Setting equal text again keeps the expanded or collapsed state.
        if (originalText != null && !originalText.equals(text)) {
            expandState = COLLAPSE;
        }
        originalText = text;
        bufferType = type;
        // Zeroing the width means nothing is shortened until the next measure supplies a width.
        layoutWidth = 0;
        if (collapsedLines > 0) {
            setMaxLines(collapsedLines);
        }
        refreshText();
    }

    @Override
    public void setTextColor(int color) {
        // The cached layout draws with this same paint.
        super.setTextColor(color);
        getPaint().setColor(color);
    }


    private void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    /**
     * One shared movement method that hit-tests touches against the view's cached layout, greys a
     * label while it is pressed and fires its span on release.
     */
    public static class LinkTouchMovementMethod extends LinkMovementMethod {
        private static LinkTouchMovementMethod instance;

        public static LinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new LinkTouchMovementMethod();
            }
            return instance;
        }

        /**
         * Removes only grey background spans inside the link's range, which are the press
         * highlight added on ACTION_DOWN.
         */
        public static void clearHighlight(Spannable buffer, ClickableSpan link) {
            BackgroundColorSpan[] spans = buffer.getSpans(buffer.getSpanStart(link), buffer.getSpanEnd(link), BackgroundColorSpan.class);
            for (BackgroundColorSpan span : spans) {
                if (span.getBackgroundColor() == Color.GRAY) {
                    buffer.removeSpan(span);
                }
            }
        }


        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point into layout coordinates by subtracting the padding and
                // adding the scroll.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = null;
                // The cached layout is the one onDraw paints, so offsets found here match what is
                // drawn; TextView's own layout is the fallback.
                if (widget instanceof ExpandableTextView2) {
                    layout = ((ExpandableTextView2) widget).getCachedLayout();
                }
                if (layout == null)
                    layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width range returns the spans that cover this offset.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                        clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        buffer.setSpan(new BackgroundColorSpan(Color.GRAY), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    }
                    // Marks the touch as used, so the view's performClick returns early.
                    if (widget instanceof ExpandableTextView2) {
                        ((ExpandableTextView2) widget).touchHandled = true;
                    }

                    return true;
                } else {
                    // Touches that miss every label clear the selection and fall through to normal
                    // link handling.
                    Selection.removeSelection(buffer);
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
