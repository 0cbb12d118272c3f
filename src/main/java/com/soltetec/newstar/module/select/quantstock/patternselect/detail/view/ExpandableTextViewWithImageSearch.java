/*
 * Shows text that collapses to a line limit behind an ellipsis, a suffix label and an optional
 * icon, and that expands to the full text when the label is tapped. setText stores the raw text in
 * sourceText and calls applyText, which picks the search or the normal builder. Each builder lays
 * the raw text out in a StaticLayout at availableWidth. When that needs more than maxLines lines,
 * it returns either a truncated form (status 1) or the full text plus a collapse link (status 0).
 * onMeasure refreshes availableWidth from the measured width and rebuilds, and onDraw draws a
 * cached layout instead of the TextView's own.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.core.widget.TextViewCompat;
import app.util.DensityUtils;

/**
 * 可展开/收起、末尾可显示图标的 TextView，另有搜索模式下的省略显示
 */
@SuppressLint("AppCompatCustomView")
public class ExpandableTextViewWithImageSearch extends TextView {

    /**
     * Static, so it is shared by every instance; readAttributes resets it during each
     * construction.
     */
    public static String ellipsisText = "... ";

    public String expandLabel = "";
    public String collapseLabel = "";
    /**
     * readAttributes appends expandLabel, so the suffix ends with the tappable expand label.
     */
    public String suffixText = ellipsisText + "  ";

    public CharSequence sourceText;
    public TextView.BufferType bufferType;
    /**
     * Index 0 colours the expand link and index 1 the collapse link; non-zero attribute colours
     * replace them.
     */
    public int[] linkColors = new int[]{0xFF4E5D7A, 0xFF4E5D7A};
    /**
     * Zero or less means the builders take the TextView's current max-lines value on their next
     * run.
     */
    public int maxLines;
    /**
     * Pixel width used for every layout; setText resets it to 0 and onMeasure sets it again, so
     * nothing is truncated until the view has been measured.
     */
    public int availableWidth;
    public Layout cachedLayout;
    public boolean needExpandClick = true;
    /**
     * 1 shows the collapsed (ellipsis) form and 0 the expanded form.
     */
    public int status = 1;
    public boolean expandEnabled = true;
    public boolean searchMode;
    public float lineSpacingMultiplier = 1.0f;
    public int iconResId = -1;
    /**
     * Width reserved on the last line for the icon when truncating; 0 without an icon.
     */
    public int iconWidth;
    public boolean imageShow = false;
    public Drawable icon = null;

    public ExpandableTextViewWithImageSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Normal-mode text: if the raw text wraps past maxLines at a known width, it returns the
     * expanded or collapsed form by status; otherwise it returns the raw text, plus a trailing
     * space drawn as the icon when imageShow is on.
     */
    private CharSequence getReplaceText() {
        if (sourceText == null) {
            return null;
        }
        // The limit in force at this call is passed to the collapse link, which restores it.
        int preMaxLines = TextViewCompat.getMaxLines(this);
        if (maxLines <= 0) {
            maxLines = preMaxLines;
        }
        Layout layout = new StaticLayout(sourceText, getPaint(), availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0.0f, false);
        int layoutLineCount = layout.getLineCount();

        if (availableWidth > 0 && layoutLineCount > maxLines) {

            return status == 0 ? buildExpandableText(preMaxLines, layout) : buildEllipsisText(layout);
        } else {
            if (imageShow && sourceText.length() > 0) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(sourceText);
                stringBuilder.append(" ");
                // The image span replaces the appended space, so the icon sits right after the
                // text.
                ImageSpan imageSpan = new ImageSpan(icon);
                stringBuilder.setSpan(imageSpan, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return stringBuilder;
            }
            return sourceText;
        }
    }

    /**
     * Search-mode text: like getReplaceText, except the collapsed form comes from
     * buildSearchEllipsisText, and text that fits still goes through it when imageShow is on, so
     * the icon span lands on its final character.
     */
    private CharSequence getSearchReplaceText() {
        if (sourceText == null) {
            return null;
        }
        int preMaxLines = TextViewCompat.getMaxLines(this);
        if (maxLines <= 0) {
            maxLines = preMaxLines;
        }
        Layout layout = new StaticLayout(sourceText, getPaint(), availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0.0f, false);
        int layoutLineCount = layout.getLineCount();

        if (availableWidth > 0 && layoutLineCount > maxLines) {
            return status == 0 ? buildExpandableText(preMaxLines, layout) : buildSearchEllipsisText(layout);
        } else {
            if (imageShow && sourceText.length() > 0) {
                return buildSearchEllipsisText(layout);
            }
            return sourceText;
        }
    }

