/*
 * Binds ExamineStockInfo items into rank cards, where the card at layout position 1 is drawn
 * larger than the others. Each bind resizes the background, name margin, stock block margin and
 * percentage text size according to that position, so recycled cards always get reset. The stock
 * name is shown only to authorized or same-job users and is masked otherwise. The rise percentage
 * is formatted with two decimals, and a rank icon is chosen from the item's index in the data
 * list.
 */
package com.soltetec.newstar.module.home.adapter

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util2.StockNavigator
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemHomeNewExamineStockBinding
import com.sina.ggt.httpprovider.data.home.ExamineStockInfo
import java.text.DecimalFormat

class NewExamineStockAdapter : BaseQuickAdapter<ExamineStockInfo, BaseViewHolder>(R.layout.item_home_new_examine_stock) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ExamineStockInfo) {
        val mBinding = ItemHomeNewExamineStockBinding.bind(helper.itemView)

        // the item at layout position 1 is drawn larger than the others
        val layoutParams = mBinding.ivBg.layoutParams as ConstraintLayout.LayoutParams
        // Position 1 gets a 72dp square background, and every other position gets 58dp.
        val px = if (helper.layoutPosition == 1)
            DensityUtils.dp2px(72) else DensityUtils.dp2px(58)
        layoutParams.height = px
        layoutParams.width = px
        mBinding.ivBg.layoutParams = layoutParams

        val nameTopMargin = if (helper.layoutPosition == 1)
            DensityUtils.dp2px(12) else DensityUtils.dp2px(10)
        val nameParams = mBinding.tvStockName.layoutParams as ConstraintLayout.LayoutParams
        nameParams.topMargin = nameTopMargin
        nameParams.width = nameParams.height
        mBinding.tvStockName.layoutParams = nameParams

        val margin = if (helper.layoutPosition == 1)
            DensityUtils.dp2px(10) else DensityUtils.dp2px(14)
        val stockParams = mBinding.clStock.layoutParams as ConstraintLayout.LayoutParams
        stockParams.marginStart = margin
        stockParams.width = stockParams.height
        mBinding.clStock.layoutParams = stockParams

        // Without the category authorization or the same-job check, the name is replaced by "****"
        // whatever the item holds.
        val elite = UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.HXG_TJQGC)
        if (elite || StockNavigator.isSameJobUser(helper.itemView.context)) {
            mBinding.tvStockName.text = if (item.name.isNullOrEmpty()) "--" else item.name
        } else {
            mBinding.tvStockName.text = "****"
        }

        mBinding.tvStockPercent.textSize = if (helper.layoutPosition == 1) 18f else 14f
        // "#.00" always prints two decimals and no leading zero, so 3.1 becomes "3.10%" and 0.5
        // becomes ".50%".
        val decimalFormat = DecimalFormat("#.00")
        if (item.highPct != null) {
            mBinding.tvStockPercent.text = decimalFormat.format(item.highPct) + "%"
        } else {
            mBinding.tvStockPercent.text = "--"
        }
        // The icon follows the item's first index in the data found by equality, not the layout
        // position; index 0 uses the _two icon and index 1 the _one icon, which matches the
        // enlarged card at position 1.
        val index = data.indexOf(item)
        val icon = when (index) {
            0 -> R.mipmap.ic_new_examine_stock_two
            1 -> R.mipmap.ic_new_examine_stock_one
            2 -> R.mipmap.ic_new_examine_stock_three
            else -> R.mipmap.ic_new_examine_stock_one
        }
        mBinding.ivRank.setImageResource(icon)
    }
}
