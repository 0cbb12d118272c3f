/*
 * Lays out DragonBannerItem cards, each showing its day, content and a 1-based "n/total" counter.
 * Each card's width, margins and background follow its selected flag, except that a lone card
 * takes nearly the full screen width. selectPosition marks one index selected and rebinds every
 * card.
 */
package com.soltetec.newstar.module.quote.dragon.individual.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ScreenUtils
import app.util.DensityUtils
import text.stringOrDefault
import evvitix.DragonBannerItem

/**
 * 头部banner适配器
 * */
class IndividualDragonBannerAdapter : BaseQuickAdapter<DragonBannerItem, BaseViewHolder>(R.layout.layout_individual_dragon_up_list) {
    //选中的position
    private var selectedPosition = 0
    /**
     * Selected and lone cards use the 15 dp top margin and unselected cards 11 dp; both are
     * converted to pixels once per adapter.
     */
    private val selectedTopMargin = DensityUtils.dp2px(15)
    private val normalTopMargin = DensityUtils.dp2px(11)

    override fun convert(helper: BaseViewHolder, item: DragonBannerItem?) {
        // With two or more items, half of this width sizes each card: if 1000 px remain, an
        // unselected card is 500 px plus 20 dp and a selected one is 500 px minus widthOffset().
        val screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(34)
        // A single card ignores its selected flag for layout, taking screen width minus 30 dp, a 7
        // dp start margin and no end margin; only its background follows the flag.
        if (mData.size == 1){
            val rootView = helper.getView<View>(R.id.conBanner)
            val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(30)
            layoutParams.setMarginEnd(0)
            layoutParams.setMarginStart(DensityUtils.dp2px(7))
            layoutParams.topMargin = selectedTopMargin
            rootView.layoutParams = layoutParams
        } else {
            val rootView = helper.getView<View>(R.id.conBanner)
            val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
            if (item?.selected == true){
                layoutParams.width = screenWidth / 2 - DensityUtils.widthOffset()
                layoutParams.setMarginEnd(DensityUtils.marginEnd())
                layoutParams.topMargin = selectedTopMargin
            } else {
                layoutParams.topMargin = normalTopMargin
                layoutParams.width = screenWidth / 2 + DensityUtils.dp2px(20)
                layoutParams.setMarginEnd(0)
            }
            rootView.layoutParams = layoutParams
        }

        helper.setText(R.id.tvNum, "${helper.layoutPosition + 1}")
        helper.setText(R.id.tvNumM, "/${mData.size}")

        helper.setText(R.id.tvDay, stringOrDefault( item?.day))
        helper.setText(R.id.tvContent, stringOrDefault( item?.content))
        helper.getView<ConstraintLayout>(R.id.conBanner).setBackgroundResource(
            if (item?.selected == true){
                R.drawable.ic_individual_up_list_bg
            }else{
                R.drawable.ic_individual_up_list_bg_no_select
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        // Passing the stored position again skips both the loop and the refresh.
        if (position == selectedPosition) return
        selectedPosition = position

        data.forEachIndexed { index, item -> item.selected = index == position }

        // A full refresh is needed because the previously selected card must shrink back as the
        // new one grows.
        notifyDataSetChanged()
    }
}
