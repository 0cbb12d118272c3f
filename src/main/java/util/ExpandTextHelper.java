package util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import com.soltetec.newstar.support.widget.ExpandableTextView2;

/**
 * Fills a collapsible comment text: prefix then content, with ":name:" emoticons drawn as images.
 * Links in the text are clickable only for verified creators.
 */
public final class ExpandTextHelper {
    private ExpandTextHelper() {
    }

    public static void bindText(Context context, boolean verified, ExpandableTextView2 view, String content, String prefix) {
        if (view == null) {
            return;
        }
        String text = (prefix == null ? "" : prefix) + (content == null ? "" : content);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                EmotionUtils.parse(EmotionUtils.EMOTION_CLASSIC_TYPE, context, view, text));
        if (verified) {
            Linkify.addLinks(builder, Linkify.WEB_URLS);
        }
        view.setText(builder);
    }
}
