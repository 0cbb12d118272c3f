/*
 * Fills a competition header with a user's ranks, profit figures, name and avatar. setData and
 * setHeaderData are independent of each other. The first writes rank strings into three tag views
 * and formatted profit strings into text views. The second picks the display name and avatar, and
 * it prefers the signed-in account's own profile when the usernames match.
 */
package com.example.lorrorix.tradingcompetition.hold

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.NumberUtils
import app.simulate2.SimulateServiceProxy
import format.NumberFormatUtil
import app.viewbinding.ViewGroupViewBindingDelegate
import com.example.lorrorix.R
import com.example.lorrorix.databinding.ComUserHoldHeaderViewBinding
import com.sina.ggt.httpprovider.data.AldeRelData
import com.sina.ggt.httpprovider.data.UserProfit
import image.glide.loadImageWithOptions

class UserCompetitionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val mViewBind: ComUserHoldHeaderViewBinding by ViewGroupViewBindingDelegate(ComUserHoldHeaderViewBinding::class.java)

    fun setData(data: UserProfit?) {
        // A null profile leaves every field showing its previous content rather than clearing it.
        if (data == null) return
        mViewBind.tagAll.setTagTexts("总榜排名", data.totalRank?.toString() ?: "--")
        mViewBind.tagWeek.setTagTexts("周榜排名", data.totalRank?.toString() ?: "--")
        mViewBind.tagDay.setTagTexts("日榜排名 ", data.totalRank?.toString() ?: "--")

        mViewBind.tvAllMarking.text = data.totalProfit?.let {
            NumberFormatUtil.format(NumberUtils.toDouble(it), true, 2)
        } ?: "--"
        mViewBind.tvY.text = data.monthProfit?.let {
            NumberFormatUtil.format(NumberUtils.toDouble(it), true, 2)
        } ?: "--"
        mViewBind.tvWValue.text = data.weekProfit?.let {
            NumberFormatUtil.format(NumberUtils.toDouble(it), true, 2)
        } ?: "--"
    }

    fun setHeaderData(data: AldeRelData) {
        // For the signed-in user's own entry, data.headImage is overwritten in place with the
        // account's image, so the avatar load below uses that image.
        if (data.username == SimulateServiceProxy.getCurrentUser()?.username) {
            data.headImage = SimulateServiceProxy.getCurrentUser()?.headImage
            mViewBind.tvName.text = SimulateServiceProxy.getCurrentUser()?.nickname
        } else {
            mViewBind.tvName.text = data.nickname
        }
        mViewBind.ivHeader.loadImageWithOptions(
            data.headImage,
            false,
            R.mipmap.icon_avatar_default
        )
    }
}
