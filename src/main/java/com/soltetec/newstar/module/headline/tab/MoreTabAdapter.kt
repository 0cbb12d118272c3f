/*
 * Renders the list of extra tabs. Each TabBean shows its name in fixed 16sp text with the 333333
 * color, and an add icon that appears only while the tab is in edit mode. A null bean leaves the
 * row unbound.
 */
package com.soltetec.newstar.module.headline.tab

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ext.ColorUtils
import app.ext.setGone
import app.ext.setVisible

class MoreTabAdapter : BaseQuickAdapter<TabBean, BaseViewHolder>(R.layout.item_select_more_tab) {

    override fun convert(holder: BaseViewHolder, bean: TabBean?) {
        bean?.run {
            val tabAdd = holder.getView<ImageView>(R.id.iv_add_tab)
            holder.setText(R.id.tv_title, bean.newsName)
            val title = holder.getView<TextView>(R.id.tv_title)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            holder.setTextColor(R.id.tv_title, ColorUtils.getColor(mContext, R.color.color_333333))
            // Outside edit mode the icon is gone, not just invisible, so it takes up no layout
            // space.
            if (bean.isEdit) {
                tabAdd.setVisible()
            } else {
                tabAdd.setGone()
            }
        }
    }

}
