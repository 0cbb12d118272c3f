/*
 * Binds each StockChangeInfo to a row. Alarm time, name, type and displayed value are filled from
 * the item, and the type and value share a color chosen by typeDirection. An exclusive icon
 * appears when isExclusive is true. The first row gets an extra top margin. When showTag is set, a
 * brand-colored tag marks stocks found in OptionalManager's groups.
 */
package com.soltetec.newstar.module.quote.stockchange.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import org.jetbrains.anko.textColor
import app.stockchange.getChangeColor
import app.util.DateFormatter
import app.util.DrawableFactory

/**
 * Description: 异动列表适配器
 */
class StockChangeAdapter(
    private val showTag: Boolean = false,
    layoutResId: Int = R.layout.item_stock_change
) : BaseQuickAdapter<StockChangeInfo, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: StockChangeInfo) {
        // Registers the row container as a child-click target, so taps reach the adapter's
        // item-child click listener rather than a per-row listener.
        helper.addOnClickListener(R.id.ll_item_stock)
        val container = helper.getView<LinearLayout>(R.id.ll_item_stock)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val nameTag = helper.getView<TextView>(R.id.tv_name_tag)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val ivTag = helper.getView<ImageView>(R.id.iv_tag)
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        tvTime.text = DateFormatter.formatTimeOnly(item.alarmTime)
        tvName.text = item.name
        tvType.text = item.typeName
        ivTag.setVisibleWhen(item.isExclusive)
        // Both texts take the same color from typeDirection, so the type and its value read as one
        // signal.
        tvType.textColor = getChangeColor(mContext, item.typeDirection)
        tvNumber.textColor = getChangeColor(mContext, item.typeDirection)
        tvNumber.text = item.displayData
        // Views are recycled, so the else branch must reset the margin to zero; otherwise a view
        // that once held position 0 would keep the top gap further down the list.
        if (helper.adapterPosition == 0) { // 第一项单独设置顶部间距
            val params = container.layoutParams as RecyclerView.LayoutParams
            params.setMargins(0, DensityUtils.getTopMarginPx(), 0, 0)
            container.layoutParams = params
        } else {
            val params = container.layoutParams as RecyclerView.LayoutParams
            params.setMargins(0, 0, 0, 0)
            container.layoutParams = params
        }
        // The tag needs both conditions: showTag from the constructor, and the item's market code
        // being in one of the optional groups. Otherwise the tag is set to gone, again because the
        // view may be reused.
        if (showTag && OptionalManager.isCodeInGroups(item.marketCode())) {
            nameTag?.apply {
                setVisible()
                // The tag background is built from common_brand, with 3 and 0.5f passed through to
                // DrawableFactory.createPartialCornerDrawable.
                background = DrawableFactory.createPartialCornerDrawable(
                    mContext, R.color.common_brand, 3, 0.5f)
            }
        } else {
            nameTag?.setGone()
        }
    }

}
