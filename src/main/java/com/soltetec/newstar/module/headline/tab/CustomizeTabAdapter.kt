/*
 * Renders the tab list being customized and reorders it when a drag helper reports a move through
 * TabDragCallback.OnTabMoveListener. convert styles each TabBean from its isEdit and isSelect
 * flags and whether it is stable. onMove rearranges the backing list first, then runs
 * onSwipeAction, and finally notifies the RecyclerView, so the animation shows data that is
 * already reordered.
 */
package com.soltetec.newstar.module.headline.tab

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.headline.TabDragCallback
import app.ext.ColorUtils
import app.ext.setVisibleWhen
import java.util.Collections

class CustomizeTabAdapter(private val onSwipeAction: () -> Unit) :
    BaseQuickAdapter<TabBean, BaseViewHolder>(R.layout.item_select_customize_tab), TabDragCallback.OnTabMoveListener {

    override fun convert(holder: BaseViewHolder, bean: TabBean?) {
        bean?.run {
            holder.setText(R.id.tv_title, bean.newsName)
            val title = holder.getView<TextView>(R.id.tv_title)
            title.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16f)
            val remove = holder.getView<View>(R.id.iv_remove_tab)
            // The remove icon appears only in edit mode and only for non-stable tabs, so stable
            // tabs never offer removal here.
            remove.setVisibleWhen(bean.isEdit && !bean.isStable())

            // Stable tabs: edit mode gives light black, otherwise selected gives brand blue, else
            // 333333. Non-stable tabs get 333333 whether in edit mode or unselected; only a
            // selected tab outside edit mode turns brand blue.
            val color = if (bean.isStable()) {
                when {
                    bean.isEdit -> {
                        R.color.common_text_light_black
                    }
                    bean.isSelect -> {
                        R.color.brand_blue
                    }
                    else -> {
                        R.color.color_333333
                    }
                }
            } else {
                when {
                    bean.isEdit -> {
                        R.color.color_333333
                    }
                    bean.isSelect -> {
                        R.color.brand_blue
                    }
                    else -> {
                        R.color.color_333333
                    }
                }
            }
            holder.setTextColor(R.id.tv_title, ColorUtils.getColor(mContext, color))
        }
    }

    /**
     * item移动
     */
    override fun onMove(srcPosition: Int, targetPosition: Int) {
        // This is the adapter's own list, so the swaps change the adapter's data in place.
        val list: MutableList<TabBean> = data
        // 更新数据
        if (srcPosition < targetPosition) {
            // Moving from 1 to 4 swaps (1,2), (2,3), (3,4). The item ends at 4 and the items
            // between shift back one place, the same result as a remove followed by an insert.
            for (i in srcPosition until targetPosition) {
                Collections.swap(list, i, i + 1)
            }

        } else {
            // Moving from 4 to 1 swaps (4,3), (3,2), (2,1). When the source equals the target,
            // neither loop runs.
            for (i in srcPosition downTo targetPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        onSwipeAction.invoke()
        notifyItemMoved(srcPosition, targetPosition)
    }

}
