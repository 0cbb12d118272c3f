/*
 * Shows a deck of stock cards stacked with growing upward offsets, along with like and dislike
 * buttons whose look follows the top card and the current swipe. setData builds one TinderCardView
 * per stock and registers this layout as each card's listener. The TinderCardListener overrides
 * below react to card events by restacking, restyling the buttons, recording plates and showing
 * the finished view. The stock list is kept in the order it was given, and the top card's stock is
 * found by counting the children that remain. A TinderSelectorEntity is loaded when the view is
 * created, collects plates through addPlate and is saved when the view is detached.
 */
package com.soltetec.newstar.module.select.fund.condition.selection

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.util.DrawableFactory
import app.viewbinding.ViewGroupViewBindingDelegate
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutTinderStackViewBinding
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.select.special.StrategyDetailActivity
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorEntity
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorPlate
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorStockBean
import fund.select.loadSelectorEntity
import fund.select.saveSelectorEntity
import fund.select.trackOneKeyIntro
import fund.tinder.TinderCardListener
import app.text.StringUtils
import kotlin.math.abs

class TinderStackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), TinderCardListener {

    private val mViewBinding: LayoutTinderStackViewBinding by ViewGroupViewBindingDelegate(LayoutTinderStackViewBinding::class.java)

    /**
     * 卡片之间的纵向偏移量
     */
    private var offsetPx = DensityUtils.dp2px(10)

    /**
     * Holds the stocks in the order given to setData. restackCards reads this list by position to
     * find the stock on the current top card.
     */
    private var stockList = mutableListOf<TinderSelectorStockBean>()
    /**
     * Holds the plate record filled by addPlate. It is loaded in init and written back in
     * onDetachedFromWindow.
     */
    private var selectorEntity: TinderSelectorEntity? = null

    /**
     * Every card shares these params, so each card fills the whole container.
     */
    private var layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * Invoked by onFinished only when a deck that held data has run out, not when setData received
     * nothing.
     */
    var completionTaskCallBack: (() -> Unit)? = null

    private fun setBtnStyle(selected: Boolean = false) {
        setDislikeStyle(selected)
        setLikeStyle(selected)
    }

    /**
     * Puts the like button in its unselected look. Only the label depends on the argument, and it
     * shows whether the stock is already in the optional list.
     */
    private fun setDefaultSelectedStyle(hasStocksInOptional: Boolean) {
        if (hasStocksInOptional) {
            mViewBinding.tvLike.text = "已添加"
        } else {
            mViewBinding.tvLike.text = "加自选"
        }

        mViewBinding.likeLayout.background = null
        mViewBinding.tvLike.setTextColor(ColorUtils.getColor(context, R.color.common_brand))
        mViewBinding.ivLike.setImageResource(R.mipmap.ic_fund_like_red)
    }

    private fun setDislikeStyle(selected: Boolean = false) {
        if (selected) {
            mViewBinding.dislikeLayout.background = DrawableFactory.createBrandGradient(
                context,
                23f
            )
            mViewBinding.tvDislike.setTextColor(Color.WHITE)
            mViewBinding.ivDislike.setImageResource(R.mipmap.ic_fund_dislike_white)
        } else {
            mViewBinding.dislikeLayout.background = null
            mViewBinding.tvDislike.setTextColor(ColorUtils.getColor(context, R.color.common_brand))
            mViewBinding.ivDislike.setImageResource(R.mipmap.ic_fund_dislike_brand)
        }
    }

    /**
     * The selected state always reads 已添加 and the unselected state always reads 加自选, whatever the
     * stock's real optional status. setDefaultSelectedStyle is the variant that reflects that
     * status.
     */
    private fun setLikeStyle(selected: Boolean) {
        if (selected) {
            mViewBinding.likeLayout.background = DrawableFactory.createGradientDrawable(
                23f,
                intArrayOf(
                    ColorUtils.getColor(context, com.hyphenate.im.R.color.color_ff4931),
                    ColorUtils.getColor(context, com.hyphenate.im.R.color.color_f22f31)
                )
            )
            mViewBinding.tvLike.setTextColor(Color.WHITE)
            mViewBinding.ivLike.setImageResource(R.mipmap.ic_fund_like_white)
            mViewBinding.tvLike.text = "已添加"
        } else {
            mViewBinding.likeLayout.background = null
            mViewBinding.tvLike.setTextColor(ColorUtils.getColor(context, R.color.common_brand))
            mViewBinding.ivLike.setImageResource(R.mipmap.ic_fund_like_red)
            mViewBinding.tvLike.text = "加自选"
        }
    }

    /**
     * stockList[size - count] is taken as the top card's stock. For example, with 5 stocks and 3
     * children left, that is stockList[2]. When there are more children than stocks, the index is
     * negative and the label keeps the text setBtnStyle gave it.
     */
    override fun restackCards() {
        setBtnStyle()
        val count = mViewBinding.tinderStackContainer.childCount
        val index = stockList.size - count
        if (index >= 0) {
            setDefaultSelectedStyle(isInOptional(stockList[stockList.size - count]))
        }

        // The top child (last index) goes to y 0 with full width and alpha 1. Each card below it
        // sits one more offset up, is 1/30 narrower and more faded. For example, with 3 cards the
        // bottom one sits 20dp up, scaled to 28/30, at alpha 1/3.
        for (i in count - 1 downTo 0) {
            val cardView = mViewBinding.tinderStackContainer.getChildAt(i) as TinderCardView?
            cardView?.animate()
                ?.x(0f)
                ?.y(-((count - 1) - i) * offsetPx.toFloat())
                ?.scaleX(1 - (count - 1 - i) / 30f)
                ?.rotation(0f)
                ?.alpha((i + 1) / count.toFloat())
                ?.setInterpolator(AnticipateOvershootInterpolator())
                ?.setDuration(400)
        }
    }

