/*
 * Binds each ApplicationAndConcernInfo to a list row showing an avatar, a name, a title, a
 * formatted time and an unread badge. BaseQuickAdapter calls convert for each row it binds. The
 * row's list_itease_layout click is routed to the adapter's child click listener.
 */
package com.soltetec.newstar.module.message

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as GlideRoundedCorners
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.ApplicationAndConcernInfo
import app.referer.RefererGlideUrlFactory
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import app.util.DateFormatter

class ApplicationListAdapter : BaseQuickAdapter<ApplicationAndConcernInfo, BaseViewHolder>(R.layout.item_application_list_info) {

    override fun convert(helper: BaseViewHolder, item: ApplicationAndConcernInfo) {
        val context = helper.itemView.context
        helper.getView<ImageView>(R.id.avatar).apply {
            // The image URL is wrapped by RefererGlideUrlFactory and drawn with 20-pixel rounded
            // corners. The same default icon shows while loading and on error.
            GlideRequestManagers.getRequestManager(context).load(RefererGlideUrlFactory.createRefererUrl(item.image)).apply(
                    GlideRequestOptions.bitmapTransform(GlideRoundedCorners(20))
            ).placeholder(R.mipmap.icon_home_radio_default).error(R.mipmap.icon_home_radio_default).into(this)
        }
        helper.getView<TextView>(R.id.name).text = item.colName
        helper.getView<TextView>(R.id.message).apply {
            text = item.title
        }
        helper.getView<TextView>(R.id.time).apply {
            // With an empty title the time view is made INVISIBLE, which keeps its layout space.
            // Otherwise showTime is formatted by DateFormatter.formatRelativeGeneric.
            if (TextUtils.isEmpty(item.title)) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                text = DateFormatter.formatRelativeGeneric(item.showTime)
            }
        }
        helper.getView<TextView>(R.id.unread_msg_number).apply {
            // The badge is hidden at zero and capped at "99+" above 99, so 150 shows "99+" and 7
            // shows "7".
            if (item.noReadCount == 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                if (item.noReadCount > 99)
                    text = "99+"
                else if (item.noReadCount == 0) {
                    text = "  "
                } else {
                    val unreadStr = item.noReadCount.toString()
                    text = unreadStr
                }
            }
        }
        helper.addOnClickListener(R.id.list_itease_layout)
    }

}
