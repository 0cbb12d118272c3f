/*
 * Shows a marked-up string in a vertical pair of TextViews: a content view and an expand/collapse
 * label below it. setContentText turns the string into spans in a fixed chain of passes
 * (markdown-style links, double-asterisk highlights, colon-delimited emoji images, "@|…|@" stock
 * links, then "#|…|#" topic links), and each pass searches the output of the one before, so
 * markers removed earlier are never seen by later patterns. Link clicks go through
 * LinkTouchListener to LinkSpan. LinkSpan forwards stock and topic payloads to the
 * StockClickListener and link targets to the HttpClickListener. When toggle is on, maxLines caps
 * the content, and the label appears only if the text overflows that cap.
 */
package com.nortevio.silver.support.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class PatternTextView extends LinearLayout {
  /**
   * Both children are created in initViews; setContentText does nothing while either is null.
   */
  private TextView contentView;
  private TextView expandButton;
  /**
   * Each noCheck flag switches off one parsing pass, and noCheckStock covers both the stock and
   * the topic passes. The flags are read only inside setContentText, so a change affects only the
   * next call.
   */
  private boolean noCheckHttp = false;
  private boolean noCheckAttention = false;
  private boolean noCheckEmoji = false;
  private boolean noCheckStock = false;

  private ColorStateList textColor = null;
  private CharSequence text = "";
  /**
   * A negative value means unset, because applyTextStyle applies line spacing only when this is
   * above zero, with the multiplier kept at 1.
   */
  private float lineSpacingAdd = -1f;
  private float lineSpacingMult = 1f;
  /**
   * This is in pixels, not sp: applyTextStyle passes it with COMPLEX_UNIT_PX, so the default is 15
   * px.
   */
  private int textSize = 15;
  /**
   * -1 means no cap, since showExpandLabel and setToggle apply maxLines only when it is positive.
   */
  private int maxLines = -1;
  private boolean toggle;

  HttpClickListener httpClickListener;
  StockClickListener stockClickListener;

  public PatternTextView(Context context) {
    this(context, null);
  }

  public PatternTextView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public PatternTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Attributes are read by raw index into the styleable array (0 line spacing, 1 max lines, 2
    // text, 3 text color, 4 text size, 5 toggle), so these indices must match the positions in
    // R.styleable.PatternTextView. The fields are filled before initViews, which reads them
    // through applyTextStyle.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PatternTextView);
    textColor = a.getColorStateList(3);
    text = a.getText(2);
    // The current -1 is passed as the fallback, so an absent attribute leaves the spacing unset.
    lineSpacingAdd = a.getDimensionPixelSize(0, (int) lineSpacingAdd);
    textSize = a.getDimensionPixelSize(4, textSize);
    maxLines = a.getInt(1, -1);
    toggle = a.getBoolean(5, false);
    a.recycle();
    initViews();
  }

  public void setHttpClickListener(HttpClickListener httpClickListener) {
    this.httpClickListener = httpClickListener;
  }

  public void setStockClickListener(StockClickListener stockClickListener) {
    this.stockClickListener = stockClickListener;
  }

  public void setNoCheckAttention(boolean noCheckAttention) {
    this.noCheckAttention = noCheckAttention;
  }

  public void setNoCheckEmoji(boolean noCheckEmoji) {
    this.noCheckEmoji = noCheckEmoji;
  }

  public void setNoCheckHttp(boolean noCheckHttp) {
    this.noCheckHttp = noCheckHttp;
  }


  public void setNoCheckStock(boolean noCheckStock) {
    this.noCheckStock = noCheckStock;
  }

  public interface HttpClickListener {
    void onLinkClick(String link);
  }

  public interface StockClickListener {
    void onStockClick(String stockCode);
  }


  /**
   * The string must be non-null, since replaceAll is called on it. The label and line cap are
   * reset, and tabs and line breaks are stripped so the text renders as one paragraph. Markdown
   * links are parsed first because that pass takes the plain String and produces the builder all
   * later passes work on.
   */
  @SuppressLint("ClickableViewAccessibility")
  public void setContentText(String text) {
    if (null == contentView || null == expandButton) {
      return;
    }
    showExpandLabel();
    text = text.replaceAll("[\\t\\n\\r]", "");


    SpannableStringBuilder spannableStringBuilder = parseMarkdownLinks(text);
    // Passes that drop markers copy ranges with subSequence and append, which carry over spans
    // already set, so earlier link and color spans survive each rebuild; the emoji pass adds spans
    // in place without changing the text.
    spannableStringBuilder = applyBoldSpans(spannableStringBuilder);
    spannableStringBuilder = applyEmojiSpans(spannableStringBuilder);
    spannableStringBuilder = applyStockSpans(spannableStringBuilder);
    spannableStringBuilder = applyTopicSpans(spannableStringBuilder);

    //removing the link highlighting
    contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    //which makes the link work
    contentView.setMovementMethod(LinkMovementMethod.getInstance());
    // On a finger release over a span, this listener fires the click itself; with no span under
    // the finger it returns false and the TextView's movement method handles the event.
    contentView.setOnTouchListener(new LinkTouchListener());
    contentView.setText(spannableStringBuilder);

    // Line counts exist only after layout, so if the TextView has no layout yet the check waits
    // for the next pre-draw and runs once.
    if (toggle) {
      if (contentView.getLayout() == null) {
        contentView.getViewTreeObserver().addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {
              // Wait until the TextView is laid out
              @Override
              public boolean onPreDraw() {
                updateExpandVisibility();
                // Removing the listener after its first call keeps later redraws from re-running
                // the check; returning true lets the frame draw.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
              }
            });
      } else {
        updateExpandVisibility();
      }
    }
  }

  /**
   * Puts the label back in its collapsed state and re-applies the line cap, because an earlier
   * expand set max lines to Integer.MAX_VALUE.
   */
  private void showExpandLabel() {
    expandButton.setText("展开");
    if (toggle && maxLines > 0) {
      contentView.setMaxLines(maxLines);
    }
    expandButton.setTextColor(getResources().getColor(R.color.h5_url_color));
    expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_optional_spread), null);
  }

  /**
   * lineCount > 0 guards the getLayout call, since getLineCount returns 0 without a layout.
   * Example: with maxLines 3 and text needing five lines, lineCount is 3 and the last line is
   * ellipsized, so the button shows. With maxLines at -1, lineCount <= maxLines never holds, so
   * the button is made visible.
   */
  private void updateExpandVisibility() {
    int lineCount = contentView.getLineCount();
    // The line count stops at maxLines, so a cut-off last line also counts as an overflow.
    boolean truncated = lineCount > 0 && contentView.getLayout().getEllipsisCount(lineCount - 1) > 0;
    if (lineCount <= maxLines && !truncated) {
      if (expandButton.getVisibility() != View.GONE) {
        expandButton.setVisibility(View.GONE);
      }
    } else if (expandButton.getVisibility() != View.VISIBLE) {
      expandButton.setVisibility(View.VISIBLE);
    }
  }

  public void setTextColor(int color) {
    if (null != contentView) {
      contentView.setTextColor(color);
    }
  }

  /**
   * Enabling applies the cap at once; disabling leaves whatever max lines the content view already
   * has.
   */
  public void setToggle(boolean toggle) {
    this.toggle = toggle;
    if (toggle && maxLines > 0 && contentView != null) {
      contentView.setMaxLines(maxLines);
    }
  }

  /**
   * Replaces each "**text**" run with its inner text in the highlight color. Only runs longer than
   * five characters are taken, meaning at least two inner characters, so "**a**" stays literal.
   * The input itself is returned when nothing qualifies or the pass is off.
   */
  private SpannableStringBuilder applyBoldSpans(SpannableStringBuilder inputS) {
    SpannableStringBuilder sb = inputS;
    if (!noCheckAttention) {
      String boldRegex = "\\*\\*[^*]*\\*\\*";
      java.util.regex.Pattern boldPattern = java.util.regex.Pattern.compile(boldRegex);
      Matcher boldMatcher = boldPattern.matcher(inputS);

      ArrayList<Integer> startStrings = new ArrayList<Integer>();
      ArrayList<Integer> endStrings = new ArrayList<Integer>();

      collectMatches(boldMatcher, startStrings, endStrings, true);
      SpannableStringBuilder finalText = new SpannableStringBuilder();

      if (startStrings.size() == 0) {
        return inputS;
      }

      addBoldSpans(inputS, startStrings, endStrings, finalText);
      sb = finalText;
    }
    return sb;
  }

  /**
   * Rebuilds the text in one walk: the prefix before the first match, then for each match its
   * inner text with a color span, the gap up to the next match, and after the last match the tail.
   * Example: "x**ab**y" with start 1 and end 7 gives "x", then "ab" colored over 1..3, then "y".
   */
  private void addBoldSpans(SpannableStringBuilder inputS, ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, SpannableStringBuilder finalText) {
    for (int i = 0; i < startStrings.size(); i++) {
      Integer start = startStrings.get(i);
      Integer end = endStrings.get(i);

      if (i == 0) {
        finalText.append(inputS.subSequence(0, start));
      }

      final int spanBeginPos = finalText.length();
      finalText.append(inputS.subSequence(start + 2, end - 2));
      // This is the inner text's length, not an end offset; the span covers spanBeginPos to
      // spanBeginPos plus this length.
      final int spanEndPos = end - 2 - (start + 2);
      finalText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.professor_high_light_color)), spanBeginPos, spanBeginPos + spanEndPos,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      if (i + 1 < startStrings.size()) {
        Integer nextStart = startStrings.get(i + 1);
        finalText.append(inputS.subSequence(end, nextStart));
      }
      if (i == startStrings.size() - 1) {
        finalText.append(inputS.subSequence(end, inputS.length()));
      }
    }
  }

  /**
   * Attaches image spans over ":name:" runs that EmotionUtils knows. The text is left unchanged,
   * so the names stay in the builder under the images.
   */
  private SpannableStringBuilder applyEmojiSpans(SpannableStringBuilder inputS) {
    SpannableStringBuilder sb = inputS;
    if (!noCheckEmoji) {
      String emojiRegex = "[\\:]{1}[^:]+[\\:]{1}";
      java.util.regex.Pattern p = java.util.regex.Pattern.compile(emojiRegex);
      Matcher m = p.matcher(sb);

      ArrayList<Integer> startStrings = new ArrayList<Integer>();
      ArrayList<Integer> endStrings = new ArrayList<Integer>();

      int from = 0;
      // Example: in "x:a :smile:" the first match ":a :" (1 to 5) has no image, so the search
      // restarts at index 4 and finds ":smile:".
      while (m.find(from)) {
        // A run with no image may pair a stray colon with an emoji's opening colon, so the search
        // goes on from its closing colon.
        if (EmotionUtils.getImageByName(1, m.group()) == -1) {
          from = m.end() - 1;
          continue;
        }
        startStrings.add(m.start());
        endStrings.add(m.end());
        // A known emoji consumes its closing colon, so that colon cannot open the next match.
        from = m.end();
      }
      if (startStrings.size() == 0) {
        return sb;
      }
      addEmojiSpans(startStrings, endStrings, sb);
    }
    return sb;
  }

  /**
   * Looks each key up again and, when it is found, decodes the resource and scales it to a square
   * 1.3 times the text size using integer math: 15 px text gives 15*13/10 = 19 px.
   */
  private void addEmojiSpans(ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, SpannableStringBuilder inputS) {
    for (int i = 0; i < startStrings.size(); i++) {
      Integer start = startStrings.get(i);
      Integer end = endStrings.get(i);
      String key = inputS.subSequence(start, end).toString();
      int drawId = EmotionUtils.getImageByName(1, key);

      if (drawId != -1) {
        //表情变大
        int dimension = ((int) contentView.getTextSize()) * 13 / 10;

        Bitmap b = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), drawId);
        b = Bitmap.createScaledBitmap(b, dimension, dimension, true);

        inputS.setSpan(new ImageSpan(getContext(), b), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }
    }
  }

  /**
   * Turns "#|…|#" runs into stock-click links. This pass runs on the same noCheckStock flag as the
   * stock pass and after it, and the lookahead ends a run at its first "|#".
   */
  private SpannableStringBuilder applyTopicSpans(SpannableStringBuilder inputS) {
    SpannableStringBuilder sb = inputS;
    if (!noCheckStock) {
      String boldRegex = "#\\|(((?!\\|#).)*)\\|#";
      java.util.regex.Pattern boldPattern = java.util.regex.Pattern.compile(boldRegex);
      Matcher boldMatcher = boldPattern.matcher(inputS);

      ArrayList<Integer> startStrings = new ArrayList<Integer>();
      ArrayList<Integer> endStrings = new ArrayList<Integer>();
      ArrayList<Integer> separatorStrings = new ArrayList<Integer>();

      collectMatches(boldMatcher, startStrings, endStrings, false);
      SpannableStringBuilder finalText = new SpannableStringBuilder();

      if (startStrings.size() == 0) {
        return inputS;
      }

      computeSeparators(inputS, startStrings, endStrings, separatorStrings);
      addTopicSpans(inputS, startStrings, endStrings, separatorStrings, finalText);
      sb = finalText;
    }
    return sb;
  }

  /**
   * Turns "@|label|code|@" runs into links that show the label and pass the code on click; the
   * lookahead ends a run at its first "|@".
   */
  private SpannableStringBuilder applyStockSpans(SpannableStringBuilder inputS) {
    SpannableStringBuilder sb = inputS;
    if (!noCheckStock) {
      String boldRegex = "@\\|(((?!\\|@).)*)\\|@";
      java.util.regex.Pattern boldPattern = java.util.regex.Pattern.compile(boldRegex);
      Matcher boldMatcher = boldPattern.matcher(inputS);

      ArrayList<Integer> startStrings = new ArrayList<Integer>();
      ArrayList<Integer> endStrings = new ArrayList<Integer>();
      ArrayList<Integer> separatorStrings = new ArrayList<Integer>();

      collectMatches(boldMatcher, startStrings, endStrings, false);
      SpannableStringBuilder finalText = new SpannableStringBuilder();

      if (startStrings.size() == 0) {
        return inputS;
      }

      computeSeparators(inputS, startStrings, endStrings, separatorStrings);
      addLinkSpans(inputS, startStrings, endStrings, separatorStrings, finalText);
      sb = finalText;
    }
    return sb;
  }

  /**
   * Shows the text from two characters after "#|" up to the first inner bar, and passes everything
   * between "#|" and that bar on click; anything after the bar is dropped. Example: "#|AB12|#" at
   * 0 has its bar at 6, so "12" is shown and "AB12" is passed. The min keeps the shown range from
   * starting past the bar when fewer than two characters precede it, which would make subSequence
   * throw.
   */
  private void addTopicSpans(SpannableStringBuilder inputS, ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, ArrayList<Integer> separatorStrings, SpannableStringBuilder finalText) {
    for (int i = 0; i < startStrings.size(); i++) {
      Integer start = startStrings.get(i);
      Integer separat = separatorStrings.get(i);
      Integer end = endStrings.get(i);

      if (i == 0) {
        finalText.append(inputS.subSequence(0, start));
      }

      final int spanBeginPos = finalText.length();
      final int nameStart = Math.min(start + 4, separat);
      finalText.append(inputS.subSequence(nameStart, separat));
      final int spanEndPos = separat - nameStart;
      finalText.setSpan(new LinkSpan(new StockClickHandler(inputS.subSequence(start + 2, separat).toString())), spanBeginPos, spanBeginPos + spanEndPos,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      if (i + 1 < startStrings.size()) {
        Integer nextStart = startStrings.get(i + 1);
        finalText.append(inputS.subSequence(end, nextStart));
      }
      if (i == startStrings.size() - 1) {
        finalText.append(inputS.subSequence(end, inputS.length()));
      }
    }
  }

  /**
   * Example: for "@|Apple|AAPL|@" at 0 the bar is at 7, so "Apple" is shown and "AAPL" is passed.
   * With no inner bar, the bar found is the closing one, and the min clamps the payload start so
   * the payload becomes an empty string instead of an inverted range.
   */
  private void addLinkSpans(SpannableStringBuilder inputS, ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, ArrayList<Integer> separatorStrings, SpannableStringBuilder finalText) {
    for (int i = 0; i < startStrings.size(); i++) {
      Integer start = startStrings.get(i);
      Integer separat = separatorStrings.get(i);
      Integer end = endStrings.get(i);

      if (i == 0) {
        finalText.append(inputS.subSequence(0, start));
      }

      final int spanBeginPos = finalText.length();
      finalText.append(inputS.subSequence(start + 2, separat));
      final int spanEndPos = separat - (start + 2);
      finalText.setSpan(new LinkSpan(new StockClickHandler(inputS.subSequence(Math.min(separat + 1, end - 2), end - 2).toString())), spanBeginPos, spanBeginPos + spanEndPos,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      if (i + 1 < startStrings.size()) {
        Integer nextStart = startStrings.get(i + 1);
        finalText.append(inputS.subSequence(end, nextStart));
      }
      if (i == startStrings.size() - 1) {
        finalText.append(inputS.subSequence(end, inputS.length()));
      }
    }
  }

  /**
   * 计算每个匹配项中分隔符的位置
   */
  private void computeSeparators(SpannableStringBuilder inputS, ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, ArrayList<Integer> separatorStrings) {
    if (startStrings.size() == 0 || endStrings.size() == 0) {
      return;
    }
    for (int i = 0; i < startStrings.size(); i++) {
      String content = inputS.subSequence(startStrings.get(i), endStrings.get(i)).toString();
      // Searching from index 2 skips the opening marker's bar. The closing marker always has a bar
      // at index 2 or later, so indexOf never returns -1 here.
      int sepIndex = content.indexOf("|", 2);
      separatorStrings.add(startStrings.get(i) + sepIndex);
    }
  }

  /**
   * Collapsing uses maxLines when positive, and 3 lines otherwise.
   */
  final void onExpandClick(View v) {
    // The label text itself is the state: it is compared with the same literal showExpandLabel
    // sets, so both must change together.
    if (expandButton.getText().toString().equals("展开")) {
      // Expanding lifts the cap entirely; the button's visibility is not recomputed on either
      // branch.
      contentView.setMaxLines(Integer.MAX_VALUE);
      expandButton.setText("收起");
      expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_optional_fold), null);
    } else {
      contentView.setMaxLines(maxLines > 0 ? maxLines : 3);
      expandButton.setText("展开");
      expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_optional_spread), null);
    }
  }

  public CharSequence getContentText() {
    return contentView.getText();
  }

  /**
   * Appends start and end offsets for every remaining match; with needLen set, only matches longer
   * than five characters are kept. The two lists stay index-aligned, which every add method relies
   * on.
   */
  private void collectMatches(Matcher m, ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, boolean needLen) {
    while (m.find()) {
      int matchStart = m.start();
      int matchEnd = m.end();
      if (needLen) {
        final int len = matchEnd - matchStart;
        if (len > 5) {
          startStrings.add(matchStart);
          endStrings.add(matchEnd);
        }
      } else {
        startStrings.add(matchStart);
        endStrings.add(matchEnd);
      }
    }
  }

  /**
   * Maps a touch to a character offset: it subtracts total padding, adds the scroll offset, finds
   * the line by y, then finds the offset by x within that line. It then takes the first
   * ClickableSpan at that offset. Returning true on ACTION_DOWN over a link keeps the TextView's
   * own touch handling from that event, and the click fires only on ACTION_UP.
   */
  public static class LinkTouchListener implements OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      TextView widget = (TextView) v;
      Object text = widget.getText();
      if (text instanceof Spanned) {
        Spanned buffer = (Spanned) text;

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
          int x = (int) event.getX();
          int y = (int) event.getY();
          x -= widget.getTotalPaddingLeft();
          y -= widget.getTotalPaddingTop();
          x += widget.getScrollX();
          y += widget.getScrollY();

          Layout layout = widget.getLayout();
          int line = layout.getLineForVertical(y);
          int off = layout.getOffsetForHorizontal(line, x);

          ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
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

  @NBSInstrumented
  private class StockClickHandler implements OnClickListener {
    String stockCode;

    public StockClickHandler(String stockCode) {
      this.stockCode = stockCode;
    }

    @Override
    public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      if (stockClickListener != null) {
        stockClickListener.onStockClick(stockCode);
      }
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  @NBSInstrumented
  private class HttpClickHandler implements OnClickListener {

    String url;

    public HttpClickHandler(String url) {
      this.url = url;
    }

    @Override
    public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      if (httpClickListener != null) {
        httpClickListener.onLinkClick(url);
      }
      NBSEventTraceEngine.onClickEventExit();
    }
  }

  /**
   * The content view is added first, so the label sits below it. applyTextStyle runs only after
   * contentView exists, and expandButton starts hidden until updateExpandVisibility shows it; its
   * clicks go to an ExpandClickListener bound to this view.
   */
  private void initViews() {
    setOrientation(VERTICAL);

    contentView = new TextView(getContext());
    expandButton = new TextView(getContext());

    addView(contentView);
    addView(expandButton);

    final int matchParent = LinearLayout.LayoutParams.MATCH_PARENT;
    final int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
    LinearLayout.LayoutParams contentViewLayoutParams = new LinearLayout.LayoutParams(matchParent, wrapContent);
    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);

    contentView.setLayoutParams(contentViewLayoutParams);
    expandButton.setLayoutParams(buttonLayoutParams);

    applyTextStyle();

    expandButton.setVisibility(View.GONE);
    expandButton.setCompoundDrawablePadding(1);
    expandButton.setOnClickListener(new ExpandClickListener(this));
  }

  /**
   * Converts "[label](url)" runs into links that show "[label" and pass the URL on click, with the
   * leading bracket drawn as the link icon.
   */
  private SpannableStringBuilder parseMarkdownLinks(String s) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    if (noCheckHttp) {
      sb = sb.append(s);
    } else {
      String markdownRegex = "(?:\\[(.*?)\\]\\((.*?)\\))";
      Pattern p = Pattern.compile(markdownRegex);
      Matcher m = p.matcher(s);

      ArrayList<Integer> startStrings = new ArrayList<Integer>();
      ArrayList<Integer> endStrings = new ArrayList<Integer>();
      ArrayList<Integer> separatorStrings = new ArrayList<Integer>();

      collectMatches(m, startStrings, endStrings, false);
      // The separator list is built in step with the match lists and stays empty when nothing
      // matched.
      computeLinkSeparators(s, startStrings, endStrings, separatorStrings);

      if (startStrings.size() == 0) {
        sb.append(s);
      } else {
        addHttpLinkSpans(s, startStrings, endStrings, separatorStrings, sb);
      }
    }
    return sb;
  }

  public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Context context, int resourceId) {
      super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Drawable b = getDrawable();
      Paint.FontMetricsInt fm = paint.getFontMetricsInt();
      // Center the drawable vertically on the text line
      int centerY = (fm.ascent + fm.descent + y + y) / 2;

      // Example: ascent -14, descent 4 and baseline y 40 give centerY 35, so a drawable with
      // bounds bottom 20 is drawn from 25 to 45.
      int transY = centerY - (b.getBounds().bottom / 2);
      // Save and restore keep the translation from shifting later drawing on the shared canvas.
      canvas.save();
      canvas.translate(x, transY);
      b.draw(canvas);
      canvas.restore();
    }
  }

  @NBSInstrumented
  private class LinkSpan extends ClickableSpan {
    private final OnClickListener listener;

    public LinkSpan(OnClickListener listener) {
      this.listener = listener;
    }

    @Override
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      listener.onClick(view);
      NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      ds.setColor(getResources().getColor(R.color.h5_url_color));
    }
  }

  private void computeLinkSeparators(String s, ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, ArrayList<Integer> separatorStrings) {
    if (startStrings.size() == 0 || endStrings.size() == 0) {
      return;
    }
    for (int i = 0; i < startStrings.size(); i++) {
      String content = s.substring(startStrings.get(i), endStrings.get(i));
      // The separator is the last "](" inside the match, which marks the label's closing bracket.
      int sepIndex = content.lastIndexOf("](");

      separatorStrings.add(startStrings.get(i) + sepIndex);
    }
  }

  private void addHttpLinkSpans(String s, ArrayList<Integer> startStrings, ArrayList<Integer> endStrings, ArrayList<Integer> separatorStrings, SpannableStringBuilder sb) {
    for (int i = 0; i < startStrings.size(); i++) {
      Integer start = startStrings.get(i);
      Integer separat = separatorStrings.get(i);
      Integer end = endStrings.get(i);

      if (i == 0) {
        sb.append(s.substring(0, start));
      }

      final int spanBeginPos = sb.length();
      sb.append(s.substring(start, separat));
      final int spanEndPos = separat - start;
      sb.setSpan(new LinkSpan(new HttpClickHandler(s.substring(separat + 2, end - 1))), spanBeginPos, spanBeginPos + spanEndPos,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      // The image covers only the first shown character, the "[". Since the separator always comes
      // after it, the shown range holds at least that one character.
      sb.setSpan(new EmojiSpan(getContext(), R.mipmap.link_text), spanBeginPos, spanBeginPos + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

      if (i + 1 < startStrings.size()) {
        Integer nextStart = startStrings.get(i + 1);
        sb.append(s.substring(end, nextStart));
      }
      if (i == startStrings.size() - 1) {
        sb.append(s.substring(end, s.length()));
      }
    }
  }

  /**
   * Copies the XML values onto the content view, setting text only when it is non-empty. End
   * ellipsizing is what lets updateExpandVisibility detect a cut-off last line.
   */
  private void applyTextStyle() {
    if (null != textColor && null != contentView) {
      contentView.setTextColor(textColor);
    }
    if (!TextUtils.isEmpty(text) && null != contentView) {
      contentView.setText(text);
    }
    if (lineSpacingAdd > 0 && null != contentView) {
      contentView.setLineSpacing(lineSpacingAdd, lineSpacingMult);
    }
    if (null != contentView) {
      contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    if (toggle) {
      setToggle(true);
    }

    contentView.setEllipsize(TextUtils.TruncateAt.END);
  }
}
