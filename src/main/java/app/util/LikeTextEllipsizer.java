/*
 * Lays out the summary plus a like-count suffix at the TextView's width and keeps the text of the
 * allowed lines. When those lines join into one unbroken prefix, it trims the end so "..." and the
 * suffix close the last line.
 */
package app.util;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import widget.TextViewUtil;

//按行数截断摘要，并在末尾追加点赞文字
public class LikeTextEllipsizer {

    public static CharSequence ellipsizeWithLikes(Context context, int likes, TextView tvSummary, String elStr) {
        int lineCount = TextViewUtil.getLineLimit(tvSummary);

        // E.g. likes = 5 gives "等5人觉得很赞", seven characters.
        String endStr = "等" + likes + "人觉得很赞";

        //取最后一行的结尾
        StaticLayout staticLayout = new StaticLayout(elStr + endStr, tvSummary.getPaint(), tvSummary
                .getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        String text = staticLayout.getText().toString();

        String newText = "" ;

        for (int i = 0; i <= lineCount - 1; i++) {
            int lineStart = staticLayout.getLineStart(i);
            int lineEnd = staticLayout.getLineEnd(i);
            if (text.length() > lineStart && text.length() > (lineEnd - 1)){
                newText += text.substring(lineStart, lineEnd);
            }
        }

        int realLineEnd = staticLayout.getLineEnd(lineCount - 1);
        // Twice the suffix length is cut to make room for "..." and the suffix; a seven-character
        // suffix removes 14 characters.
        if (newText.length() == realLineEnd && endStr.length() * 2 < newText.length()) {
            newText  = newText.substring(0, newText.length() - endStr.length() * 2) + "..." + endStr;
        }

        return newText;
    }
}
