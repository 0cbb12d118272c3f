/*
 * Binds each followed account row with a Glide avatar loaded through a referer URL, the name, the
 * fan count, the push toggle icon, and click targets for the row, the follow button and the push
 * switch. Full binds go through convert. updateConcernStatus reaches rows through the
 * update_concern payload, which restyles only the follow button, so the rest of the row is not
 * rebound.
 */
package com.soltetec.newstar.module.me.myFocus

import android.widget.ImageView
import app.referer.RefererGlideUrlFactory
import util.formatCount
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.ConcernView
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.MyfocusListInfo
import common.TextCountHolder

class MyFocusListAdapter : BaseQuickAdapter<MyfocusListInfo, BaseViewHolder>(R.layout.view_my_focus_list_adapter) {

    private val updateConcernPayload = "update_concern"

    override fun convert(helper: BaseViewHolder, item: MyfocusListInfo) {
        GlideRequestManagers.getRequestManager(mContext)
            .load(RefererGlideUrlFactory.createRefererUrl(item.image))
            .placeholder(R.mipmap.ic_login_avatar_default)
            .error(R.mipmap.ic_login_avatar_default)
            .into(helper.getView<ImageView>(R.id.iv_avatar))

        helper.setText(R.id.tv_name, item.name)
        // A missing or non-numeric baseConcern becomes null before formatCount is called, and the
        // fans suffix is appended to whatever it returns.
        helper.setText(R.id.tv_fans_count, item.baseConcern?.toLongOrNull().formatCount() + "粉丝")
        helper.setImageResource(R.id.iv_push_switch, if (item.isPushMsg == 1) R.mipmap.iv_push_top_on else R.mipmap.iv_push_top_off)
        // 为关注按钮设置点击状态标记
        helper.getView<ConcernView>(R.id.tv_focus).tag = true
        helper.addOnClickListener(R.id.rl_focus_container)
        helper.addOnClickListener(R.id.tv_focus)
        helper.addOnClickListener(R.id.iv_push_switch)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: MyfocusListInfo, payloads: List<Any>) {
        // Only the first payload is checked, so a non-empty list whose first entry is something
        // else leaves the row untouched.
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else if (payloads[0] == updateConcernPayload) {
            val button = helper.getView<ConcernView>(R.id.tv_focus)
            if (item.isConcern()) {
                button.applyFollowedDarkStyle()
            } else {
                button.applyFollowFilledStyle()
            }
        }
    }

    fun updateConcernStatus(event: TextCountHolder) {
        if (event.text.isNullOrEmpty()) {
            return
        }
        // Every row whose code equals event.text takes event.count as its concernStatus, so if the
        // same code appears twice, both rows are updated and restyled.
        data.forEachIndexed { index, Myfocus ->
            if (Myfocus.code == event.text) {
                Myfocus.concernStatus = event.count
                notifyItemChanged(index, updateConcernPayload)
            }
        }
    }
}
