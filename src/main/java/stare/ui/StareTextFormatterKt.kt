/*
 * Builds styled text for a market item and sets it on a TextView. The text is the item's name
 * followed by its description, or only the description when hideName is set. Spans then give the
 * name the DIN-Medium asset font and a deep black color. The first match of typeName gets a color
 * from getDirectionColor, and everything from the feature marker to the end gets a lighter color.
 */
package stare.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.ext.ColorUtils
import com.dalvazo.staremarket.R
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import java.util.Locale
import text.span.CustomTypefaceSpan

fun bindDescription(context: Context, textView: TextView, item: StareMarketModel, hideName: Boolean) {
    val target = if (!hideName) {
        (item.name ?: "") + (item.description ?: "")
    } else {
        item.description ?: ""
    }
    val ssb = SpannableStringBuilder(target)
    if (!hideName) {
        val typeface = Typeface.createFromAsset(context.assets, "DIN-Medium.otf")
        ssb.setSpan(CustomTypefaceSpan(typeface), 0, item.name?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(context, R.color.common_text_deep_black)),
            0, item.name?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    if (!TextUtils.isEmpty(item.typeName)) {
        // The search covers the whole target, so a typeName that also appears in the name is
        // colored there. For example, a name of length 4 and a match at offset 6 of the
        // description give index 10.
        val index = target.indexOf(item.typeName!!)
        if (index >= 0) {
            ssb.setSpan(
                ForegroundColorSpan(getDirectionColor(context, item.typeDirection ?: "")),
                index, index + item.typeName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val typeface = Typeface.createFromAsset(context.assets, "DIN-Medium.otf")
            ssb.setSpan(CustomTypefaceSpan(typeface), index, index + item.typeName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    val charName = "特征说明"
    val featureIndex = target.indexOf(charName)
    if (featureIndex >= 0) {
        ssb.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(context, R.color.common_text_light_black)),
            featureIndex, target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    textView.text = ssb
}

fun getDirectionColor(context: Context, direction: String?): Int {
    // A null or empty direction gives gray. Otherwise "up" and "down" in any letter case map to
    // red and green, so "UP" gives red.
    if (TextUtils.isEmpty(direction)) {
        return ColorUtils.getColor(context, R.color.common_quote_gray)
    }
    val colorRes = when (direction?.lowercase(Locale.ROOT)) {
        "down" -> R.color.common_quote_green
        "up" -> R.color.common_quote_red
        else -> R.color.common_quote_gray
    }
    return ColorUtils.getColor(context, colorRes)
}
