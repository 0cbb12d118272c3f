/*
 * Binds each ApplicationListInfo to a row of the official-account message list. The row shows a
 * smart-formatted show time, the title and a cover image. The cover is loaded with Glide through a
 * referer-aware URL, and the same default image is used as both placeholder and error image.
 */
package com.soltetec.newstar.module.message.officialAccounts

import android.widget.ImageView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.ApplicationListInfo
import org.joda.time.DateTime
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter

/**
 * 公众号消息列表 adapter
 */
class OfficialAccountsMsgAdapter : BaseQuickAdapter<ApplicationListInfo, BaseViewHolder>(R.layout.item_official_accounts_msg_list) {

    override fun convert(helper: BaseViewHolder, item: ApplicationListInfo) {
        val context = helper.itemView.context
        // showTime is read as epoch milliseconds, which is the unit the Joda DateTime(long)
        // constructor expects.
        val showTimestampMs = item.showTime.toLong()
        helper.setText(R.id.tv_date, DateFormatter.formatSmartDateTime(DateTime(showTimestampMs)))
        helper.setText(R.id.tv_title, item.title)

        // The request manager is taken from the row view's context, so the image load is tied to
        // the screen that hosts the list.
        GlideRequestManagers.getRequestManager(context)
            .load(RefererGlideUrlFactory.createRefererUrl(item.backImage))
            .placeholder(R.mipmap.bg_default_application_list)
            .error(R.mipmap.bg_default_application_list)
            .into(helper.getView<ImageView>(R.id.iv_cover))

    }


}
