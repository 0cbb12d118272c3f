/*
 * Fills a TextView with a stock's signal line, built as "个股要点: " plus signal text, and colours
 * parts of it with ForegroundColorSpans. showSignalSummary picks the last valid signal, else the
 * last invalid one, else a no-signal prompt. showSignal then chooses the whole-line-colour or
 * coloured-advice style by comparing the signal time with a cutoff. Only the no-signal and
 * latest-signal prompts are made clickable; they forward to a ClickCallback and report the tap to
 * SensorsData. Orientation helpers show or hide a view depending on the activity's screen
 * orientation.
 */
package chart.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortevio.stock.chart.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import radar.RadarItem;
import listener.ClickCallback;

import java.util.List;

public class SignalTextHelper {

    //信号类型对应的显示名称
    public static String getIndicatorName(String type) {
        // Calling equals on the constant makes a null or unknown type fall back to "MA".
        if ("RADAR".equals(type)) {
            return "AI雷达";
        }
        if ("TJX".equals(type)) {
            return "太极线";
        }
        if ("TJQ".equals(type)) {
            return "太极趋";
        }
        if ("DK".equals(type)) {
            return "多空";
        }
        return "MA";
    }

    //达到交易时间 和收盘后信号展示不同
    public static void showSignal(Context context, RadarItem radarItem, TextView signalText) {
        if (signalText == null) {
            return;
        }
        long openTime = DateUtils2.timeOfDayMillis(15, 0);
        // A time later than the cutoff from DateUtils2.timeOfDayMillis(15, 0) colours the whole
        // line; a time equal to it or earlier gets the partially coloured advice style.
        if (radarItem.getTime().getMillis() > openTime) {
            showSignalWithColor(context, radarItem, signalText);
        } else {
            showSignalWithAdvice(context, radarItem, signalText);
        }
    }

    public static void showSignalWithColor(Context context, RadarItem radarItem, TextView signalText) {
        if (signalText == null) {
            return;
        }
        String text = "个股要点: " + radarItem.name + "-" + radarItem.getAdvice();
        signalText.setText(text);
        signalText.setTextColor(ContextCompat.getColor(context, radarItem.getColorRes()));
        // Clears the clickable state that showNoSignal or showLatestSignal set on this TextView.
        signalText.setClickable(false);

    }

    //显示失效信号
    public static void showInvalidSignal(Context context, RadarItem radarItem, TextView signalText) {
        if (signalText == null) {
            return;
        }
        String text = "个股要点: " + radarItem.name + "-" + radarItem.getAdvice() + "（失效）";
        signalText.setText(text);
        // An invalid signal keeps its name and advice but is greyed out entirely and marked
        // "（失效）".
        signalText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        signalText.setClickable(false);

    }

    //显示无信号
    public static void showNoSignal(Context context, TextView signalText, String text, final ClickCallback listener) {
        if (signalText == null) {
            return;
        }
        String noSignalTips = "个股要点: 今日无信号，" + text;
        SpannableStringBuilder builder = new SpannableStringBuilder(noSignalTips);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stock_chart_theme_color));
        // Offset 12 is the length of "个股要点: 今日无信号，" (4 characters, colon, space, 5 characters,
        // comma), so only the appended text, such as "查看历史信号>", gets the theme colour.
        builder.setSpan(span, 12, noSignalTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signalText.setClickable(true);
        // The lambda delegates to onNoSignalClick, which runs the callback when one is given and
        // then reports the click.
        signalText.setOnClickListener(v -> onNoSignalClick(listener, v));
        signalText.setText(builder);
    }

    //显示技术指标最新要点
    public static void showLatestSignal(Context context, TextView signalText, String title, final ClickCallback listener) {
        if (signalText == null) {
            return;
        }
        String text = "个股要点: " + title + "最新要点";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stock_chart_theme_color));
        // Offset 6 skips "个股要点: ", so the span covers exactly the title; for the title "MACD" it
        // colours characters 6 to 10.
        builder.setSpan(span, 6, title.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signalText.setClickable(true);
        signalText.setOnClickListener(v -> onLatestSignalClick(listener, v));
        signalText.setText(builder);
    }


    //显示交易时间和交易日信号
    public static void showSignalWithAdvice(Context context, RadarItem radarItem, TextView signalText) {
        if (signalText == null) {
            return;
        }
        // Without a prefix the text reads "个股要点: name-advice"; with one it reads "个股要点:
        // 出现name-建议advice".
        String advice = "";
        String prefix = "";
        if (radarItem.hasPrefix()) {
            advice = "建议";
            prefix = "出现";
        }
        String text = "个股要点: " + prefix + radarItem.name + "-" + advice + radarItem.getAdvice();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int colorId = radarItem.getColorRes();


        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));
        // The name span starts after the 6-character label plus the prefix; with prefix "出现" and a
        // 4-character name it covers characters 8 to 12.
        builder.setSpan(span, 6 + prefix.length(), 6 + prefix.length() + radarItem.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));
        // The advice span is placed at the first occurrence of the advice text within the built
        // string.
        int index = text.indexOf(radarItem.getAdvice());
        builder.setSpan(span2, index, index + radarItem.getAdvice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signalText.setText(builder);
        signalText.setClickable(false);
    }

    public static void showSignalSummary(Context context, List<RadarItem> signals, TextView signalText) {
        if (signalText == null) {
            return;
        }
        // An empty list shows the history prompt with a null callback, so tapping it only records
        // the click.
        if (signals.isEmpty()) {
            showNoSignal(context, signalText, "查看历史信号>", null);
            return;
        }
        // Each pass overwrites an index, so the last valid and the last invalid signals in list
        // order are kept, and any valid signal wins over all invalid ones.
        int validIndex = -1;
        int inValidIndex = -1;
        int size = signals.size();
        for (int i = 0; i < size; i++) {
            RadarItem signal = signals.get(i);
            if (signal.isValid()) {
                validIndex = i;
            } else {
                inValidIndex = i;
            }
        }
        if (validIndex != -1) {
            showSignal(context, signals.get(validIndex), signalText);
            return;
        }
        if (inValidIndex != -1) {
            showInvalidSignal(context, signals.get(inValidIndex), signalText);
        }
    }


    /**
     * A null activity counts as portrait.
     */
    public static boolean isPortrait(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @SensorsDataInstrumented
    public static void onNoSignalClick(final ClickCallback listener, View v) {
        if (listener != null) {
            listener.onClick();
        }
        // Tracking runs after the callback, whether or not a callback was given.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onLatestSignalClick(final ClickCallback listener, View v) {
        if (listener != null) {
            listener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //横屏时按参数显示，竖屏时隐藏
    public static void setVisibilityByOrientation(Activity activity, boolean landscapeVisibility, View view) {
        // A null or portrait activity hides the view; only in landscape does the flag decide
        // between VISIBLE and GONE.
        if (activity != null && !isPortrait(activity)) {
            if (view != null) {
                setViewVisible(landscapeVisibility, view);
            }
            return;
        }
        setViewVisible(false, view);
    }

    public static void setViewVisible(boolean isVisible, View view) {
        if (view != null) {
            // Hiding uses GONE, so the view also gives up its layout space.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
