/*
 * Finds colon-delimited tokens in the text, looks each one up in an EmotionUtils set and lays an
 * ImageSpan of the scaled bitmap over it. setEmoticonText applies this with set type 1.
 */
package emoticon

import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils
import java.util.regex.Pattern

/**
 * 把文本中的 :name: 表情替换为图片（大小为字号的 1.3 倍）；没有图片的名字保持原样。
 */
object EmoticonHelper {

    private val EMOTICON_PATTERN: Pattern = Pattern.compile("[:][^:]+[:]")

    /**
     * @param emotionType 表情集（EmotionUtils 的类型）
     * @param textView 用其字号决定表情大小
     */
    @JvmStatic
    fun toSpannable(emotionType: Int, context: Context, textView: TextView, text: String): SpannableString {
        val spannable = SpannableString(text)
        // Example: 16 px text gives 16 * 13 / 10 = 20 px square images.
        val size = textView.textSize.toInt() * 13 / 10
        if (size <= 0) {
            return spannable
        }
        val matcher = EMOTICON_PATTERN.matcher(text)
        var start = 0
        while (matcher.find(start)) {
            val resId = EmotionUtils.getImageByName(emotionType, matcher.group())
            if (resId == -1) {
                // An unknown token restarts the scan at its closing colon, so that colon can open
                // the next token. In ":a:smile:", ":smile:" is still found.
                start = matcher.end() - 1
                continue
            }
            start = matcher.end()
            // start has already moved past the token, so a resource that cannot be decoded leaves
            // the token as plain text.
            val bitmap = BitmapFactory.decodeResource(context.resources, resId) ?: continue
            val scaled = android.graphics.Bitmap.createScaledBitmap(bitmap, size, size, true)
            spannable.setSpan(ImageSpan(context, scaled), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    @JvmStatic
    fun setEmoticonText(context: Context, textView: TextView, text: String) {
        textView.text = toSpannable(1, context, textView, text)
    }
}