    /**
     * Measures from the start of the layout's last line to the end of ssb and adds a newline when
     * the collapse label would not fit after it. Example: availableWidth 300, label 40, tail 270;
     * 270 > 260, so a newline is appended. Any exception leaves ssb unchanged.
     */
    public final void addLineBreakIfNeeded(SpannableStringBuilder ssb, Layout layout) {

        try {
            int collapseLabelWidth = (int) (getPaint().measureText(collapseLabel) + 0.5f);
            int currentLength = (int) (getPaint().measureText(ssb.subSequence(layout.getLineStart(layout.getLineCount() - 1), ssb.length()).toString()) + 0.5f);
            if (currentLength > (availableWidth - collapseLabelWidth)) {
                ssb.append("\n");
            }
        } catch (Exception e) {

        }
    }

    /**
     * onMeasure uses this height, never below the suggested minimum, to grow the view so all lines
     * of the built text show.
     */
    public final int getContentHeight() {
        CharSequence text = getText();
        Layout layout = getLayoutFor(text);
        int textHeight = layout.getHeight();
        return Math.max(textHeight, getSuggestedMinimumHeight());
    }

    // 在展开标签前补空格，直到末行接近占满可用宽度
    public final void padSpacesToFit(SpannableStringBuilder ssb, int startIdxOfSpanningText) {

        try {
            int spaceWidth = (int) (getPaint().measureText(" ") + 0.5f);

            float textWidth = getPaint().measureText(ssb, startIdxOfSpanningText, ssb.length());
            // Example: availableWidth 300, space 4, text 280; the gap of 20 exceeds 4, so spaces
            // are added until the gap is 4 or less. Inserting before the label keeps the label at
            // the end, where the click span expects it.
            while (availableWidth - (int) (textWidth + 0.5f) > spaceWidth) {
                ssb.insert(ssb.length() - expandLabel.length(), " ");
                textWidth = getPaint().measureText(ssb, startIdxOfSpanningText, ssb.length());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Expanded form: the whole raw text, an optional line break, then the collapse label carrying
     * a click span.
     */
    public final CharSequence buildExpandableText(final int preMaxLines, Layout layout) {
        // append collapse label in a new line iff the current line is overflowed
        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceText);
        addLineBreakIfNeeded(ssb, layout);
        ssb.append(collapseLabel);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // Collapses again by restoring the earlier line limit, setting status 1 and
                // rebuilding.
                setMaxLines(preMaxLines);
                status = 1;
                applyText();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColors[1]);
                ds.setUnderlineText(false);
            }

        };
        // The span covers exactly the appended collapse label.
        ssb.setSpan(clickableSpan, ssb.length() - collapseLabel.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    // 搜索模式下生成带省略号的text，可在末尾显示图标
    public final CharSequence buildSearchEllipsisText(Layout layout) {
        String suffix = suffixText;
        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceText);
        try {
            // lastLine is the zero-based index of the last visible line.
            int lastLine = (maxLines > 0 && maxLines < layout.getLineCount() ? maxLines : layout.getLineCount()) - 1;
            int startIdx = layout.getLineStart(lastLine);
            int endIdx = layout.getLineEnd(lastLine);
            if (endIdx == 0) {
                endIdx = startIdx;
                startIdx = 0;
            }

            TextPaint textPaint = getPaint();
            float suffixWidth = textPaint.measureText(suffix);
            // This local shadows the field: the room on the last line is the measured width minus
            // the suffix, the icon and 2 dp. Example: 600 − 40 − 30 − 6 (2 dp at density 3) = 524.
            float availableWidth = getMeasuredWidth() - suffixWidth - iconWidth - DensityUtils.dpToPx(2.0f);
            if (textPaint.measureText(sourceText, startIdx, endIdx) > availableWidth) {
                // Drops one character at a time from the last visible line until it fits, then one
                // more if the kept part is narrower than the suffix.
                while (textPaint.measureText(sourceText, startIdx, endIdx) > availableWidth) {
                    endIdx--;
                }
                if (suffixWidth > textPaint.measureText(sourceText, startIdx, endIdx))
                    endIdx--;
            }

            // The suffix replaces the rest only if something was cut; text that fits stays as it
            // is.
            if (endIdx < ssb.length()) {
                ssb.replace(endIdx, ssb.length(), suffix);
            }

            // The icon covers ssb's final character: the suffix's last character after a cut, or
            // else the raw text's last one.
            if (imageShow) {
                ImageSpan imageSpan = new ImageSpan(icon);
                ssb.setSpan(imageSpan, ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }

        } catch (Exception e) {

        }
        return ssb;
    }

    /**
     * Collapsed form for normal mode: the truncated last line, the suffix padded to the right
     * edge, an expand click span and the icon.
     */
    public final CharSequence buildEllipsisText(Layout layout) {
        String suffix = suffixText;
        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceText);
        try {
            // getReplaceText calls this only when the layout has more than maxLines lines, so line
            // maxLines − 1 exists whenever maxLines is positive.
            int startIdx = layout.getLineStart(maxLines - 1);
            int endIdx = layout.getLineEnd(maxLines - 1);
            TextPaint textPaint = getPaint();
            float suffixWidth = textPaint.measureText(suffix);
            // Unlike the search variant, no 2 dp margin is kept.
            float availableWidth = getMeasuredWidth() - suffixWidth - iconWidth;
            if (textPaint.measureText(sourceText, startIdx, endIdx) > availableWidth) {
                int cutIdx = endIdx;
                while (textPaint.measureText(sourceText, startIdx, cutIdx) > availableWidth) {
                    cutIdx--;
                }
                // Compares the suffix with the width of the dropped tail cutIdx..endIdx. Example:
                // endIdx 50, cutIdx 45, tail 30 px, suffix 40 px; 40 > 30, so endIdx becomes 44.
                if (suffixWidth > textPaint.measureText(sourceText, cutIdx, endIdx))
                    endIdx = cutIdx - 1;
                else
                    endIdx = cutIdx;
            }

            // Always replaces, so the collapsed text always ends with the suffix, even when no cut
            // was needed.
            ssb.replace(endIdx, ssb.length(), suffix);
            padSpacesToFit(ssb, startIdx);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    // With needExpandClick off, a tap is still tracked but changes nothing.
                    if (needExpandClick) {
                        // Unlimited lines and status 0 make the rebuild return the expanded form.
                        setMaxLines(Integer.MAX_VALUE);
                        status = 0;
                        applyText();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColors[0]);
                    ds.setUnderlineText(false);
                }
            };

