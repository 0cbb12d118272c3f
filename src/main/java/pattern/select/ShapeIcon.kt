/*
 * Maps a shape code such as "red_soldiers", "cross_lines", "gold_cross" or "dfp" to a signal
 * string, a layout name for the main or detail page, and an icon resource. Unknown codes fall back
 * to the signal "0" and the red_soldiers layout names, while setShapeIcon leaves them alone.
 */
package pattern.select

import android.widget.ImageView
import com.nortevio.silver.R

/**
 * 形态图标与布局映射，区分首页与详情页的展示资源。
 */

fun shapeSignal(shapeName: String): String {
    // Only "cross_lines" yields "1"; every other code, listed or not, yields "0".
    return when (shapeName) {
        "red_soldiers" -> {
            "0"
        }

        "cross_lines" -> { // 一阳穿三线
            "1"
        }

        "gold_cross" -> {
            "0"
        }

        "dfp" -> {
            "0"
        }

        else -> "0"
    }
}

fun shapeLayoutName(shapeType: String, type: Int): String {
    // type 0 picks the main-page layout name; any other value of type picks the detail-page name.
    return when (shapeType) {
        "red_soldiers" -> {
            if (type == 0) "main_classic_hsb" else "detail_shape_hsb"
        }

        "cross_lines" -> { // 一阳穿三线
            if (type == 0) "main_classic_yycsx" else "detail_shape_yycsx"
        }

        "gold_cross" -> {
            if (type == 0) "main_calssic_sjc" else "detail_shape_sjc"
        }

        "dfp" -> {
            if (type == 0) "main_classic_dfp" else "deatil_shape_dfp"
        }

        else -> {
            if (type == 0) "main_classic_hsb" else "detail_shape_hsb"
        }
    }
}

fun setShapeIcon(img: ImageView, shapeCode: String) {
    // With no else branch, an unknown code leaves the current image of the ImageView unchanged.
    when (shapeCode) {
        "red_soldiers" -> {
            img.setImageResource(R.mipmap.icon_red_soldiers)
        }

        "cross_lines" -> { // 一阳穿三线
            img.setImageResource(R.mipmap.icon_cross_lines)
        }

        "gold_cross" -> {
            img.setImageResource(R.mipmap.icon_gold_cross)
        }

        "dfp" -> {
            img.setImageResource(R.mipmap.icon_dfp)
        }
    }
}
