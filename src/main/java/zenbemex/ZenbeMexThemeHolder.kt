/*
 * Keeps one replaceable ZenbeMexTheme, which defaults to an object that uses every interface
 * default.
 */
package zenbemex

/**
 * 虚拟主播主题配置持有者。
 * 用于在组件化环境中传递主题配置。
 */
class ZenbeMexThemeHolder {

    companion object {
        /**
         * 主题配置。
         * 子工程在初始化时可设置自定义主题。
         */
        var theme: ZenbeMexTheme = object : ZenbeMexTheme {
        }
    }
}
