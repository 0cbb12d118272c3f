/*
 * Turns chat text into a Spannable in which each match of the emotion pattern that has a classic
 * picture is covered by an image span. The characters themselves are kept, so reading the string
 * back still gives the names; null text yields an empty spannable.
 */
package com.hyphenate.im.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in chat text: every ":name:" of the classic emotion set is drawn as its picture (20dp
 * square); names without a picture stay as text.
 */
public class EaseEmojiUtils {

    private static final Pattern EMOJI_PATTERN = Pattern.compile(EmotionUtils.EMOTION_REGEX);

    public static Spannable getEmojiText(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (context == null || text == null) {
            return spannable;
        }
        // 20dp in pixels for this screen, e.g. 60 px at density 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {
            int resId = EmotionUtils.getImageByName(EmotionUtils.EMOTION_CLASSIC_TYPE, matcher.group());
            // -1 is taken as no picture for this name; the match then stays plain text.
            if (resId == -1) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null) {
                continue;
            }
            // Scales to a square of that size whatever the source size, so every picture in the
            // text has the same size.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
            spannable.setSpan(new ImageSpan(context, scaled), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
