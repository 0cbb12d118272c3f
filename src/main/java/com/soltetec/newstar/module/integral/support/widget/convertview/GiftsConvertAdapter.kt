/*
 * Binds each gift item of a two-column exchange grid: it sizes the root, swaps the stay-tuned
 * placeholder against the normal content, fills in name, price and daily remaining count, and
 * loads the goods image. itemWidth is computed in onCreateDefViewHolder and read by convert when
 * loading images. cardMode is read on every bind, so the owning view sets it before handing over
 * new data.
 */
package com.soltetec.newstar.module.integral.support.widget.convertview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ext.dp2px
import app.ext.screenWidth
import app.ext.setVisibleWhen
import app.referer.RefererGlideUrlFactory
import app.speed.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import image.glide.loadImage

/**
 * 好礼兑换adapter
 */
class GiftsConvertAdapter(
    val layoutResId: Int = R.layout.layout_gifts_convert_item_view,
    val countBgVisible: Boolean? = false,
    var cardMode: Boolean? = false
) : BaseQuickAdapter<IntegralGood, BaseViewHolder>(layoutResId) {
    var itemWidth = 0
        private set
    override fun convert(helper: BaseViewHolder, good: IntegralGood?) {
        good?:return
        // Heights are only rewritten when there are more than two items; with two or fewer,
        // cl_root keeps its current params. In card mode with 8 items, positions 6 and 7 get 140dp
        // and positions 0 to 5 wrap content.
        if (data.size > 2) {
            // 卡片模式下最后两项使用固定高度
            if (cardMode == true && (helper.layoutPosition == data.size - 1 || helper.layoutPosition == data.size - 2)) {
                helper.getView<ConstraintLayout>(R.id.cl_root).let {
                    // The cast needs cl_root's parent in the item layout to be a RelativeLayout;
                    // any other parent type throws ClassCastException.
                    val lp = it.layoutParams as RelativeLayout.LayoutParams
                    lp.height = 140.dp2px()
                    it.layoutParams = lp
                }
            } else {
                // The height is reset to wrap content so that a recycled view which once held one
                // of the fixed-height last rows does not keep 140dp.
                helper.getView<ConstraintLayout>(R.id.cl_root).let {
                    val lp = it.layoutParams as RelativeLayout.LayoutParams
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    it.layoutParams = lp
                }
            }
        }

        val stayTuned = good.isStayTuned
        helper.getView<View>(R.id.item_goods_stay_tuned_root).setVisibleWhen(stayTuned)
        helper.setGone(R.id.item_gifts_goods_img, !stayTuned)
        helper.setGone(R.id.item_gifts_goods_count, !stayTuned)
        helper.setGone(R.id.item_gifts_goods_name, !stayTuned)
        helper.setGone(R.id.item_gifts_goods_integral, !stayTuned)
        helper.setGone(R.id.item_gifts_goods_convert, !stayTuned)
        val context = helper.itemView.context
        helper.setText(R.id.item_gifts_goods_name, good.goodsName)
        helper.setText(R.id.item_gifts_goods_integral, good.realPrice.toString())
        // This runs after the stay-tuned call above, so its condition is the one that finally
        // applies to the count view. It reduces to everydayAmount being non-null or status being
        // 0; for example, a null amount with status 1 gives false. A null amount is shown as 0 in
        // the text below.
        helper.setGone(
            R.id.item_gifts_goods_count,
            good.everydayAmount != null || (good.everydayAmount == null && good.status == 0)
        )
        helper.setText(
            R.id.item_gifts_goods_count,
            String.format(context.getString(R.string.hot_remain_count), good.everydayAmount ?: 0)
        )
        helper.getView<ImageView>(R.id.item_gifts_goods_img).let {
            it.loadImage(
                good.goodsUrl,
                R.drawable.integral_convert_gift_loading_icon,
                width = itemWidth
            )
        }
        // The count background is only loaded, as a blurred and color-filtered copy of the goods
        // image, on the branch that passes true to setGone; with countBgVisible true, nothing is
        // loaded into it.
        if (countBgVisible == true) {
            helper.setGone(R.id.item_gifts_goods_count_bg, false)
        } else {
            helper.setGone(R.id.item_gifts_goods_count_bg, true)
            Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(good.goodsUrl))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.bg_publisher_home_top)
                .transforms(
                    BlurTransformation(1F, 90, 20),
                    ColorFilterTransformation(0xFFFFFF)
                )
                .into(helper.getView<ImageView>(R.id.item_gifts_goods_count_bg))
        }

        helper.getView<TextView>(R.id.item_gifts_goods_convert).isSelected =
            !good.enableConvert()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view = inflater.inflate(layoutResId, parent, false)
        // Example: a 1080px screen at density 3 gives (1080 - 114) / 2 = 483px. The value is
        // recomputed for every new holder and stays 0 until the first one exists.
        itemWidth = (screenWidth(view.context) - 38.dp2px()) / 2
        return BaseViewHolder(view)
    }
}
