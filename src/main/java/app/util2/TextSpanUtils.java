/*
 * Builds styled TextView content. setEmoticonText appends text to a builder that may already hold
 * a colored prefix, turns emoticon tokens into image spans, and replaces embedded stock JSON
 * objects with clickable blue stock names. It can also mark the first character with a level
 * image, and it installs ClickableLinkMovement so taps reach those spans. The other set* methods
 * only choose the builder and arguments they pass to it. Tapping a stock name calls
 * openStockDetail, which picks a detail screen by the kind of stock, and ClickableLinkMovement
 * shades a link while it is pressed.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortevio.logutil.Logger;
import com.lorneza.data.Stock;
import com.google.gson.Gson;
import com.hyphenate.im.R;
import com.soltetec.newstar.module.contact.detail.chart.ChartDetailActivity;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.support.widget.ExpandableTextView2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointStockInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonSpan;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import app.dialog8.SizedImageSpan;

public class TextSpanUtils {
    /**
     * 设置内容文本支持表情
     */
    public static void setEmoticonText(final Context context, TextView textView, String text, SpannableStringBuilder stockBuilder, int vip, boolean showVip, final String source) {
        try {
            // The text goes after anything already in the builder, so a prefix from
            // setColoredPrefixText comes before it and both patterns scan the prefix too.
            stockBuilder.append(text);
            Pattern mPattern;
            Matcher matcher;
            //设置表情转化规则
            mPattern = Pattern.compile(EmotionUtils.EMOTION_REGEX);
            matcher = mPattern.matcher(stockBuilder.toString());
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Each matched token is looked up as a drawable resource id in the classic
                // emoticon set.
                final int key = EmotionUtils.getImageByName(EmotionUtils.EMOTION_CLASSIC_TYPE, stockBuilder.toString().substring(start, end));
                Drawable drawable = context.getResources().getDrawable(key);
                if (drawable != null) {
                    int height;
                    int width;
                    // An emoticon is sized as a square of the TextView's font height, or to the
                    // drawable's own size when getFontHeight reports -1.
                    if (EmoticonsKeyboardUtils.getFontHeight(textView) == -1) {
                        height = drawable.getIntrinsicHeight();
                        width = drawable.getIntrinsicWidth();
                    } else {
                        height = EmoticonsKeyboardUtils.getFontHeight(textView);
                        width = EmoticonsKeyboardUtils.getFontHeight(textView);
                    }
                    drawable.setBounds(0, 0, height, width);
                }

                // EXCLUSIVE_EXCLUSIVE spans do not grow onto text inserted at their edges. Spans
                // set here move with their characters when the stock pass below shortens the text
                // elsewhere.
                stockBuilder.setSpan(new EmoticonSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setMovementMethod(ClickableLinkMovement.getInstance());
            int offset = 0;
            //支持换股效果
            Pattern pattern = Pattern.compile(".\\{[^{}]*\"text\"\\s*:[^{}]*\\}.");
            // The matcher scans a snapshot taken before any replacement. Its positions refer to
            // the unshortened text, so offset must be subtracted from them to index the live
            // builder.
            matcher = pattern.matcher(stockBuilder.toString());
            while (matcher.find()) {
                int start = matcher.start() - offset;
                int end = matcher.end() - offset;
                // Dropping the first and last characters of the match leaves only the JSON object
                // to parse.
                String jsonStr = stockBuilder.toString().substring(start + 1, end - 1);
                final ViewPointStockInfo stockInfo = new Gson().fromJson(jsonStr, ViewPointStockInfo.class);
                String name = stockInfo.getText();
                // The whole match, wrapper characters included, is swapped for the stock name, and
                // the color and click spans cover exactly that name.
                stockBuilder.replace(start, end, name);
                stockBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_blue)), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stockBuilder.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        TextSpanUtils.openStockDetail(context, stockInfo, source);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Not calling super stops ClickableSpan from applying its link color and
                        // underline. The blue from the ForegroundColorSpan then shows without an
                        // underline.
                        ds.setUnderlineText(false);
                    }
                }, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each replacement removes jsonStr.length() + 2 characters and inserts
                // name.length() characters, so the shrink adds up. A 20-character match with 18
                // characters of JSON and a 2-character name adds 18 - 2 + 2 = 18. A later match
                // found at 30 in the snapshot then starts at 12 in the builder.
                offset += (jsonStr.length() - name.length()) + 2;
            }

            //添加主播等级标志
            if (showVip) {
                // The level image covers the builder's first character, so the builder needs at
                // least one character for this span.
                stockBuilder.setSpan(new SizedImageSpan(context, vip), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(stockBuilder);
        } catch (Exception e) {
            // A failure in either pass, such as malformed stock JSON, a null name or a missing
            // drawable resource, is logged and skips setText, so the TextView keeps its previous
            // content.
            Logger.debug(e.toString());
        }
    }

    public static void setPlainText(Context context, TextView textView, String text) {
        // Plain text still gets emoticon and stock-link processing. Only the level image is turned
        // off, and no source is passed.
        setEmoticonText(context, textView, text, new SpannableStringBuilder(), 0, false, "");
    }

    public static void setTextWithOptions(Context context, TextView textView, String text, int vip, boolean showVip, String source) {
        setEmoticonText(context, textView, text, new SpannableStringBuilder(), vip, showVip, source);
    }

    public static void setTextWithPrefix(Context context, TextView textView, String text, String prefixText, int prefixTextColor) {
        // prefixTextColor is passed on as a color resource id and resolved through
        // ContextCompat.getColor.
        setColoredPrefixText(context, prefixTextColor, textView, text, prefixText);
    }

    public static void setColoredPrefixText(Context context, int prefixTextColorRes, TextView textView, String text, String prefixText) {
        SpannableStringBuilder stockBuilder = new SpannableStringBuilder();
        // A null or empty prefix adds nothing, so the builder is still empty when the text is
        // appended.
        if (!TextUtils.isEmpty(prefixText)) {
            SpannableStringBuilder name = new SpannableStringBuilder(prefixText);
            name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, prefixTextColorRes)), 0, prefixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stockBuilder.append(name);
        }
        setEmoticonText(context, textView, text, stockBuilder, 0, false, "");
    }

    public static void openStockDetail(Context context, ViewPointStockInfo it, String source) {
        // Nothing opens unless the info object carries a non-empty symbol. The checks run in order
        // and the first match picks the screen. Index stocks go through toUsIndex and HK index
        // codes through toHkIndex before the quotation screen opens. Codes accepted by isSsge open
        // the chart screen by symbol only, and any other stock opens the quotation screen as
        // built.
        if (it != null && !TextUtils.isEmpty(it.getSymbol())) {
            Stock tempStock = new Stock();
            tempStock.name = it.getStockName();
            tempStock.market = it.getMarket();
            tempStock.symbol = it.getSymbol();
            if (StockUtils.isIndexStock(tempStock)) {
                Intent intent = QuotationDetailActivity.buildIntent(context, StockUtils.toUsIndex(tempStock), source);
                context.startActivity(intent);
            } else if (StockUtils.isHkIndexCode(tempStock.getMarketCode())) {
                Intent intent = QuotationDetailActivity.buildIntent(context, StockUtils.toHkIndex(tempStock), source);
                context.startActivity(intent);
            } else if (StockUtils.isSsge(tempStock.getMarketCode())) {
                Intent intent = ChartDetailActivity.createIntentWithSource(context, tempStock.symbol, source);
                context.startActivity(intent);
            } else {
                Intent intent = QuotationDetailActivity.buildIntent(context, tempStock, source);
                context.startActivity(intent);
            }
        }
    }


    public static class ClickableLinkMovement extends LinkMovementMethod {

        /**
         * Created on first use and then shared by every TextView that calls getInstance.
         */
        public static LinkMovementMethod sharedInstance;

        public static MovementMethod getInstance() {
            if (sharedInstance == null) {
                sharedInstance = new ClickableLinkMovement();
            }
            return sharedInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates are made relative to the text layout by taking away the
                // padding and adding the scroll, then mapped to a line and a character offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width lookup at off returns the clickable spans covering that character,
                // and only the first one is acted on.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    // UP fires the click, hands the span to ExpandableTextView2's clearHighlight
                    // and drops the selection. DOWN adds a gray background over the link and
                    // selects it. MOVE passes the span to clearHighlight and drops the selection.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                        ExpandableTextView2.LinkTouchMovementMethod.clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        buffer.setSpan(new BackgroundColorSpan(Color.GRAY), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        ExpandableTextView2.LinkTouchMovementMethod.clearHighlight(buffer, link[0]);
                        Selection.removeSelection(buffer);
                    }
                    // Returning true consumes the gesture over a link. Touches elsewhere, and
                    // actions other than DOWN, MOVE and UP, return false without calling the
                    // superclass.
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }
            return false;
        }
    }
}
