/*
 * Binds each hot exchange item like the gift adapter, but without stay-tuned or card handling, and
 * treats STOCK_PAGE goods specially: they get no remaining-count text, no blurred count
 * background, and the "去查看" button label when they cannot be converted. itemWidth is set when a
 * holder is created and used as the image width.
 */
package com.soltetec.newstar.module.integral.support.widget.convertview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ext.dp2px
import app.ext.screenWidth
import app.speed.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.integral.GoodsType
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import app.referer.RefererGlideUrlFactory
import image.glide.loadImage

/**
 * 热门兑换adapter
 */
class HotConvertAdapter :
    BaseQuickAdapter<IntegralGood, BaseViewHolder>(R.layout.layout_hot_convert_item_view) {
    var itemWidth = 0
        private set
    override fun convert(helper: BaseViewHolder, good: IntegralGood?) {
        good ?: return
        val context = helper.itemView.context
        helper.setText(R.id.item_goods_name, good.goodsName)
        helper.setText(R.id.item_goods_integral, good.realPrice.toString())
        // As in the gift adapter, this reduces to everydayAmount being non-null or status being 0.
        helper.setGone(
            R.id.item_goods_count,
            good.everydayAmount != null || (good.everydayAmount == null && good.status == 0)
        )
        // For STOCK_PAGE goods, the count text is left as the recycled view last had it.
        if (good.goodsType != GoodsType.STOCK_PAGE.type) {
            helper.setText(
                R.id.item_goods_count,
                String.format(context.getString(R.string.hot_remain_count), good.everydayAmount ?: 0)
            )
        }


        helper.getView<ImageView>(R.id.item_goods_img).let {
            it.loadImage(
                good.goodsUrl,
                R.drawable.integral_convert_gift_loading_icon,
                width = itemWidth
            )
        }
        val convertView = helper.getView<TextView>(R.id.item_goods_convert)
        // The tag keeps the layout's original button text from the first bind, so a view reused
        // after showing "去查看" gets its label back. For example, a STOCK_PAGE good followed by an
        // ENTITY good on the same view shows the original text again.
        if (convertView.tag == null) convertView.tag = convertView.text
        if (good.goodsType == GoodsType.STOCK_PAGE.type && !good.enableConvert()) {
            helper.getView<TextView>(R.id.item_goods_convert).text = "去查看"
        } else {
            convertView.text = convertView.tag as CharSequence
        }

        if (good.goodsType != GoodsType.STOCK_PAGE.type) {
            Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(good.goodsUrl))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.bg_publisher_home_top)
                .transforms(
                    BlurTransformation(1F, 90, 20),
                    ColorFilterTransformation(0xFFFFFF)
                )
                .into(helper.getView<ImageView>(R.id.item_goods_count_bg))
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view = inflater.inflate(R.layout.layout_hot_convert_item_view, parent, false)
        // Same sizing as GiftsConvertAdapter: the screen width minus 38dp, halved for two columns.
        itemWidth = (screenWidth(view.context) - 38.dp2px()) / 2
        return BaseViewHolder(view)
    }

}
