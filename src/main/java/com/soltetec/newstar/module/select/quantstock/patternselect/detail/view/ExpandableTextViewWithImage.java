/*
 * Shows text that, past a line limit, is cut to an ellipsis with an optional trailing image and a
 * tappable expand label, and when expanded shows the full text followed by a collapse label.
 * setText keeps the original text, and applyText rebuilds the displayed text through
 * getReplaceText whenever the text, the state or the measured width changes; onMeasure supplies
 * the width the builders measure against. onDraw paints a cached StaticLayout, and
 * SpanTouchMovementMethod hit-tests that same layout so taps on the labels reach their
 * ClickableSpans. A flag set by the movement method lets performClick drop the view-level click
 * that would otherwise toggle the state a second time.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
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
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.core.widget.TextViewCompat;
import com.soltetec.newstar.support.widget.ExpandableTextView2;

/**
 * TextView whose displayed text is rebuilt from the stored original on every state or width
 * change; callers read getText() as the rebuilt text, not the original.
 */
@SuppressLint("AppCompatCustomView")
public class ExpandableTextViewWithImage extends TextView {

    /**
     * Characters to be appended to the text to indicate a truncation
     */
    private static String ELLIPSIS_TEXT = "... ";
    /**
     * The text to be appended to the input text when it is not expanded
     */
    private String expandText = "";
    /**
     * The text to be appended to the input text when it is expanded
     */
    private String collapseText = "";
    /**
     * The text to be appended to the input text when it is truncated
     */
    private String ELLIPSIS_SUFFIX = ELLIPSIS_TEXT + "  ";

    /**
     * The width of the textview as measured on last render pass.
     */
    private int viewWidth;
    /**
     * The text to be truncated as input by the user.
     */
    private CharSequence mOriginalText;
    /**
     * The BufferType (Editable, Spannable, etc) to be set as input by the user. May be null.
     */
    private BufferType mBufferType;
    /**
     * The colors of the expand and collapse texts, overridable through attributes.
     */
    private int[] linkTextColors = {0xff4e5d7a, 0xff4e5d7a};
    /**
     * Listener specified by user that will be called when the user clicks the content to expand or collapse it
     */
    private ExpandStateListener contentClickListener;
    /**
     * expand 点击事件是否需要响应
     */
    private boolean needExpandClick = true;
    /**
     * 是否为down，以此实现响应click的效果
     */
    private boolean clicked;
    /**
     * 展开/收合状态
     */
    private int mStatus = STATUS_NOT_EXPAND;

    /**
     * Spacing multiplier passed to every StaticLayout here, read from styleable index 5, so
     * measured line breaks match what is drawn.
     */
    private float lineSpacingMult = 1.0f;

    /**
     * Number of lines shown when collapsed; taken from maxLines when not positive.
     */
    private int collapsedLines;

    /**
     * When false, setText, onDraw and onMeasure fall back to plain TextView behaviour. During the
     * super constructor this field still holds Java's default false, because initializers run only
     * after super() returns.
     */
    private boolean enableExpand = true;

    /**
     * Status values are raw ints; setmStatus accepts them unchecked, so outside callers must pass
     * 1 for collapsed or 0 for expanded.
     */
    private static final int STATUS_NOT_EXPAND = 1;
    private static final int STATUS_EXPANDED = 0;

    /**
     * Layout that onDraw paints and the movement method hit-tests; both must use this object or
     * tap offsets would not match the drawn glyphs.
     */
    private Layout cachedLayout;

    /**
     * Stays -1 until readAttributes replaces it, which must happen before updateImage loads the
     * drawable.
     */
    private int imageResId = -1;

    /**
     * Toggles the ImageSpan appended after the text or placed over the end of the ellipsis suffix.
     */
    private boolean showImage = false;

    /**
     * Null whenever showImage is false; every ImageSpan here is built only when showImage is true,
     * which keeps this non-null at those points.
     */
    private Drawable imageDrawable = null;

    /**
     * Width reserved on the last collapsed line for the image; 0 when no image is shown.
     */
    private int imageWidth = 0;

