/*
 * Enumerates the display modes WINDOW, PORTRAIT_FULL and LAND, with no extra data.
 */
package com.soltetec.newstar.ralteza.utils

/**
 * 显示模式
 */
enum class DisplayMode {
    WINDOW, PORTRAIT_FULL, LAND;
}
