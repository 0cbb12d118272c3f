/*
 * Shows a titled two-column grid of exchange goods, first capped at eight with a more button that
 * expands it to the full list, and routes item taps by goods type to a conversion dialog or a
 * jump. The binding and adapter are created lazily on first use. initView sets the default title
 * and attaches the adapter, and showItems then replaces the title and the data.
 */
package com.soltetec.newstar.module.integral.support.widget.convertview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.welfare.trackChoiceGoodsClick
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.util.ToastUtil
import app.util2.BannerJumper
import app.widget3.SpacingItemDecoration
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutHotConvertViewBinding
import com.soltetec.newstar.module.integral.convert.ConvertDialogFragment
import com.soltetec.newstar.module.integral.inkind.KindConvertDialogFragment
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.IntegralGood

class GiftsConvertView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var card: Boolean? = false
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val items: MutableList<IntegralGood> = mutableListOf()

    private val bindingLazy = lazy {
        LayoutHotConvertViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // The adapter is built on first access, so card is read only once: false picks the plain item
    // layout, while true or null picks the card layout. card also goes in as the second positional
    // argument, countBgVisible, while cardMode is set separately by showItems.
    private val adapterLazy = lazy {
        val resId = if(card == false)R.layout.layout_gifts_convert_item_view else R.layout.layout_gifts_convert_item_view_card
        GiftsConvertAdapter(resId,card).apply {
            setOnItemClickListener { _, _, position ->
                val good = data[position]
                // Stay-tuned goods ignore taps before any tracking. Sold-out goods (status 0) are
                // tracked and then only show a toast.
                if (good.isStayTuned) return@setOnItemClickListener
                trackChoiceGoodsClick(position, good.goodsName)
                if (good.status == 0) {
                    // 售罄
                    ToastUtil.showToast("今日已售罄，明日再来")
                    return@setOnItemClickListener
                }

                // Dialogs open only when the good is convertible and the context is a
                // FragmentActivity. In any other case, a RIGHTS good jumps to jumpUrl, while
                // ENTITY goods, VIRTUAL_CARD_COUPON goods and any other type do nothing.
                if (good.goodsType == GoodsType.RIGHTS.type) {
                    if (good.enableConvert() && context is FragmentActivity) {
                        KindConvertDialogFragment.show(context.supportFragmentManager, good)
                        return@setOnItemClickListener
                    }
                    BannerJumper.openIconContent(good.jumpUrl, context, "other","other")

                } else if (good.goodsType == GoodsType.ENTITY.type) {
                    if (good.enableConvert() && context is FragmentActivity) {
                        KindConvertDialogFragment.show(context.supportFragmentManager, good)
                        return@setOnItemClickListener
                    }

                } else if(good.goodsType == GoodsType.VIRTUAL_CARD_COUPON.type) {
                    if (good.enableConvert() && context is FragmentActivity) {
                        ConvertDialogFragment.show(context.supportFragmentManager, good)
                    }
                }
            }

        }

    }

    private val mViewBinding: LayoutHotConvertViewBinding
        get() = bindingLazy.value

    private val mAdapter: GiftsConvertAdapter
        get() = adapterLazy.value


    fun showItems(title: String?, items: List<IntegralGood>?) {
        if (items.isNullOrEmpty()) {
            setGone()
        } else {
            setVisible()
            setTitle(title)
            this.items.clear()
            // 最多先展示8个，点击更多后展示全部
            if (items.size > 8) {
                this.items.addAll(items.take(8))
            } else {
                this.items.addAll(items)
            }
            val showMore = items.size > 8
            mViewBinding.flMore.setVisibleWhen(showMore)
            mAdapter.cardMode = showMore
            // The lambda captures this call's items parameter, not the backing list, so expanding
            // restores the full input.
            mViewBinding.flMore.setDebouncedClick {
                this.items.clear()
                this.items.addAll(items)
                mAdapter.cardMode = false
                mAdapter.setNewData(this.items)
                mViewBinding.flMore.setGone()
            }
            mAdapter.setNewData(this.items)
        }
    }

    // Call once: each call adds another spacing decoration to the list.
    fun initRecycler() {
        mViewBinding.convertList.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        mViewBinding.convertList.addItemDecoration(SpacingItemDecoration(true))
        mViewBinding.convertList.adapter = mAdapter
    }


    fun setTitle(title: String?) {
        mViewBinding.convertTitle.text = title
    }

    // Call this before showItems so the adapter is attached to the list; showItems then overwrites
    // this title.
    fun initView() {
        setTitle(context.getString(R.string.gifts_convert_title))
        initRecycler()
    }

}