            ssb.setSpan(clickableSpan, ssb.length() - expandLabel.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (imageShow) {
                ImageSpan imageSpan = new ImageSpan(icon);
                ssb.setSpan(imageSpan, ssb.length() - 6, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }

        } catch (Exception e) {

        }
        return ssb;
    }

    /**
     * A layout is reused while its text and width are equal. The width comes
     * from getWidth once laid out, or else the last availableWidth.
     */
    public final Layout getLayoutFor(CharSequence text) {
        if (cachedLayout != null) {
            CharSequence cachedText = cachedLayout.getText();
            if (cachedText != null && cachedText.equals(text)
                    && cachedLayout.getWidth() == (getWidth() > 0 ? getWidth() : availableWidth)) {
                return cachedLayout;
            }
        }

        // On a cache miss, a positive view width is written to availableWidth, so later builds use
        // the same width.
        int newWidth = getWidth();
        if (newWidth > 0) {
            availableWidth = newWidth;
        }
        cachedLayout = new StaticLayout(text, getPaint(), availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0.0f, false);
        return cachedLayout;

    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The static ellipsis and this suffix are reset before the expand label is appended below.
        ellipsisText = "... ";
        suffixText = ellipsisText + "  ";
        TypedArray aType = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.ExpandableTextViewWithImage);
        String expandLabelFromAttr = aType.getString(0);
        String collapseLabelFromAttr = aType.getString(6);

        if (!TextUtils.isEmpty(expandLabelFromAttr)) {
            expandLabel = expandLabelFromAttr;
        }
        if (!TextUtils.isEmpty(collapseLabelFromAttr)) {
            collapseLabel = collapseLabelFromAttr;
        }

