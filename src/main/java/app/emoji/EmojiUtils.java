/*
 * Finds emoji characters in a Spannable with emojiPattern and replaces each with an image span.
 * The image comes from a resource whose name is a prefix plus the character's hex code point. When
 * an EmojiReplaceListener is given, the lookup and span creation are left to it, and it receives
 * each name and range instead. The spannable is changed in place, and the same object is returned.
 */
package app.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
    public static final Pattern emojiPattern = Pattern.compile("[\\u203c\\u2049\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee]");

    /**
     * Null in, null out. Uses the "emoji_0x" prefix and no listener.
     */
    public static Spannable replaceEmoji(Context context, Spannable spannable, int emojiSize) {
        return spannable != null ? replaceEmojis(context, spannable, emojiSize, "emoji_0x", null) : null;
    }

    public static Spannable replaceEmojis(Context context, Spannable spannable, int emojiSize,
                                          String prefix, EmojiReplaceListener listener) {
        if (spannable == null) return null;
        Matcher matcher = matchEmojis(spannable.toString());
        if (matcher != null) {
            while (matcher.find()) {
                String group = matcher.group();
                // The name uses the first code point in lower-case hex, so 0x20ac becomes
                // "emoji_0x20ac" with the default prefix.
                int codePoint = Character.codePointAt(group, 0);
                String hex = Integer.toHexString(codePoint);
                if (listener == null) {
                    Drawable drawable = getEmojiDrawable(context, prefix + hex);
                    // A character with no matching resource is left as plain text.
                    if (drawable != null) {
                        int height;
                        int width;
                        // -1 keeps the drawable's intrinsic size; any other value makes a square
                        // that many pixels wide.
                        if (emojiSize == -1) {
                            height = drawable.getIntrinsicHeight();
                            width = drawable.getIntrinsicWidth();
                        } else {
                            height = emojiSize;
                            width = emojiSize;
                        }
                        drawable.setBounds(0, 0, width, height);
                        EmojiImageSpan span = new EmojiImageSpan(drawable);
                        spannable.setSpan(span, matcher.start(), matcher.end(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    listener.onEmojiReplaced(context, spannable, prefix + hex,
                            emojiSize, matcher.start(), matcher.end());
                }
            }
        }
        return spannable;
    }

    public static Drawable getEmojiDrawable(Context context, String resourceName) {
        Drawable drawable = null;
        int resource = context.getResources().getIdentifier(resourceName, "mipmap",
                context.getPackageName());
        // getIdentifier returns 0 when nothing matches, so a name missing from mipmap is tried
        // again under drawable.
        if (resource <= 0) {
            resource = context.getResources().getIdentifier(resourceName, "drawable",
                    context.getPackageName());
        }
        // A resource id of 0 makes getDrawable throw, which is caught here so the method returns
        // null.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getResources().getDrawable(resource, null);
            } else {
                drawable = context.getResources().getDrawable(resource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static Matcher matchEmojis(CharSequence input) {
        return emojiPattern.matcher(input);
    }
}
