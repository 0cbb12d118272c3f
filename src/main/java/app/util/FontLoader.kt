/*
 * Loads typefaces from asset font files, choosing the file by a numeric style code. Each call
 * creates the Typeface from assets again, since nothing is cached here.
 */
package app.util

import android.content.Context
import android.graphics.Typeface

object FontLoader {

    /**
     * 加载字体
     * @param context Context
     * @param fontStyle 字样：1-DIN-Alternate-Bold，3-DIN-Regular，4-SF-Pro-Text-Medium，5-SF-Pro-Text-Regular，其他-DIN-Medium
     * @return Typeface
     */
    @JvmStatic
    fun getTypeface(context: Context, fontStyle: Int): Typeface {
        // Code 2 and any unlisted code fall back to DIN-Medium.otf, the same file that
        // loadMediumFont uses.
        return when (fontStyle) {
            1 -> loadTypeface(context, "DIN-Alternate-Bold.ttf")
            3 -> loadTypeface(context, "DIN-Regular.otf")
            4 -> loadTypeface(context, "SF-Pro-Text-Medium.otf")
            5 -> loadTypeface(context, "SF-Pro-Text-Regular.otf")
            else -> loadTypeface(context, "DIN-Medium.otf")
        }
    }

    @JvmStatic
    fun loadTypeface(context: Context, type: String): Typeface {
        // The name is an asset path, and a missing file makes createFromAsset throw.
        return Typeface.createFromAsset(context.assets, type)
    }

    @JvmStatic
    fun loadMediumFont(context: Context): Typeface {
        return loadTypeface(context, "DIN-Medium.otf")
    }

    @JvmStatic
    fun loadRegularFont(context: Context): Typeface {
        return loadTypeface(context, "DIN-Regular.otf")
    }

}
