package com.nortevio.ytxemotionkeyboard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.nortevio.ytxemotionkeyboard.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set: every drawable named emotion_NAME is the emoji written ":NAME:" in text.
 * Type 1 is the classic set used by the panels and the text views; other types have no emoji.
 */
public final class EmotionUtils {
    public static final int EMOTION_CLASSIC_TYPE = 1;
    private static final String PREFIX = "emotion_";
    /** How an emoji is written in text: ":NAME:", NAME as a resource name spells it (so a stock tag's JSON is none). */
    public static final String EMOTION_REGEX = "[:][a-z0-9_]+[:]";
    private static final Pattern EMOTION_PATTERN = Pattern.compile(EMOTION_REGEX);
    private static Map<String, Integer> classic;

    private EmotionUtils() {
    }

    private static synchronized Map<String, Integer> classicMap() {
        if (classic == null) {
            Map<String, Integer> map = new LinkedHashMap<>();
            for (Field field : R.drawable.class.getFields()) {
                if (field.getName().startsWith(PREFIX) && field.getType() == int.class) {
                    try {
                        map.put(":" + field.getName().substring(PREFIX.length()) + ":", field.getInt(null));
                    } catch (IllegalAccessException ignored) {
                        // public static final fields are always readable
                    }
                }
            }
            classic = Collections.unmodifiableMap(map);
        }
        return classic;
    }

    /** The drawable of the emoji written as name (":NAME:"), or -1 when the set has none. */
    public static int getImageByName(int type, String name) {
        if (type != EMOTION_CLASSIC_TYPE || name == null) {
            return -1;
        }
        Integer id = classicMap().get(name);
        return id == null ? -1 : id;
    }

    /** The emoji names of the classic set, in panel order. */
    public static List<String> getEmojiList() {
        return new ArrayList<>(classicMap().keySet());
    }

    /**
     * text with each known ":NAME:" replaced by its image, sized 1.3 times the view's text size.
     * Unknown names stay plain text.
     */
    public static CharSequence parse(int type, Context context, TextView view, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = view == null ? 0 : (int) view.getTextSize() * 13 / 10;
        if (size <= 0) {
            return spannable;
        }
        Matcher matcher = EMOTION_PATTERN.matcher(spannable);
        while (matcher.find()) {
            int resId = getImageByName(type, matcher.group());
            if (resId == -1) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null) {
                continue;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
            spannable.setSpan(new ImageSpan(context, scaled), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
