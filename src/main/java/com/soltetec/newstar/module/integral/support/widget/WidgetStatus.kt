package com.soltetec.newstar.module.integral.support.widget

/**
 * @description 类描述 浮窗widget的展开状态
 */
enum class WidgetStatus {
    /**
     * Fully expanded; show and hide then start from later frames.
     */
    SHOW_ALL,

    /**
     * show_half状态
     */
    SHOW_HALF,

    /**
     * 展现中，过渡状态
     */
    SHOWING
}
