/*
 * Maps special-news type strings to analytics tag names, and sends two event reports for entering
 * the APNG list.
 */
package headline

import com.soltetec.newstar.module.headline.specialnew.SpecialNewsType
import com.sina.ggt.sensorsdata.SensorsBaseEvent

/**
 * Any type other than the four known ones gives "other".
 */
fun String.toApngTag(): String {
    return when {
        this == SpecialNewsType.HXG_APNG_AGU.type -> {
            "hxg_apng_Agu"
        }
        this == SpecialNewsType.HXG_APNG_CAIJING.type -> {
            "hxg_apng_caijing"
        }
        this == SpecialNewsType.HXG_APNG_CHANYELIAN.type -> {
            "hxg_apng_chanyelian"
        }
        this == SpecialNewsType.HXG_APNG_BANNER.type -> {
            "hxg_apng_banner"
        }
        else -> "other"
    }
}

/**
 * The four known types map the same way as in toApngTag. Only the fallback differs.
 */
fun String.toLocalApngTag(): String {
    return when {
        this == SpecialNewsType.HXG_APNG_AGU.type -> {
            "hxg_apng_Agu"
        }
        this == SpecialNewsType.HXG_APNG_CAIJING.type -> {
            "hxg_apng_caijing"
        }
        this == SpecialNewsType.HXG_APNG_CHANYELIAN.type -> {
            "hxg_apng_chanyelian"
        }
        this == SpecialNewsType.HXG_APNG_BANNER.type -> {
            "hxg_apng_banner"
        }
        else -> "ytkd_local"
    }
}

fun trackApngListEnter() {
    SensorsBaseEvent.onEvent("enter_apng_list_1")
}

/**
 * Sends the title as the value of a "title" property.
 */
fun trackApngListEnterWithTitle(title: String) {
    SensorsBaseEvent.onEvent("enter_apng_list_2", "title", title)
}
