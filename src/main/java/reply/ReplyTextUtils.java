/*
 * Builds a label from a nickname and a reply text, colors the first place the nickname appears,
 * and sets the label on the view; a null nickname or text counts as empty.
 */
package reply;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Shows a reply label: text with the replied-to nickname in colorRes (put in front when text lacks it). */
public final class ReplyTextUtils {
    private ReplyTextUtils() {
    }

    public static void setReplyText(Context context, TextView view, int colorRes, String nickName, String text) {
        if (view == null) {
            return;
        }
        String nick = nickName == null ? "" : nickName;
        String body = text == null ? "" : text;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // indexOf finds only the first match: nickname "Tom" in "hi Tom" gives 3, so 3 to 6 is
        // colored; in "hi" it gives -1, so the label becomes "Tomhi" with 0 to 3 colored.
        int start = body.indexOf(nick);
        if (nick.isEmpty() || start < 0) {
            builder.append(nick);
            start = 0;
            builder.append(body);
        } else {
            builder.append(body);
        }
        if (!nick.isEmpty()) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    start, start + nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(builder);
    }
}
