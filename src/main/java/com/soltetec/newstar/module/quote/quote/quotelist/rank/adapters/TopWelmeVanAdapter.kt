/*
 * Shows a list of quotes as a podium of up to three cards, each with a shortened name, a price and
 * a percent change, and keeps every card's container playing a looping animation. convert finds
 * the quote's position in the adapter's data and uses it to pick the rank icon, the size of the
 * background circle and the icon's margins. It writes these into the holder's views and then calls
 * startHotAnimation, which picks one of two animation resources. The view holder looks up its
 * child views once, so convert can use them directly.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank.adapters

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ext.dp2px
import app.util2.TextFormats
import quotes.SimpleQuote
import numberformat.formatNumber
import numberformat.formatPercent

class TopWelmeVanAdapter : BaseQuickAdapter<SimpleQuote, TopWelmeVanAdapter.TopWelmeVanViewHolder>(R.layout.item_top_hot_stock) {

    public override fun convert(adapter: TopWelmeVanViewHolder, simpleQuote: SimpleQuote) {
        adapter.addOnClickListener(R.id.cl_container)
        // Names longer than four characters are cut to their first four and get an ellipsis, so
        // "ABCDEFG" becomes "ABCD...".
        var stockName = if (simpleQuote.name.length > 4) {
            simpleQuote.name.substring(0, 4) + "..."
        } else {
            simpleQuote.name
        }
        adapter.atvStockName.text = TextFormats.stringOrDash(stockName)
        adapter.dtvPrice.text = simpleQuote.price.formatNumber(false, 2)
        adapter.dtvPriceRate.text = TextFormats.stringOrDash(simpleQuote.percent.formatPercent(true, 2))
        var isRotateAnimHot = false
        var drawable = 0
        // These defaults (a 92dp circle, 28dp margins and drawable 0) stay in place for any
        // position outside 0..2, including -1 when the item isn't found.
        var min = 92.dp2px()
        var topMargin = 28.dp2px()
        var bottomMargin = 28.dp2px()
        // positions 0..2 form the podium; the middle one (index 1) is the top rank
        when (data.indexOf(simpleQuote)) {
            0 -> {
                //第二名
                drawable = R.drawable.icon_plate_hot_two
                min = 84.dp2px()
            }
            1 -> {
                //第一名
                drawable = R.drawable.icon_plate_hot_one
                min = 92.dp2px()
                topMargin = 12.dp2px()
                bottomMargin = 36.dp2px()
                isRotateAnimHot = true
            }
            2 -> {
                //第三名
                drawable = R.drawable.icon_plate_hot_three
                min = 84.dp2px()
            }
        }
        adapter.ivRank.setImageResource(drawable)
        (adapter.ivRank.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
            // The params are assigned back so the view lays itself out again with the new margins.
            adapter.ivRank.layoutParams = this
        }
        (adapter.ivBgCircle.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = min
            height = min
            adapter.ivBgCircle.layoutParams = this
        }
        // Every bind starts the animation again, which replaces whatever animation a recycled
        // container was already playing.
        startHotAnimation(adapter.clContainer, isRotateAnimHot)
    }

    fun startHotAnimation(view: View, isRotateAnimHot: Boolean) {
        val rotateAnimation = if (isRotateAnimHot) {
            AnimationUtils.loadAnimation(mContext, R.anim.anim_relative_hot_top)

        } else {
            AnimationUtils.loadAnimation(mContext, R.anim.anim_relative_hot_top_up)
        }
        rotateAnimation.repeatMode = Animation.RESTART //重新从起始位置开始执行动画
        rotateAnimation.repeatCount = Animation.INFINITE //-1表示动画执行的次数，这里是无限循环
        view.startAnimation(rotateAnimation)
    }


    /**
     * Holds the card's views, found once when the holder is created, so convert can bind them
     * without looking them up again.
     */
    class TopWelmeVanViewHolder(view: View): BaseViewHolder(view) {
        val clContainer: ViewGroup = view.findViewById(R.id.cl_container)
        val atvStockName: TextView = view.findViewById(R.id.atv_stock_name)
        val dtvPrice: TextView = view.findViewById(R.id.dtv_price)
        val dtvPriceRate: TextView = view.findViewById(R.id.dtv_price_rate)
        val ivRank: ImageView = view.findViewById(R.id.iv_rank)
        val ivBgCircle: ImageView = view.findViewById(R.id.iv_bg_circle)
    }

}
