/*
 * Binds one ranking entry per row: the display name (the signed-in user's own row gets their
 * nickname plus a "(我)" marker), a coloured profit percentage, a text rank, a medal image for
 * ranks 1 to 3, and a background highlight on the first row. The login state is checked through
 * LoginHelper and the current user through SimulateServiceProxy. Because rows are recycled, every
 * visibility and background property is set on each bind.
 */
package com.example.lorrorix.my.alderel

import android.app.Activity
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.sina.ggt.httpprovider.data.AldeRelData
import app.ext.ColorUtils
import ext.toDouble
import ext.toInt
import format.NumberFormatUtil
import app.login.LoginHelper
import app.simulate.share.quoteColor
import app.simulate2.SimulateServiceProxy

/**
 * 排行榜列表 Adapter
 *
 */
class AldeRelListAdapter : BaseQuickAdapter<AldeRelData, BaseViewHolder>(R.layout.item_revenue_ranking, arrayListOf()) {

    /**
     * Called for every bind of a recycled row, so each view property written here must be set in
     * all branches. Otherwise a row keeps the state left by the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: AldeRelData) {
        //设置名称
        helper.setText(R.id.tv_name, if (item.username == SimulateServiceProxy.getCurrentUser()?.username) "${SimulateServiceProxy.getCurrentUser()?.nickname}(我)" else item.nickname)
        //设置百分比
        val tenThousandStringPositiveDouble = NumberFormatUtil.formatPercent(item.profit.toDouble(), item.profit == 0.0, 2)
        // The text colour comes from quoteColor on the same profit value, so gain, loss and zero
        // each get their own colour.
        helper.setText(R.id.tv_percent, tenThousandStringPositiveDouble).setTextColor(R.id.tv_percent, quoteColor(item.profit.toDouble()))

        when {
            // Ranks above 999 are capped so the text fits; for example, rank 1200 shows "999+".
            item.rank.toInt() > 999 -> {
                helper.setText(R.id.tv_rank, "999+")
            }
            else -> {
                // A null rank shows the "- -" placeholder instead of a number.
                helper.setText(R.id.tv_rank, "${item.rank ?: "- -"}")
            }
        }

        //判断是否为登录状态  非登录状态下第1 名背景色为纯白色  登录状态下 第一名背景色为 #F3F6FE
        if (LoginHelper.isLogin(mContext as Activity, "")) {
            // mContext must be an Activity, or the cast throws ClassCastException. The first row
            // gets the tinted colour and every other row is set back to white.
            helper.setBackgroundColor(R.id.cl_root, if (helper.layoutPosition == 0) ColorUtils.getColor(mContext, R.color.color_F3F6FE) else Color.WHITE)
        } else {
            // Written explicitly so that a recycled row that was highlighted earlier returns to
            // white.
            helper.setBackgroundColor(R.id.cl_root, Color.WHITE)
        }

        when {
            //名次符合前三条件
            item.rank == 1 || item.rank == 2 || item.rank == 3 -> {
                // A top-three rank in the first row keeps the text rank when that row is the
                // user's own entry; the medal image is used for every other top-three row.
                when {
                    helper.layoutPosition == 0 && LoginHelper.isLogin(mContext as Activity, "") && item.username == SimulateServiceProxy.getCurrentUser()?.username -> {
                        helper.setVisible(R.id.iv_rank, false)
                        helper.setVisible(R.id.tv_rank, true)
                    }
                    else -> {
                        // This branch is reached only for ranks 1 to 3, so exactly one medal
                        // drawable is always chosen.
                        when (item.rank) {
                            1 -> helper.setImageResource(R.id.iv_rank, R.drawable.trade1)
                            2 -> helper.setImageResource(R.id.iv_rank, R.drawable.trade2)
                            3 -> helper.setImageResource(R.id.iv_rank, R.drawable.trade3)
                        }
                        helper.setVisible(R.id.iv_rank, true)
                        helper.setVisible(R.id.tv_rank, false)
                    }
                }
            }
            //其余名次显示文字排名
            else -> {
                // Resets the medal image set by a previous top-three item that used this recycled
                // row.
                helper.setVisible(R.id.iv_rank, false)
                helper.setVisible(R.id.tv_rank, true)
            }
        }

    }

}
