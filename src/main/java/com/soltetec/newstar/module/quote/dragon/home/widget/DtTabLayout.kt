/*
 * A tab bar that restyles every tab after each tab change. Each tab gets a rounded background: the
 * brand colour for the selected tab and grey for the rest. Every tab after the first also gets an
 * 8dp start margin. The tab container is found by walking three parents up from the selected tab's
 * title view.
 */
package com.soltetec.newstar.module.quote.dragon.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.nortevio.silver.R
import com.flyco.tablayout.CommonTabLayout
import app.drawable2.DrawableBuilderFactory
import app.util.DensityUtils

class DtTabLayout : CommonTabLayout {
    /**
     * Keeps the attribute set passed to the constructor, which may be null.
     */
    val attributes: AttributeSet?

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        this.attributes = attrs
    }

    override fun setCurrentTab(index: Int) {
        super.setCurrentTab(index)

        if (tabCount <= 0) {
            return
        }

        val selectedTab = currentTab
        //获取当前选中标题view
        //然后获取父容器实例
        val arrow: TextView = getTitleView(selectedTab) ?: return
        //判断容器 部位空则获取下标值
        val any = arrow.parent?.parent?.parent ?: return

        //进一步判断容器是 ViewGroup 类
        if (any !is ViewGroup) {
            return
        }

        if(any.childCount == 0) return
        //遍历设置所有的标题背景
        for (i in 0 until tabCount){
            // Each child of the container is treated as the tab with the same index, and a missing
            // child is skipped.
            val margin = any.getChildAt(i) ?: continue
            if(i != 0){
                val params = margin.layoutParams as? ViewGroup.MarginLayoutParams
                params?.marginStart = DensityUtils.dp2px(8)
                params?.let {
                    margin.layoutParams = it
                }
            }
            margin.background = DrawableBuilderFactory.create(context)
                .setRadius(14f)
                .setSolidColor(if(i == selectedTab) R.color.common_brand else R.color.color_EEEEEE)
                .build()
        }
    }
}
