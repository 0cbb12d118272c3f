package com.soltetec.newstar.module.webview

/**
 * Description: WebView 不同样式分类
 */
enum class WebViewTheme {
    /**
     * Ordinals follow declaration order, so adding new constants at the end keeps existing
     * ordinals.
     */
    THEME_RED,

    THEME_WHITE;
}
