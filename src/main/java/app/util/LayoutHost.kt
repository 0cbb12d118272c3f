package app.util

import android.content.Context
import android.graphics.RectF

/**
 * 外部布局的接口
 */
interface LayoutHost{
    /**
     * 获取布局位置信息
     */
    fun getLayoutRectF():RectF

    /**
     * 设置内容偏移量
     * @param offsetX 内容的左右偏移量
     * @param offsetY 内容的顶部偏移量
     */
    fun setOffset(offsetX: Float, offsetY: Float)

    /**
     * 设置当前布局发生变化回调
     * @param listener 布局发生变化监听器
     */
    fun setLayoutChangeListener(listener: LayoutChangeListener)

    /**
     * 获得布局父类的上下文
     */
    fun getCtx(): Context

    /**
     * 外部容器是否准备完毕，可以使用
     */
    fun isReady(): Boolean
}
