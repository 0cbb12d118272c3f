/*
 * Binds each TeacherInfo to one row of the radio teacher list. It shows the name and introduction,
 * with "--" when either is missing. Tapping the row opens PublisherHomeActivity with the teacher
 * id and "audio", and logs a NativeAppClick event. The logo loads as a rounded avatar. The holder
 * looks up its views once, so convert only fills them in.
 */
package com.soltetec.newstar.module.home.list.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.referer.RefererGlideUrlFactory
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.sina.ggt.httpprovider.data.TeacherInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.bumptech.glide.request.RequestOptions

class StockRadioListAdapter : BaseQuickAdapter<TeacherInfo, StockRadioListAdapter.StockRadioListHolder>(R.layout.item_stock_radio_list) {

    override fun convert(
            helper: StockRadioListHolder,
            info: TeacherInfo?
    ) {
        //老师姓名
        helper.authorName?.text = if (TextUtils.isEmpty(info?.name)) {
            "--"
        } else {
            // A null info also reaches the "--" branch, because TextUtils.isEmpty treats null as
            // empty.
            info?.name
        }

        //老师简介
        helper.title?.text = if (TextUtils.isEmpty(info?.introduction)) {
            "--"
        } else {
            info?.introduction
        }

        // The listener is set again on every bind, so a recycled row always opens and tracks the
        // teacher it currently shows.
        helper.itemView?.setOnClickListener {
            PublisherHomeActivity.startWithNews(mContext, info!!.id, "audio", null)

            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_radio_teacher")
                    .withParam("teacher_name", info.name)
                    .withParam("teacher_id", info.id)
                    .track()
        }

        helper.itemView?.let {
            // RoundedCorners takes pixels, so the radius is a fixed 20 px whatever the screen
            // density. The default radio icon shows both while loading and when loading fails.
            GlideRequestManagers.getRequestManager(it.context)
                .load(RefererGlideUrlFactory.createRefererUrl(info?.logo))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .placeholder(R.mipmap.icon_home_radio_default)
                .error(R.mipmap.icon_home_radio_default)
                .into(helper.avatar!!)
        }
    }

    /**
     * The views are nullable because the holder's view may be null, and convert reaches them
     * through safe calls.
     */
    class StockRadioListHolder(view: View?) : BaseViewHolder(view) {
        val avatar: ImageView? = view?.findViewById(R.id.iv_avatar)
        val authorName: TextView? = view?.findViewById(R.id.tv_author_name)
        val title: TextView? = view?.findViewById(R.id.tv_title)
    }
}
