/*
 * Enumerates card types, each with a string tag, a numeric type and an empty name title, looked up
 * by tag.
 */
package com.soltetec.newstar.module.integral.data

/**
 * Description: 卡片类型
 */
enum class TitleType(var tag: String, var type: Int, var nameTitle: String) {

    TYPE_HOT("TYPE_HOT", 0, ""),

    TYPE_EL("TYPE_EL", 1, ""),

    TYPE_CHOOSE("TYPE_CHOOSE", 2, ""),

    TYPE_ZB("TYPE_ZB", 3, ""),

    TYPE_STOCK("TYPE_STOCK", 4, ""),

    TYPE_LIVE("TYPE_LIVE", 5, ""),

    TYPE_TAG("TYPE_TAG", 6, "");

    companion object {
        fun getCardType(tag: String): TitleType {
            // Unknown tags fall back to TYPE_HOT.
            return values().find { it.tag == tag } ?: TYPE_HOT
        }
    }

}
