/*
 * A LinearLayout that shows one marked-up string in an inner TextView, with a second TextView
 * below it that expands and collapses the text. setContentText strips tabs, line breaks and
 * angle-bracket tags, then runs five steps in a fixed order: links, highlight, emoji, @-mentions
 * and stock tags. Each step finds its markup by regex, then either rebuilds the string without the
 * markers or puts spans on it in place. Clickable spans send their payload to httpClickListener or
 * stockClickListener when tapped. When collapsible is set, the toggle is shown or hidden once the
 * text has a layout.
 */
package com.soltetec.newstar.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.hyphenate.im.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;

/**
 * 模式文本控件
 */

public class PatternTextView extends LinearLayout {

    /**
     * Both views are inflated from the same layout; the toggle starts hidden and is shown only by
     * updateToggleVisibility.
     */
    public TextView contentView;
    public TextView toggleView;

    /**
     * Each flag turns off one parsing step when true. noCheckStock turns off both the @-mention
     * step and the stock-tag step; noCheckAttention turns off the highlight step.
     */
    public boolean noCheckHttp = false;
    public boolean noCheckAttention = false;
    public boolean noCheckEmoji = false;
    public boolean noCheckStock = false;

    /**
     * Styling fields are filled from XML attributes in the constructor before initViews runs, so
     * applyStyles sees the attribute values rather than these defaults.
     */
    public ColorStateList textColor = null;
    public CharSequence contentText = "";
    public float lineSpacingExtra = -1;
    public float lineSpacingMultiplier = 1;
    /**
     * Used as raw pixels in applyStyles, so the default of 15 means 15 px, not 15 sp.
     */
    public int textSize = 15;
    /**
     * -1 means no limit was given: applyStyles and setToggle skip setMaxLines, and the collapse
     * click falls back to 3 lines.
     */
    public int maxLines = -1;
    public boolean collapsible;
    public int maxWidth = -1;
    public boolean boldText = false;
    public boolean singleLine = false;

    /**
     * Looked up at click time by the handlers, so a listener set after setContentText still
     * receives clicks.
     */
    public HttpListener httpClickListener;
    public StockListener stockClickListener;

    public PatternTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PatternTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by their position in the styleable array, so each index must match
        // the order of the declared PatternTextView attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.PatternTextView);
        textColor = ta.getColorStateList(8);
        contentText = ta.getText(7);
        // If the attribute is absent, lineSpacingExtra stays -1, and applyStyles then leaves line
        // spacing alone.
        lineSpacingExtra = ta.getDimensionPixelSize(4, (int) lineSpacingExtra);
        textSize = ta.getDimensionPixelSize(9, textSize);
        maxLines = ta.getInt(5, -1);
        collapsible = ta.getBoolean(10, false);
        boldText = ta.getBoolean(0, false);
        maxWidth = ta.getDimensionPixelSize(6, -1);
        singleLine = ta.getBoolean(2, false);
        ta.recycle();

