/*
 * Binds BannerData items into fixed-width cells. The entry equal to the second list item gets a
 * red background with orange text, and every other entry gets the look captured from the first
 * view bound. Those captured defaults sit in three adapter fields shared by all bindings, so
 * recycled views that were styled red can be reset. Each cell loads its image and shows the title
 * and share description. A debounced click opens the banner through BannerJumper, then logs a
 * click event.
 */
package com.soltetec.newstar.module.me.home

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setWidth
import image.glide.loadImageWithOptions
import app.util2.BannerJumper

class MyActivityCenterAdapter :
    BaseQuickAdapter<BannerData, BaseViewHolder>(R.layout.my_activity_center_item) {
    private var defaultBackground: Drawable.ConstantState? = null
    private var defaultTitleColors: ColorStateList? = null
    private var defaultDescribeColors: ColorStateList? = null

    /**
     * Width example: a 1080 px screen at density 3 gives dp2px(44) = 132, so each cell is (1080 -
     * 132) / 3 = 316 px.
     */
    override fun convert(helper: BaseViewHolder, item: BannerData?) {
        // three items per row, 44dp of horizontal spacing in total
        helper.itemView.setWidth((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(44)) / 3)
        // The first bind sees a freshly inflated view, so its look is the unstyled default.
        if (defaultTitleColors == null) {
            // Keeps the constant state rather than the drawable, so each reset can build its own
            // drawable with newDrawable instead of sharing one instance across views.
            defaultBackground = helper.itemView.background?.constantState
            defaultTitleColors = helper.getView<TextView>(R.id.title).textColors
            defaultDescribeColors = helper.getView<TextView>(R.id.describe).textColors
        }
        item?.run {
            // Uses equality with data[1], so any item equal to the second entry takes the red
            // style, and lists shorter than two never do.
            if (data.size >= 2 && item == data[1]) {
                helper.itemView.background = mContext.getDrawable(R.mipmap.me_activity_center_red_bg)
                helper.setTextColor(R.id.title, ColorUtils.getColor(mContext, R.color.color_E96235))
                helper.setTextColor(R.id.describe, ColorUtils.getColor(mContext, R.color.color_CCE96235))
            } else {
                // Without this reset, a recycled view once styled red would keep that look when
                // bound to another item.
                helper.itemView.background = defaultBackground?.newDrawable(mContext.resources)
                defaultTitleColors?.let { helper.getView<TextView>(R.id.title).setTextColor(it) }
                defaultDescribeColors?.let { helper.getView<TextView>(R.id.describe).setTextColor(it) }
            }
            helper.getView<ImageView>(R.id.image).loadImageWithOptions(
                item.imageUrl,
                placeholder = R.drawable.integral_convert_gift_loading_icon
            )
            helper.setText(R.id.title, item.title)
            helper.setText(R.id.describe, item.shareDescription)
            // Opens the banner first, then logs the click with the item title under the title key.
            helper.itemView.setDebouncedClick {
                BannerJumper.openBanner(item, mContext, "others", "")
                SensorsBaseEvent.onEvent("click_huodongzhongxin", "title", item.title)
            }
        }
    }
}