        int expandColor = aType.getColor(2, 0);
        // 0 is the fallback value read, so an attribute colour of 0 cannot override the defaults.
        if (expandColor != 0) {
            linkColors[0] = expandColor;
        }
        int collapseColor = aType.getColor(1, 0);
        if (collapseColor != 0) {
            linkColors[1] = collapseColor;
        }
        // Must follow reading expandLabel, because the suffix ends with it.
        suffixText = suffixText + expandLabel;
        lineSpacingMultiplier = aType.getFloat(5, 1.0f);
        iconResId = aType.getResourceId(4, R.mipmap.icon_tv_pic);
        imageShow = aType.getBoolean(3, false);
        // Runs after iconResId and imageShow are read, since it depends on both.
        updateImageIcon();

        aType.recycle();
        // Java runs field initializers after super(), so while TextView's constructor calls the
        // overridden setText, expandEnabled is still false and the text bypasses sourceText; it is
        // captured here instead.
        sourceText = getText();
    }

    // 按当前模式重新生成并设置显示文本
    public final void applyText() {
        if (searchMode) {
            // The search builder sizes the cut from getMeasuredWidth, so nothing is set before the
            // view has been measured.
            if (getMeasuredWidth() > 0) {
                super.setText(getSearchReplaceText(), bufferType);
            }
        } else {
            super.setText(getReplaceText(), bufferType);
        }

        // Scrolls back to the top after the text changes length.
        if (getScrollY() != 0) {
            scrollTo(0, 0);
        }
    }

    public final void updateImageIcon() {

        if (imageShow) {
            icon = ContextCompat.getDrawable(getContext(), iconResId);
            iconWidth = icon.getMinimumWidth();
            if (!TextUtils.isEmpty(ellipsisText) && !searchMode) {
                // Outside search mode, with a non-empty ellipsis, the icon is drawn 8 px larger
                // and shifted up 5 px; otherwise it keeps its minimum size. searchMode is read
                // only here, so changing it later does not alter the bounds.
                icon.setBounds(0, -5, iconWidth + 8, icon.getMinimumHeight() + 8);
            } else {
                icon.setBounds(0, 0, iconWidth, icon.getMinimumHeight());
            }
        } else {
            iconWidth = 0;
            icon = null;
        }
    }

    /**
     * Skips the overridden setText, so sourceText, bufferType and availableWidth stay as they are.
     */
    public final void setTextDirect(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!expandEnabled) {
            super.onDraw(canvas);
            return;
        }

        CharSequence textFromSuper = getText();
        if (textFromSuper == null || textFromSuper.length() == 0) {
            return;
        }

        // Draws the cached layout at the canvas origin in place of TextView's own drawing.
        Layout layout = getLayoutFor(textFromSuper);
        layout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (availableWidth >= 0) {
            // Each measure pass takes the new width and rebuilds the display text.
            availableWidth = getMeasuredWidth();
            if (expandEnabled && availableWidth > 0) {
                applyText();
            }
        }

        if (expandEnabled && getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            int contentHeight = getContentHeight();

            // Example: measured height 120 and layout height 180 give a final height of 180.
            if (contentHeight > getMeasuredHeight()) {
                setMeasuredDimension(getMeasuredWidth(), contentHeight);
            }
        }
    }

    public void setEnableExpand(boolean enabled) {
        expandEnabled = enabled;
        if (!expandEnabled) {
            // Lifts the line limit so the plain TextView shows every line.
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setImageShow(boolean imageShow) {
        this.imageShow = imageShow;
        updateImageIcon();
    }

    public void setNeedExpanedClick(boolean needExpandClick) {
        this.needExpandClick = needExpandClick;
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!expandEnabled) {
            setTextDirect(text, type);
            return;
        }

        sourceText = text;
        bufferType = type;
        // reset available width
        availableWidth = 0;
        // Reapplies the saved limit, undoing the unlimited value set by expanding; status is not
        // reset, so text set while expanded is built expanded.
        if (maxLines > 0) {
            setMaxLines(maxLines);
        }
        applyText();
    }


    @Override
    public void setTextColor(int color) {
        // That paint is what onDraw's layout uses.
        super.setTextColor(color);
        getPaint().setColor(color);
    }

    /**
     * Takes effect only at the next applyText.
     */
    public void setmStatus(int status) {
        this.status = status;
    }

    public void setContentClickListener(ContentClickListener contentClickListener) {

    }

    public interface ContentClickListener {

    }

}