        // Must come after the attribute reads, because applyStyles consumes the fields set above.
        initViews();
    }

    /**
     * Builds the two child views, applies the styles, and wires the toggle click. The toggle's
     * label is the only record of whether the text is expanded.
     */
    public final void initViews() {
        setOrientation(VERTICAL);
        contentView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_pattern, this,
                false);
        toggleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_pattern, this,
                false);

        // Added in this order so the toggle sits below the content in the vertical layout.
        addView(contentView);
        addView(toggleView);

        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        contentView.setLayoutParams(contentParams);
        toggleView.setLayoutParams(toggleParams);

        applyStyles();

        toggleView.setVisibility(GONE);
        toggleView.setCompoundDrawablePadding(1);
        // The click branches on the current label, so the labels here and in initToggleButton must
        // match exactly. "展开" expands the text to unlimited lines and shows the fold icon; any
        // other label collapses it again.
        toggleView.setOnClickListener(v -> {
            if (toggleView.getText().toString().equals("展开")) {
                contentView.setMaxLines(Integer.MAX_VALUE);
                toggleView.setText("收起");
                Drawable nav_up = getResources().getDrawable(R.mipmap.ggt_ic_optional_fold);
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            } else {
                // Collapsing uses maxLines from attributes when positive, and 3 lines otherwise.
                contentView.setMaxLines(maxLines > 0 ? maxLines : 3);
                toggleView.setText("展开");
                Drawable nav_up = getResources().getDrawable(R.mipmap.ggt_ic_optional_spread);
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setContentText(String text) {
        // The child views exist only after initViews, so this guards against calls made before
        // construction has finished.
        if (contentView == null || toggleView == null) {
            return;
        }

        // Null or empty text shows a single space rather than clearing the view, and it hides the
        // toggle.
        if (Strings.isNullOrEmpty(text)) {
            contentView.setText(" ");
            toggleView.setVisibility(GONE);
            return;
        }

        initToggleButton();
        // Tabs, newlines and carriage returns are removed first. Then every run from "<" to the
        // next ">" is removed, so "a<b>c</b>" becomes "ac".
        String filtered = text.replaceAll("[\\t\\n\\r]", "");
        filtered = filtered.replaceAll("<[^>]+>", "");
        // The order matters. Links are parsed from the plain String. Each later step works on the
        // previous builder, and the spans already set are carried along when pieces are appended
        // to a new builder.
        SpannableStringBuilder ssb = buildLinkText(filtered);
        ssb = highlightBold(ssb);
        ssb = applyEmoji(ssb);
        ssb = parseAtMentions(ssb);
        ssb = parseStockTags(ssb);

        // The transparent highlight hides the selection tint that LinkMovementMethod would draw
        // over a tapped span.
        contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // The touch listener handles taps on clickable spans itself; for other touches it returns
        // false so the TextView's own handling still runs.
        contentView.setOnTouchListener(new LinkTouchListener());
        contentView.setText(ssb);

        // A null layout means the view has not been measured yet. The listener sets an 18dp
        // minimum height before the first draw and then removes itself. For example, at density
        // 2.0 that is 36 px.
        if (contentView.getLayout() == null) {
            contentView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // 给控件一个最小高度
                            contentView.setMinHeight((int) TypedValue.applyDimension(TypedValue
                                            .COMPLEX_UNIT_DIP, 18,
                                    getContext().getResources().getDisplayMetrics()));
                            contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
        }

        if (!collapsible) {
            return;
        }

        // updateToggleVisibility reads the layout, so it is deferred to the next pre-draw when no
        // layout exists yet.
        if (contentView.getLayout() == null) {
            contentView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            updateToggleVisibility();
                            contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
        } else {
            updateToggleVisibility();
        }
    }

    public void setTextColor(int color) {
        if (contentView != null) {
            contentView.setTextColor(color);
        }
    }

    /**
     * Enabling reapplies maxLines only when it is positive. Disabling only clears the flag and
     * leaves any line limit already set on contentView.
     */
    public void setToggle(boolean enable) {
        this.collapsible = enable;

        if (this.collapsible) {
            if (maxLines > 0 && contentView != null) {
                contentView.setMaxLines(maxLines);
            }
        }
    }

    public void setNoCheckHttp(boolean noCheckHttp) {
        this.noCheckHttp = noCheckHttp;
    }

    public void setNoCheckAttention(boolean noCheckAttention) {
        this.noCheckAttention = noCheckAttention;
    }

    public void setNoCheckEmoji(boolean noCheckEmoji) {
        this.noCheckEmoji = noCheckEmoji;
    }

    public void setNoCheckStock(boolean noCheckStock) {
        this.noCheckStock = noCheckStock;
    }

    /**
     * Resets the toggle to its collapsed label and icon for each new text, so the click handler's
     * label check starts in the collapsed state.
     */
    public final void initToggleButton() {
        toggleView.setText("展开");
        // Collapses the content only when both collapsible is set and a positive maxLines was
        // given.
        if (collapsible && maxLines > 0) {
            contentView.setMaxLines(maxLines);
        }
        toggleView.setTextColor(getResources().getColor(R.color.h5_url_color));
        Drawable nav_up = getResources().getDrawable(R.mipmap.ggt_ic_optional_spread);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
    }

    /**
     * 第一步：解析出需要跳转的地址
     */
    public final SpannableStringBuilder buildLinkText(String rawText) {
        // 解析出需要跳转的地址
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (noCheckHttp) {
            return ssb.append(rawText);
        }

        // Matches Markdown-style links, "[label](url)", using lazy groups so that two links on one
        // line match separately.
        Pattern pattern = Pattern.compile("(?:\\[(.*?)\\]\\((.*?)\\))");
        Matcher matcher = pattern.matcher(rawText);

        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<Integer> ends = new ArrayList<>();
        ArrayList<Integer> separators = new ArrayList<>();

        // Link matches are not length-filtered, unlike the highlight matches.
        collectMatches(matcher, starts, ends, false);
        findLinkEnds(rawText, starts, ends, separators);

        // With no link found, the raw text is copied unchanged, so the later steps always receive
        // a builder.
        if (starts.size() == 0) {
            ssb.append(rawText);
        } else {
            applyLinkSpans(rawText, starts, ends, separators, ssb);
        }
        return ssb;
    }

    /**
     * Adds each match's start and end offsets to the two lists in match order. When isBold is set,
     * matches of length 5 or less are skipped, so "**a**" stays literal while "**ab**" (length 6)
     * is kept.
     */
    public final void collectMatches(Matcher matcher, ArrayList<Integer> first, ArrayList<Integer> second, boolean isBold) {
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (isBold) {
                if (end - start > 5) {
                    first.add(start);
                    second.add(end);
                }
            } else {
                first.add(start);
                second.add(end);
            }
        }
    }

    public final void findLinkEnds(String text, ArrayList<Integer> starts, ArrayList<Integer> ends, ArrayList<Integer> separators) {
        if (starts.size() != 0 && ends.size() != 0) {
            for (int i = 0; i < starts.size(); i++) {
                String tmStr = text.substring(starts.get(i), ends.get(i));
                int index = tmStr.lastIndexOf("](");
                separators.add(starts.get(i) + index);
            }
        }
    }

    /**
     * Rebuilds the text with each link reduced to its label. Text before the first match, text
     * between matches, and text after the last match are copied around the labels. The lists must
     * be sorted and must not overlap.
     */
    public final void applyLinkSpans(String text, ArrayList<Integer> starts, ArrayList<Integer> ends, ArrayList<Integer> separators, SpannableStringBuilder ssb) {
        for (int i = 0; i < starts.size(); i++) {
            Integer start = starts.get(i);
            Integer separator = separators.get(i);
            Integer end = ends.get(i);

            if (i == 0) {
                CharSequence s = text.substring(0, start);
                ssb.append(s);
            }

            int newStart = ssb.length();
            // The appended label still contains the opening "[", because it runs from the match
            // start up to the separator. In the example above this is "[docs".
            ssb.append(text.substring(start, separator));

            ClickSpan clickSpan = new ClickSpan(new HttpClickHandler(text.substring(separator + 2, end - 1)));
            ssb.setSpan(clickSpan, newStart, newStart + separator - start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The icon span covers only the first character, the kept "[", so the bracket is drawn
            // as the link icon in front of the label.
            CenteredImageSpan span = new CenteredImageSpan(getContext(), R.mipmap.link_text);
            ssb.setSpan(span, newStart, newStart + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (i + 1 < starts.size()) {
                int indexStart = starts.get(i + 1);
                CharSequence gap = text.substring(end, indexStart);
                ssb.append(gap);
            }

            // When there is a single match, the gap branch is skipped and only this tail append
            // runs after the label.
            if (i == starts.size() - 1) {
                CharSequence s = text.substring(end, text.length());
                ssb.append(s);
            }
        }
    }

    /**
     * 第二步：解析加粗标签
     */
    public final SpannableStringBuilder highlightBold(SpannableStringBuilder ssb) {
        if (noCheckAttention) {
            return ssb;
        }

        // Matches text wrapped in double asterisks with no asterisk inside. The markers are
        // removed and the inner text is given a foreground colour; no bold style is applied.
        Pattern pattern = Pattern.compile("\\*\\*[^*]*\\*\\*");
        Matcher matcher = pattern.matcher(ssb);

        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<Integer> ends = new ArrayList<>();

        collectMatches(matcher, starts, ends, true);

        SpannableStringBuilder result = new SpannableStringBuilder();

        // The builder is replaced only when something matched; otherwise the input builder is
        // returned as is.
        if (starts.size() != 0) {
            applyBoldSpans(ssb, starts, ends, result);
            ssb = result;
        }
        return ssb;
    }

    /**
     * Works like applyLinkSpans, but on a builder. For "x**ab**y" (start 1, end 7), it appends
     * "x", then "ab" coloured over its two characters, then "y".
     */
    public final void applyBoldSpans(SpannableStringBuilder ssb, ArrayList<Integer> starts, ArrayList<Integer> ends, SpannableStringBuilder result) {
        for (int i = 0; i < starts.size(); i++) {
            Integer start = starts.get(i);
            Integer end = ends.get(i);

            if (i == 0) {
                result.append(ssb.subSequence(0, start));
            }

            int resultStart = result.length();
            result.append(ssb.subSequence(start + 2, end - 2));
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.professor_high_light_color));
            result.setSpan(span, resultStart, resultStart + end - 2 - (start + 2), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (i + 1 < starts.size()) {
                int index = starts.get(i + 1);
                result.append(ssb.subSequence(end, index));
            }

            if (i == starts.size() - 1) {
                result.append(ssb.subSequence(end, ssb.length()));
            }
        }
    }

    /**
     * 第三步：解析表情
     */
    public final SpannableStringBuilder applyEmoji(SpannableStringBuilder ssb) {
        if (noCheckEmoji) {
            return ssb;
        }
        // Matches one colon, one or more non-colon characters, and a closing colon, as in
        // ":smile:". Each match is looked up as an emoji name.
        Pattern pattern = Pattern.compile("[\\:]{1}[^:]+[\\:]{1}");
        Matcher matcher = pattern.matcher(ssb);

        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<Integer> ends = new ArrayList<>();

        int from = 0;
        while (matcher.find(from)) {
            // A run with no image may pair a stray colon with an emoji's opening colon, so the
            // search goes on from its closing colon.
            if (EmotionUtils.getImageByName(1, matcher.group()) == -1) {
                from = matcher.end() - 1;
                continue;
            }
            starts.add(matcher.start());
            ends.add(matcher.end());
            from = matcher.end();
        }

        if (starts.size() != 0) {
            // Emoji spans are set on the existing builder, so the text length and offsets are
            // unchanged and the ":name:" text stays underneath the image.
            insertEmojiImages(starts, ends, ssb);
        }
        return ssb;
    }

    /**
     * Looks each name up again and draws the image over the whole ":name:" range. A range with no
     * image is left as plain text.
     */
    public final void insertEmojiImages(ArrayList<Integer> starts, ArrayList<Integer> ends, SpannableStringBuilder ssb) {
        for (int i = 0; i < starts.size(); i++) {
            Integer start = starts.get(i);
            Integer end = ends.get(i);

            int resId = EmotionUtils.getImageByName(1, ssb.subSequence(start, end).toString());

            if (resId != -1) {
                // The text size is cut to an int before scaling, so a size of 40 px gives 40*13/10
                // = 52 px, and 15.5 px gives 15*13/10 = 19 px.
                int height = (int) contentView.getTextSize() * 13 / 10;
                Bitmap iconBmp = BitmapFactory.decodeResource(getResources(), resId);
                iconBmp = Bitmap.createScaledBitmap(iconBmp, height, height, true);
                // An inclusive span, so text inserted at either edge of the emoji range would also
                // fall under the image.
                ssb.setSpan(new ImageSpan(getContext(), iconBmp), start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * 第四步：解析@
     */
    public final SpannableStringBuilder parseAtMentions(SpannableStringBuilder ssb) {
        // This step is also switched off by noCheckStock.
        if (noCheckStock) {
            return ssb;
        }

        // Matches "@|name|id|@", where neither field may be empty or contain a pipe.
        Pattern pattern = Pattern.compile("\\@\\|([^\\|]+)\\|([^\\|]+)\\|\\@");
        Matcher matcher = pattern.matcher(ssb);

        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<Integer> ends = new ArrayList<>();
        ArrayList<Integer> separators = new ArrayList<>();

        collectMatches(matcher, starts, ends, false);

        SpannableStringBuilder result = new SpannableStringBuilder();

        if (starts.size() != 0) {
            // Separators are only needed, and only computed, when at least one match was found.
            findPipeIndices(ssb, starts, ends, separators);
            applyAtSpans(ssb, starts, ends, separators, result);
            ssb = result;
        }
        return ssb;
    }

    /**
     * Searching from index 2 skips the opening "@|" or "#|", so the pipe found is the one between
     * the two fields. For "@|Ann|42|@" at offset 0, that gives 5.
     */
    public final void findPipeIndices(SpannableStringBuilder ssb, ArrayList<Integer> starts, ArrayList<Integer> ends, ArrayList<Integer> separators) {
        if (starts.size() != 0 && ends.size() != 0) {
            for (int i = 0; i < starts.size(); i++) {
                String tmStr = ssb.subSequence(starts.get(i), ends.get(i)).toString();
                int pipeIndex = tmStr.indexOf("|", 2);
                separators.add(starts.get(i) + pipeIndex);
            }
        }
    }

    /**
     * Shows only the name, clickable. In "@|Ann|42|@" the view shows "Ann" (offsets 2 to 5), and
     * the handler receives "42" (6 to 8).
     */
    public final void applyAtSpans(SpannableStringBuilder ssb, ArrayList<Integer> starts, ArrayList<Integer> ends, ArrayList<Integer> separators, SpannableStringBuilder result) {
        for (int i = 0; i < starts.size(); i++) {
            Integer start = starts.get(i);
            Integer separator = separators.get(i);
            Integer end = ends.get(i);

            if (i == 0) {
                result.append(ssb.subSequence(0, start));
            }

            int resultStart = result.length();
            result.append(ssb.subSequence(start + 2, separator));

            // Mentions use the stock handler, so tapping a name calls
            // stockClickListener.onStockClick with the id field.
            ClickSpan clickSpan = new ClickSpan(new StockClickHandler(
                    ssb.subSequence(separator + 1, end - 2).toString()));
            result.setSpan(clickSpan, resultStart, resultStart + separator - (start + 2), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (i + 1 < starts.size()) {
                int index = starts.get(i + 1);
                result.append(ssb.subSequence(end, index));
            }

            if (i == starts.size() - 1) {
                result.append(ssb.subSequence(end, ssb.length()));
            }
        }
    }

    /**
     * 第五步：解析股票标签
     */
    public final SpannableStringBuilder parseStockTags(SpannableStringBuilder ssb) {
        if (noCheckStock) {
            return ssb;
        }

        // Matches "#|first|second|#", with the same field rules as the mention pattern.
        Pattern pattern = Pattern.compile("\\#\\|([^\\|]+)\\|([^\\|]+)\\|\\#");
        Matcher matcher = pattern.matcher(ssb);

        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<Integer> ends = new ArrayList<>();
        ArrayList<Integer> separators = new ArrayList<>();

        collectMatches(matcher, starts, ends, false);

        SpannableStringBuilder result = new SpannableStringBuilder();

        if (starts.size() != 0) {
            findPipeIndices(ssb, starts, ends, separators);
            applyStockSpans(ssb, starts, ends, separators, result);
            ssb = result;
        }
        return ssb;
    }

    /**
     * Follows the same rebuild pattern as the other steps, but the text shown is taken from the
     * first field and the handler gets the whole first field.
     */
    public final void applyStockSpans(SpannableStringBuilder ssb, ArrayList<Integer> starts, ArrayList<Integer> ends, ArrayList<Integer> separators, SpannableStringBuilder result) {
        for (int i = 0; i < starts.size(); i++) {
            Integer start = starts.get(i);
            Integer separator = separators.get(i);
            Integer end = ends.get(i);

            if (i == 0) {
                result.append(ssb.subSequence(0, start));
            }

            int resultStart = result.length();
            // For "#|ab12|cd|#", separator is 6. The view shows subSequence(4, 6) = "12", while the
            // handler gets subSequence(2, 6) = "ab12". The second field is not used.
            int nameStart = Math.min(start + 4, separator);
            result.append(ssb.subSequence(nameStart, separator));

            ClickSpan clickSpan = new ClickSpan(new StockClickHandler(
                    ssb.subSequence(start + 2, separator).toString()));
            result.setSpan(clickSpan, resultStart, resultStart + separator - nameStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (i + 1 < starts.size()) {
                int index = starts.get(i + 1);
                result.append(ssb.subSequence(end, index));
            }

            if (i == starts.size() - 1) {
                result.append(ssb.subSequence(end, ssb.length()));
            }
        }
    }

    public final void updateToggleVisibility() {
        int lineCount = contentView.getLineCount();
        boolean needToggle = lineCount > maxLines
                || (lineCount > 0 && contentView.getLayout().getEllipsisCount(lineCount - 1) > 0);

        if (!needToggle) {
            // Visibility is set only when it changes, which avoids an extra layout request when
            // the state is already right.
            if (toggleView.getVisibility() != View.GONE) {
                toggleView.setVisibility(View.GONE);
            }
        } else {
            if (toggleView.getVisibility() != VISIBLE) {
                toggleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies each styling field to contentView, skipping values that were left at their unset
     * defaults.
     */
    public final void applyStyles() {
        if (textColor != null && contentView != null) {
            contentView.setTextColor(textColor);
        }

        // Shows the text from XML as is; the markup parsing runs only through setContentText.
        if (!TextUtils.isEmpty(contentText) && contentView != null) {
            contentView.setText(contentText);
        }

        // Both extra spacing and the multiplier are applied together, and only when the extra
        // spacing is positive.
        if (lineSpacingExtra > 0 && contentView != null) {
            contentView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        }

        if (contentView != null) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (boldText && contentView != null && contentView.getPaint() != null) {
            contentView.getPaint().setFakeBoldText(true);
        }

        if (maxWidth > 0 && contentView != null) {
            contentView.setMaxWidth(maxWidth);
        }

        // Single-line mode also gets an END ellipsis here. The last line of this method sets that
        // ellipsis for every other mode as well.
        if (singleLine && contentView != null) {
            contentView.setSingleLine(true);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Delegates to setToggle so a positive maxLines from XML is applied before any text
        // arrives.
        if (collapsible) {
            setToggle(true);
        }

        contentView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public interface StockListener {
        void onStockClick(String stockId);
    }

    public interface HttpListener {
        void onHttpClick(String uri);
    }

    /**
     * Handles only down and up events. It maps the touch point to a character offset and consumes
     * the event when a clickable span sits there, firing the click on up only.
     */
    public static class LinkTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;

            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();

                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts view coordinates to layout coordinates. A touch at x=50 with a
                    // total left padding of 10 and no scroll lands at layout x=40.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A zero-width query returns spans touching that offset. When spans overlap
                    // there, only the first one returned is fired.
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                    // The matching down event is also consumed, so the TextView does not start its
                    // own press handling on a link.
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Wraps one of the click handlers below and gives linked text the URL colour with no
     * underline.
     */
    public class ClickSpan extends ClickableSpan {
        public final View.OnClickListener clickListener;

        public ClickSpan(View.OnClickListener listener) {
            clickListener = listener;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The underline is cleared after the default state is applied, because the default for
            // clickable spans sets one.
            ds.setUnderlineText(false);
            ds.setColor(PatternTextView.this.getResources().getColor(R.color.h5_url_color));
        }
    }

    /**
     * Link icon span placed over a label's first character by applyLinkSpans.
     */
    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        // 该方法重写后可以忽略得ImageSpan的属性（比如大小，文本位置）
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Assumes the drawable's bounds start at 0, so the bottom value equals the drawable's
            // height.
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the icon on the text line: the line centre is the midpoint of
            // baseline+ascent and baseline+descent, minus half the icon height. With baseline 100,
            // ascent -30, descent 8 and a 20 px icon, that is (70+108)/2 - 10 = 79.
            int transY = (y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2;// 计算y方向的位移
            canvas.save();
            canvas.translate(x, transY);// 绘制图片位移一段距离
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Holds the text captured when the span was built and passes it to stockClickListener. It is
     * used for both mentions and stock tags.
     */
    public class StockClickHandler implements OnClickListener {
        public String text;

        public StockClickHandler(String text) {
            this.text = text;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // A missing listener simply makes the tap do nothing beyond the tracking call.
            if (stockClickListener != null) {
                stockClickListener.onStockClick(text);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Holds the URL taken from a "[label](url)" match and passes it to httpClickListener when
     * tapped.
     */
    public class HttpClickHandler implements OnClickListener {
        public String text;

        public HttpClickHandler(String text) {
            this.text = text;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if (httpClickListener != null) {
                httpClickListener.onHttpClick(text);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Can be set at any time, because the handlers read the listener fields only when a span is
     * tapped.
     */
    public void setHttpClickListener(HttpListener listener) {
        this.httpClickListener = listener;
    }

    public void setStockClickListener(StockListener listener) {
        this.stockClickListener = listener;
    }
}
