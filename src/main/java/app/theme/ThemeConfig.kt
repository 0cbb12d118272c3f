package app.theme

/**
 * Explain:主题相关配置类
 * */

abstract class ThemeConfig {
    /**
     * Declaration order sets each mode's ordinal.
     */
    enum class ThemeMode {
        /** 日间模式 **/
        NORMAL,

        /** 夜间模式 **/
        DARK,

        /** 明亮模式 **/
        WHITE
    }

    /**
     * Switches the config to the given mode; configs that keep no per-mode values leave it as is.
     */
    open fun setTheme(theme: ThemeMode) {}
}