    override fun onSwipeProgress(like: Boolean, progress: Float, bean: TinderSelectorStockBean?) {
        // Small drags are ignored. Only moves past 0.1 in either direction restyle the buttons.
        if (abs(progress) > .1) {
            if (like) {
                setLikeStyle(true)
                setDislikeStyle()
            } else {
                // Restores the like label from the dragged stock's real optional status, instead
                // of the fixed text that setLikeStyle(false) would give.
                setDefaultSelectedStyle(isInOptional(bean))
                setDislikeStyle(true)
            }
        }
    }

    override fun addPlate(stock: TinderSelectorStockBean?) {
        stock?.let {
            // Does nothing for a null stock, a null entity or a null list.
            selectorEntity?.list?.add(TinderSelectorPlate(it.name, it.market, it.symbol))
        }
    }

    override fun onFinished(hasNoData: Boolean) {
        setBgLayoutsVisible(false)
        mViewBinding.tinderStackContainer.setVisibleWhen(false)
        mViewBinding.tinderViewFinished.setVisibleWhen(true)
        // setData passes true for a null or empty list, so the completion callback fires only
        // after a real deck has been used up.
        if (!hasNoData) {
            completionTaskCallBack?.invoke()
        }
    }

    override fun onCardRemoved(stock: TinderSelectorStockBean?) {
        setDefaultSelectedStyle(isInOptional(stock))
        setDislikeStyle()
    }

    /**
     * Inserting at index 0 places each new card beneath the ones already added. With count cards
     * present, the new card is placed count offsets up and narrowed by count/30. For example, the
     * third card (count 2) sits 20dp up at 28/30 width.
     */
    fun addCard(stockCardView: TinderCardView, alpha: Float) {
        val count = mViewBinding.tinderStackContainer.childCount
        mViewBinding.tinderStackContainer.addView(stockCardView, 0, layoutParams)
        stockCardView.animate()
            .x(0f)
            .y(-count * offsetPx.toFloat())
            .scaleX(1 - count / 30f)
            .alpha(alpha)
            .setInterpolator(AnticipateOvershootInterpolator())
            .setDuration(400)
    }

    /**
     * Alpha falls with list position. For 4 stocks the cards get alphas of 1, 0.75, 0.5 and 0.25,
     * and the first stock ends up as the top child.
     */
    fun setData(stockList: List<TinderSelectorStockBean>?) {
        if (stockList == null || stockList.isEmpty()) {
            this.onFinished(true)
            return
        }
        this.stockList.clear()
        this.stockList.addAll(stockList!!)
        stockList.forEachIndexed { index, stock ->
            val cardView = TinderCardView(context)
            cardView.bindStock(stock)
            cardView.mOnLoadMoreListener = this
            addCard(cardView, (stockList.size - index).toFloat() / stockList.size)
        }
        setBgLayoutsVisible(true)
        refreshSelectedStyle()
    }

    /**
     * Uses the first stock's hasAddOptionalSelected flag rather than asking OptionalManager.
     */
    fun refreshSelectedStyle() {
        val curStock = stockList.firstOrNull()
        val hasSelectedStock = curStock?.hasAddOptionalSelected == true
        setDefaultSelectedStyle(hasSelectedStock)
    }

    /**
     * The key is market followed by symbol. For example, market sh and symbol 600000 give
     * sh600000, which is looked up across the optional groups.
     */
    fun isInOptional(bean: TinderSelectorStockBean?): Boolean {
        val key = bean?.market.orEmpty() + bean?.symbol.orEmpty()
        return OptionalManager.hasCodeInGroups(key)
    }

    /**
     * Highlights the matching button first, then rotates out the last child. That child is the top
     * card because setData inserts each new card at index 0.
     */
    fun swipeTopCard(viewBinding: LayoutTinderStackViewBinding, isLike: Boolean = false) {
        if (isLike) {
            setLikeStyle(true)
        } else {
            setDislikeStyle(true)
        }
        val index = viewBinding.tinderStackContainer.childCount - 1
        val cardView = viewBinding.tinderStackContainer.getChildAt(index) as TinderCardView
        cardView.animateRotateOut(cardView, isLike)
    }

    fun setBgLayoutsVisible(visible: Boolean) {
        mViewBinding.likeBgLayout.setVisibleWhen(visible)
        mViewBinding.dislikeBgLayout.setVisibleWhen(visible)
    }

    /**
     * Saves the plates gathered through addPlate when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        saveSelectorEntity(selectorEntity)
    }

    /**
     * Runs after the property initializers above, so the binding delegate and the fields already
     * exist.
     */
    init {
        selectorEntity = loadSelectorEntity()
        val entityDate = selectorEntity?.date?.toString()
        // 没有保存的数据或没有日期时重新创建
        if (selectorEntity == null || StringUtils.isEmpty(entityDate)) {
            selectorEntity = TinderSelectorEntity.create()
        }
        setBtnStyle()
        setBgLayoutsVisible(false)

        mViewBinding.tvMore.background = DrawableFactory.createBuilder(context)
            .setStrokeColor(Color.WHITE)
            .setStrokeWidth(1F)
            .setSolidColor(Color.TRANSPARENT)
            .setCornerRadius(16f)
            .build()

        mViewBinding.likeLayout.setDebouncedClick {
            swipeTopCard(mViewBinding, isLike = true)
        }
        // The dislike button also records a tracking event; the like button does not.
        mViewBinding.dislikeLayout.setDebouncedClick {
            swipeTopCard(mViewBinding)
            trackOneKeyIntro()
        }
        mViewBinding.tvMore.setDebouncedClick {
            StrategyDetailActivity.start(context, "GCZ", "other")
        }
    }
}
