/*
 * A TextView that, once constructed, replaces its typeface with an icon font loaded from the
 * assets path below, so its text draws as that font's glyphs.
 */
package com.brisazo.vision.iconfont

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import app.util.FontLoader

/*
* 在assets目录下放iconfont文件夹用于存放字体库
* */
class IconFontView @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                             defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {
    /**
     * Default values
     */
    companion object {

        const val ICON_FONT_PATH = "iconfont/iconfont.ttf"
    }

    init {
        // Runs after the TextView constructor, so any text set from XML is drawn with this font.
        typeface = FontLoader.loadTypeface(context, ICON_FONT_PATH)
    }
}
