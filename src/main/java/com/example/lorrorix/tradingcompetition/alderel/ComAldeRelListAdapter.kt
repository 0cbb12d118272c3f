/*
 * Binds each ranking entry to one row: name, profit rate, rank, background, avatar and rank badge,
 * all read from the item and from SimulateServiceProxy's current user on every bind. An entry is
 * treated as the user's own when its username equals the current user's username. For that entry
 * the row shows the current user's nickname with "(我)" appended and the current user's head image.
 * Both the rank badge and the background are chosen from the row's layoutPosition together with
 * that match.
 */
package com.example.lorrorix.tradingcompetition.alderel

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.sina.ggt.httpprovider.data.AldeRelData
import app.ext.ColorUtils
import app.ext.NumberUtils
import format.NumberFormatUtil
import image.glide.loadImageWithOptions
import app.login.LoginHelper
import app.simulate.share.quoteColor
import app.simulate2.SimulateServiceProxy

/**
 * 收益排行榜列表适配器
 *
 */
class ComAldeRelListAdapter : BaseQuickAdapter<AldeRelData, BaseViewHolder>(R.layout.competition_item_revenue_ranking, ArrayList()) {
    /**
     * Every branch below sets the badge and background state explicitly, so a recycled row view
     * keeps nothing from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: AldeRelData) {
        //用户名称和标示（我）
        helper.setText(R.id.tv_name, if (item.username == SimulateServiceProxy.getCurrentUser()?.username) {
            "${SimulateServiceProxy.getCurrentUser()?.nickname}(我)"
        } else {
            // Other users' entries show the nickname carried by the item itself.
            item.nickname
        })

        //获利率
        helper.setText(R.id.tv_percent, NumberFormatUtil.format(NumberUtils.toDouble(item.profit), item.profit == 0.0, 2))
            .setTextColor(R.id.tv_percent, quoteColor(NumberUtils.toDouble(item.profit)))


        //排名 排名大于999 为999+
        if (NumberUtils.toInt(item.rank) > 999) {
            // Example: rank 1234 gives 1234 > 999, so the label reads "999+" instead of the full
            // number.
            helper.setText(R.id.tv_rank, "999+")
        } else {
            // For ranks up to 999 the number is shown as is; a null rank shows the placeholder "-
            // -".
            helper.setText(R.id.tv_rank, item.rank?.toString() ?: "- -")
        }

        // mContext is cast to Activity here, so the adapter must be attached with an Activity
        // context or the cast throws. Only row 0 is highlighted, and only while logged in; -1 is
        // opaque white as an ARGB int and resets every other row.
        helper.setBackgroundColor(R.id.cl_root, if (LoginHelper.isLogin(mContext as Activity, "")) {
            if (helper.layoutPosition == 0)
                ColorUtils.getColor(mContext, R.color.color_F3F6FE)
            else
                -1
        } else {
            -1
        })

        //头像
        helper.getView<ImageView>(R.id.civ_head_portrait).loadImageWithOptions(
                if (item.username == SimulateServiceProxy.getCurrentUser()?.username) {
                    // For the user's own entry the avatar comes from the current user rather than
                    // from the item; R.mipmap.icon_avatar_default is passed along as the default
                    // image.
                    SimulateServiceProxy.getCurrentUser()?.headImage
                } else {
                    item.headImage
                }, false, R.mipmap.icon_avatar_default, false)

        // Ranks 1 to 3 show a medal image instead of the number. The first row, when it is the
        // user's own entry, always shows the number, even when it is a top-three rank.
        if (item.rank != null && (item.rank == 1 || item.rank == 2 || item.rank == 3)) {
            //自己的第一条，前三名排序显示数字
            if (helper.layoutPosition != 0 || SimulateServiceProxy.getCurrentUser()?.username.let { it == null || it != item.username }) {
                // The enclosing check guarantees the rank is 1, 2 or 3, so exactly one branch sets
                // the medal drawable.
                when {
                    item.rank == 1 -> helper.setImageResource(R.id.iv_rank, R.drawable.competition_trade1)
                    item.rank == 2 -> helper.setImageResource(R.id.iv_rank, R.drawable.competition_trade2)
                    item.rank == 3 -> helper.setImageResource(R.id.iv_rank, R.drawable.competition_trade3)
                }

                helper.setVisible(R.id.iv_rank, true)
                helper.setVisible(R.id.tv_rank, false)
            } else {
                // The user's own entry in row 0 keeps the numeric label even for a top-three rank.
                helper.setVisible(R.id.iv_rank, false)
                helper.setVisible(R.id.tv_rank, true)
            }
        } else {
            helper.setVisible(R.id.iv_rank, false)
            helper.setVisible(R.id.tv_rank, true)
        }
    }
}