    /**
     * Only the XML-inflation constructor exists, so attributes are always read from the given set.
     */
    public ExpandableTextViewWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Reads labels, colours, spacing and image settings from the styleable by index, then installs
     * the span movement method and the view click that toggles expansion.
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {

        // ELLIPSIS_TEXT is static and shared by all instances, so every new view resets it here,
        // undoing any earlier resetEllipsis call.
        ELLIPSIS_TEXT = "... ";
        ELLIPSIS_SUFFIX = ELLIPSIS_TEXT + "  ";
        // Read attributes from the ExpandableTextViewWithImage styleable
        final TypedArray attr = context.obtainStyledAttributes(attrs,
                com.soltetec.newstar.R.styleable.ExpandableTextViewWithImage);
        // Index 0 holds the expand label and index 6 the collapse label; empty or missing values
        // keep the default empty strings.
        String expandString = attr.getString(0);
        final String collapseString = attr.getString(6);
        if (!TextUtils.isEmpty(expandString)) {
          expandText = expandString;
        }
        if (!TextUtils.isEmpty(collapseString)) {
            collapseText = collapseString;
        }
        // A colour of 0 is treated as unset, so a fully transparent colour from XML cannot
        // override the defaults.
        final int expandTextColor = attr.getColor(2, 0);
        if (expandTextColor != 0) {
            linkTextColors[0] = expandTextColor;
        }
        final int collapseTextColor = attr.getColor(1, 0);
        if (collapseTextColor != 0) {
            linkTextColors[1] = collapseTextColor;
        }
        // The expand label is appended after the ellipsis, so buildEllipsizedText can place the
        // expand span over the last expandText.length() characters.
        ELLIPSIS_SUFFIX += this.expandText;
        lineSpacingMult = attr.getFloat(5, 1.0f);
        // Image id is read before updateImage below, which loads the drawable from it.
        imageResId = attr.getResourceId(4, R.mipmap.icon_tv_pic);
        showImage = attr.getBoolean(3, false);
        updateImage();
        attr.recycle();
        setMovementMethod(SpanTouchMovementMethod.getInstance());
        // Text from XML went through setText while enableExpand was still false, so it bypassed
        // mOriginalText; it is captured here instead.
        mOriginalText = getText();
        this.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap on the body toggles the same way as the labels; when needExpandClick is
                // false it only reports the click to tracking.
                if (needExpandClick && mStatus == STATUS_NOT_EXPAND) {
                    if (contentClickListener != null) {
                        contentClickListener.onContentExpand();
                    }
                    // Lifting the line limit before applyText lets the full rebuilt text lay out
                    // without TextView cutting it.
                    setMaxLines(Integer.MAX_VALUE);
                    mStatus = STATUS_EXPANDED;
                    applyText();
                } else if (needExpandClick && mStatus == STATUS_EXPANDED) {
                    ExpandableTextViewWithImage.this.collapse();
                    if (contentClickListener != null) {
                        contentClickListener.onContentCollapse();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Returns the cached layout when its text equals the requested text; only a text change builds
     * a new one, so a width change alone keeps the old line breaks until the text differs.
     */
    private Layout obtainLayout(CharSequence text) {
        if (cachedLayout != null) {
            CharSequence calcText = cachedLayout.getText();
            if (calcText != null && calcText.equals(text)) {
                return cachedLayout;
            }
        }
        // Before the first layout pass getWidth() is 0, so the last measured width is kept
        // instead.
        int width = getWidth();
        if (width > 0) {
            viewWidth = width;
        }
        // Create static layout in order to measure and display ellipsized text
        return cachedLayout = new StaticLayout(text, getPaint(), viewWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMult, 0, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!enableExpand) {
            super.onDraw(canvas);
            return;
        }
        // Draws the cached layout in place of TextView's own, offset by the total padding just as
        // TextView offsets its layout; empty text draws nothing.
        final CharSequence text = getText();
        if (text == null || text.length() == 0) {
            return;
        }
        canvas.save();
        canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
        obtainLayout(text).draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measure, the measured width is recorded and the text rebuilt for it,
        // because the ellipsis position depends on width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewWidth >= 0) {
            viewWidth = getMeasuredWidth();
            if (enableExpand && viewWidth > 0) {
                applyText();
            }
        }
        // If the rebuilt layout is taller than TextView measured, the height grows to fit it, so
        // the expanded text is not clipped.
        if (enableExpand && getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            int height = getContentHeight();
            if (height > getMeasuredHeight()) {
                setMeasuredDimension(getMeasuredWidth(), height);
            }
        }
    }

    /**
     * Picks the text to display: collapsedLines is taken from maxLines on the first call, the
     * original is laid out at viewWidth, and only when the width is known and the text needs more
     * lines than collapsedLines is a label variant built.
     */
    private CharSequence getReplaceText() {
        if (mOriginalText == null) {
            return null;
        }
        final int maxLines = TextViewCompat.getMaxLines(this);
        if (collapsedLines <= 0) {
            collapsedLines = maxLines;
        }

        Layout layout = new StaticLayout(mOriginalText, getPaint(), viewWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMult, 0, false);
        final int layoutLineCount = layout.getLineCount();

        // Status EXPANDED yields the full text plus the collapse label; any other status yields
        // the ellipsized text with the expand label.
        if (viewWidth > 0 && layoutLineCount > collapsedLines) {
            return this.mStatus == STATUS_EXPANDED
                    ? buildCollapsedText(maxLines, layout)
                    : buildEllipsizedText(layout);
        } else {
            // Text that fits gets one trailing space carrying the image; for "abc" the result is
            // "abc " with the ImageSpan on offsets 3 to 4.
            if (showImage && mOriginalText.length() > 0) {
                SpannableStringBuilder display = new SpannableStringBuilder(mOriginalText);
                display.append(" ");
                ImageSpan imgSpan = new ImageSpan(imageDrawable);
                display.setSpan(imgSpan, display.length() - 1, display.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return display;
            } else {
                return mOriginalText;
            }
        }
    }

    /**
     * Adds a newline when the collapse label would not fit after the last line. The layout was
     * built from the same original text, so its last line start is a valid offset into the
     * builder.
     */
    private void appendLineBreakIfNeeded(SpannableStringBuilder builder, Layout layout) {
        try {
            final int collapseLen = (int) (getPaint().measureText(collapseText) + 0.5f);
            final int lastLineStart = layout.getLineStart(layout.getLineCount() - 1);
            final CharSequence lastLineText = builder.subSequence(lastLineStart, builder.length());
            // Widths are rounded to whole pixels; for example, a 300 px view with a 40 px label
            // breaks when the last line measures more than 260 px.
            if ((int) (getPaint().measureText(lastLineText.toString()) + 0.5f) > (viewWidth - collapseLen)) {
                builder.append("\n");
            }
        } catch (Exception ignore) {
            // ignored exception for layout in crash caused by layout
        }
    }

    /**
     * Height needed by the text now set on the view, never less than the suggested minimum height.
     */
    private int getContentHeight() {
        final Layout layout = obtainLayout(getText());
        final int layoutHeight = layout.getHeight();
        final int minHeight = getSuggestedMinimumHeight();
        return Math.max(layoutHeight, minHeight);
    }

    /**
     * Inserts spaces before the expand label until the free width on the last line is at most one
     * space, pushing the label to the right edge. With viewWidth 300, a 5 px space and a 280 px
     * line, spaces are added until the line reaches at least 295 px.
     */
    private void padWithSpaces(SpannableStringBuilder display, int lastLineStart) {
        try {
            final int space = (int) (getPaint().measureText(" ") + 0.5f);
            int measureLen = (int) (getPaint().measureText(display, lastLineStart, display.length()) + 0.5f);
            while (viewWidth - measureLen > space) {
                display.insert(display.length() - expandText.length(), " ");
                measureLen = (int) (getPaint().measureText(display, lastLineStart, display.length()) + 0.5f);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds the expanded form: the full original text, a newline if needed, then the collapse
     * label as a ClickableSpan.
     */
    private CharSequence buildCollapsedText(final int finalMaxLines, Layout layout) {
        SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText);
        appendLineBreakIfNeeded(builder, layout);
        builder.append(collapseText);
        builder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // finalMaxLines is the maxLines value when this text was built, restored when the
                // label is tapped to collapse.
                setMaxLines(finalMaxLines);
                mStatus = STATUS_NOT_EXPAND;
                applyText();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkTextColors[1]);
                ds.setUnderlineText(false);
            }
        }, builder.length() - collapseText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Cuts the original after line collapsedLines and ends it with ELLIPSIS_SUFFIX; any exception
     * leaves the builder as the uncut original.
     */
    private CharSequence buildEllipsizedText(Layout layout) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText);
        try {
            final String lastChars = ELLIPSIS_SUFFIX;
            final int lastLineStart = layout.getLineStart(collapsedLines - 1);
            final int lastLineEnd = layout.getLineEnd(collapsedLines - 1);
            final TextPaint textPaint = getPaint();
            final float space = textPaint.measureText(lastChars);
            // Room left on the last visible line after reserving the suffix and the image.
            float availableWidth = getMeasuredWidth() - space - imageWidth;
            // Check measure overflow here
            if (availableWidth < textPaint.measureText(mOriginalText, lastLineStart, lastLineEnd)) {
                // Need to reduce the lastLineEnd position by one character
                int backStepIndex = lastLineEnd;
                // Steps back one character at a time until the kept part of the last line fits in
                // the available width.
                while (availableWidth < textPaint.measureText(mOriginalText, lastLineStart, backStepIndex)) {
                    backStepIndex--;
                }
                // If the removed tail is narrower than the suffix, one more character is dropped
                // to make room for it.
                if (space > textPaint.measureText(mOriginalText, backStepIndex, lastLineEnd)) {
                    backStepIndex -= 1;
                }
                // Everything from the cut point on is replaced by the suffix, so the builder now
                // ends with the expand label.
                builder.replace(backStepIndex, builder.length(), lastChars);
            } else {
                builder.replace(lastLineEnd, builder.length(), lastChars);
            }

            // Paddings with spaces at the end
            padWithSpaces(builder, lastLineStart);

            // The expand span covers the trailing expandText characters, which the spaces from
            // padWithSpaces were inserted in front of.
            builder.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    if (needExpandClick) {
                        setMaxLines(Integer.MAX_VALUE);
                        mStatus = STATUS_EXPANDED;
                        applyText();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkTextColors[0]);
                    ds.setUnderlineText(false);
                }
            }, builder.length() - expandText.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (showImage) {
                ImageSpan imgSpan = new ImageSpan(imageDrawable);
                // The image replaces the last six characters; with an empty expand label these are
                // the last six of ELLIPSIS_SUFFIX or of the padding spaces after it.
                builder.setSpan(imgSpan, builder.length() - 6, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ignore) {
        }
        return builder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag is cleared on every event, so only a span hit within this event can make
        // performClick swallow the click.
        clicked = false;
        // The span movement method is installed again on each touch, in case another was set after
        // construction.
        setMovementMethod(SpanTouchMovementMethod.getInstance());
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // A span already handled this touch, so the view click is swallowed
        if (clicked && needExpandClick) {
            return true;
        }
        return super.performClick();
    }

    /**
     * Calls the superclass setText directly so the rebuilt text does not overwrite mOriginalText
     * through the override below.
     */
    private void applyText() {
        super.setText(getReplaceText(), mBufferType);
        // The movement method can scroll the text; scrolling back to the top keeps the start of
        // the rebuilt text in view.
        if (getScrollY() != 0) {
            scrollTo(0, 0);
        }
    }

    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Disabling lifts the line limit so TextView shows the full text itself; enabling does not
     * rebuild until the next setText or measure.
     */
    public void setEnableExpand(boolean enable) {
        enableExpand = enable;
        if (!enable) {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * setText(代替Text)
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!enableExpand) {
            setTextInternal(text, type);
            return;
        }

        // The original is kept so every rebuild starts from the full text rather than from an
        // earlier ellipsized form.
        mOriginalText = text;

        mBufferType = type;
        // Width is zeroed so getReplaceText returns the plain text until onMeasure supplies a
        // width for the new text.
        viewWidth = 0;
        // The collapsed line count, once known, is reapplied as maxLines for each new text.
        if (collapsedLines > 0) {
            setMaxLines(collapsedLines);
        }
        applyText();
    }

    /***
     * 点击内容展开/收起时的回调
     */
    public interface ExpandStateListener {

        void onContentCollapse();

        void onContentExpand();

    }

    /**
     * The listener is only told of toggles from a tap on the view body; taps on the label spans do
     * not call it.
     */
    public void setContentClickListener(ExpandStateListener mListener) {
        this.contentClickListener = mListener;
    }

    public void setNeedExpanedClick(boolean needExpand) {
        needExpandClick = needExpand;
    }

    /**
     * Special {@link LinkMovementMethod} which should be used in conjunction with
     * {@link ExpandableTextViewWithImage} if you want to support link being selectable
     * in addition to the expand toggling.
     */
    public static class SpanTouchMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance for all views; it is created lazily and holds no per-view state.
         */
        private static SpanTouchMovementMethod instance;

        public static LinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new SpanTouchMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Handles down, move and up only when they land on a ClickableSpan; other events and
            // misses go to LinkMovementMethod.
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point to layout coordinates by removing padding and adding
                // scroll, matching the translation in onDraw.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                int line;
                Layout layout = null;
                if (widget instanceof ExpandableTextViewWithImage) {
                    layout = ((ExpandableTextViewWithImage) widget).cachedLayout;
                }
                if (layout == null) { // unlikely
                    layout = widget.getLayout();
                }
                line = layout.getLineForVertical(y);

                int off = layout.getOffsetForHorizontal(line, x);

                // Offset at the touch point; getSpans with an empty range returns any
                // ClickableSpan covering that offset.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    // Up fires the span and removes the highlight and selection added on down.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                        ExpandableTextView2.LinkTouchMovementMethod.clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Down marks the span with a grey background and selects its range as
                        // pressed feedback.
                        buffer.setSpan(new BackgroundColorSpan(0xff888888), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // Move drops the highlight; up still fires if the finger ends on the span.
                        ExpandableTextView2.LinkTouchMovementMethod.clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    }
                    // Marks the touch as consumed by a span so performClick ignores the view
                    // click.
                    if (widget instanceof ExpandableTextViewWithImage) {
                        ((ExpandableTextViewWithImage) widget).clicked = true;
                    }
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Re-applies the current maxLines, marks the view collapsed and rebuilds; the ellipsis is
     * still cut at collapsedLines in buildEllipsizedText.
     */
    public void collapse() {
        final int finalMaxLines = TextViewCompat.getMaxLines(this);
        setMaxLines(finalMaxLines);
        mStatus = STATUS_NOT_EXPAND;
        applyText();
    }

    /**
     * Changes the state without rebuilding; the new state is shown on the next applyText, for
     * example from setText or onMeasure.
     */
    public void setmStatus(final int status) {
        mStatus = status;
    }

    /**
     * The color state list and the paint both change, and onDraw draws with that paint.
     */
    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        getPaint().setColor(color);
    }

