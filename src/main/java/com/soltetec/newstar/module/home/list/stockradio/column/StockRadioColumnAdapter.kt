/*
 * Binds teacher rows for the radio column page, with the same click, analytics and avatar flow as
 * the home list adapter. A null item is skipped. The divider under the last row is hidden. A
 * missing introduction shows blank text, not "--". The corner radius is 3dp converted to pixels,
 * so it scales with density.
 */
package com.soltetec.newstar.module.home.list.stockradio.column

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.referer.RefererGlideUrlFactory
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.DensityUtil
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.sina.ggt.httpprovider.data.TeacherInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.bumptech.glide.request.RequestOptions

/**
 *  电台栏目列表页
 */
class StockRadioColumnAdapter : BaseQuickAdapter<TeacherInfo, StockRadioColumnAdapter.StockRadioListHolder>(R.layout.item_stock_radio_list) {

    override fun convert(
            helper: StockRadioListHolder,
            info: TeacherInfo?
    ) {
        // The early return skips every update, so a null item leaves the row as it was.
        if (info == null) {
            return
        }
        // The row whose position equals the last index hides its divider. With 5 items, position 4
        // hides it and positions 0 to 3 show it.
        if (helper.adapterPosition == mData.size - 1) {
            // Both branches set visibility, so a recycled row never keeps the divider state from
            // the item it showed before.
            helper.underline!!.visibility = View.GONE
        } else {
            helper.underline!!.visibility = View.VISIBLE
        }
        helper.authorName?.text = if (TextUtils.isEmpty(info.name)) {
            "--"
        } else {
            info.name
        }

        //老师简介
        helper.title?.text = if (TextUtils.isEmpty(info.introduction)) {
            ""
        } else {
            info.introduction
        }

        helper.itemView?.setOnClickListener {
            // info is known to be non-null here, so the id and name are read directly.
            PublisherHomeActivity.startWithNews(mContext, info.id, "audio", null)

            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_radio_teacher")
                    .withParam("teacher_name", info.name)
                    .withParam("teacher_id", info.id)
                    .track()
        }

        helper.itemView?.let {
            // dpToPxFloat scales 3dp by the screen density and toInt truncates it. On a density of
            // 2.75 that gives 8.25, so the radius is 8 px.
            GlideRequestManagers.getRequestManager(it.context)
                .load(RefererGlideUrlFactory.createRefererUrl(info.logo))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dpToPxFloat(it.resources, 3f).toInt())))
                .placeholder(R.mipmap.icon_home_radio_default)
                .error(R.mipmap.icon_home_radio_default)
                .into(helper.avatar!!)
        }
    }

    class StockRadioListHolder(view: View?) : BaseViewHolder(view) {
        val avatar: ImageView? = view?.findViewById(R.id.iv_avatar)
        val authorName: TextView? = view?.findViewById(R.id.tv_author_name)
        val title: TextView? = view?.findViewById(R.id.tv_title)
        /**
         * This is the divider line whose visibility convert sets on each bind.
         */
        val underline: View? = view?.findViewById(R.id.tv_underline_broken_line)
    }
}
