/*
 * Adapter that loads each item into an image with Glide, center-cropped with 6dp rounded corners,
 * so an item can be any source Glide accepts. A click passes the stored stock and the adapter
 * position to onClickEndRecommend. Int items also pass the item itself.
 */
package com.soltetec.vitrualanchor.recommend

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.R
import ext.dpToPx
import com.bumptech.glide.request.RequestOptions
import zenbemex.AppServices

class VaRmdIconAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.va_item_rmd_img) {

	/**
	 * Read when a click happens, not when the item is bound, so changing it affects items already
	 * shown.
	 */
	var stock: Stock? = null

	override fun convert(helper: BaseViewHolder, item: Any) {
		helper.getView<ImageView?>(R.id.ivImg)?.let { iv ->
			Glide.with(iv.context)
				.load(item)
				.apply(
					RequestOptions().transform(
						CenterCrop(),
						RoundedCorners(6.dpToPx())
					)
				)
				.into(iv)

			iv.setOnClickListener {
				// Items that are neither Int nor String still load, but clicking them does
				// nothing.
				when (item) {
					is Int -> AppServices.instance.zenbeMex()
						.onClickEndRecommend(mContext, stock, helper.adapterPosition, item)
					is String -> AppServices.instance.zenbeMex()
						.onClickEndRecommend(mContext, stock, helper.adapterPosition)
				}

			}
		}
	}

	fun setStockData(icons: List<Any>?, stock: Stock?) {
		// The stock is stored before the list refresh, so it is in place when new items become
		// clickable.
		this.stock = stock
		super.setNewData(icons)
	}
}