    /**
     * Reloads or clears the drawable at once, but the displayed text changes only on the next
     * rebuild.
     */
    public void setImageShow(boolean showImag) {
        this.showImage = showImag;
        updateImage();
    }

    private void updateImage() {
        if (showImage) {
            imageDrawable = ContextCompat.getDrawable(getContext(), imageResId);
            imageWidth = imageDrawable.getMinimumWidth();
            // Bounds depend on the shared ELLIPSIS_TEXT, so calling resetEllipsis before this
            // gives bounds of the drawable's exact minimum size.
            if (TextUtils.isEmpty(ELLIPSIS_TEXT)) {
                imageDrawable.setBounds(0, 0, imageWidth, imageDrawable.getMinimumHeight());
            } else {
                // With an ellipsis present the drawable is drawn 5 px higher and 8 px larger in
                // each direction, while imageWidth keeps the unenlarged width.
                imageDrawable.setBounds(0, -5, imageWidth + 8, imageDrawable.getMinimumHeight() + 8);
            }
        } else {
            imageWidth = 0;
            imageDrawable = null;
        }
    }

    /**
     * Clears the static ellipsis for every instance and drops expandText from the suffix; it takes
     * effect on the next rebuild and only until another instance runs readAttributes.
     */
    public void resetEllipsis() {
        ELLIPSIS_TEXT = "";
        ELLIPSIS_SUFFIX = ELLIPSIS_TEXT + " ";
    }
}
