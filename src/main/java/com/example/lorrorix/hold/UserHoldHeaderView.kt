/*
 * Shows a header card with a user's avatar, name, rank and profit rates on a gradient background
 * chosen by the sign of total profit. The constructor fills the card with a rounded drawable and
 * then replaces it at once with the up gradient, so the card looks like the up state until
 * bindProfit runs. The two setHeaderData overloads fill the name and avatar. bindProfit fills the
 * rank and the rates; when isOption is true, it relabels two fields to show the weekly and daily
 * rates instead of the monthly and weekly ones. When the data belongs to the signed-in user, the
 * name and avatar come from SimulateServiceProxy's current user, and the avatar is written back
 * into the passed object.
 */
package com.example.lorrorix.hold

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.lorrorix.R
import com.example.lorrorix.databinding.UserHoldHeaderViewBinding
import com.sina.ggt.httpprovider.data.AldeRelData
import com.sina.ggt.httpprovider.data.UserProfit
import com.sina.ggt.httpprovider.data.UserProfitGame
import androidx.core.content.ContextCompat.getColor
import app.ext.toSafeDouble
import format.NumberFormatUtil
import image.glide.loadImageWithOptions
import app.simulate2.SimulateServiceProxy
import app.util.DrawableFactory
import app.viewbinding.ViewGroupViewBindingDelegate

class UserHoldHeaderView : ConstraintLayout {
    private val viewBindingDelegate =
        ViewGroupViewBindingDelegate(UserHoldHeaderViewBinding::class.java)
    /**
     * Every method below reads views through this delegate-backed binding.
     */
    private val mViewBind: UserHoldHeaderViewBinding by viewBindingDelegate


    /**
     * This is the only declared constructor, so the view needs both a context and an attribute
     * set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // This rounded background is overwritten by the next call, so only the up gradient is
        // visible after construction.
        mViewBind.llHeader.setBackground(
            DrawableFactory.createRoundedDrawable(
                context,
                6,
                R.color.quote_equal
            )
        )
        applyUpBackground()
    }


    fun setHeaderData(data: AldeRelData) {
        val binding = mViewBind
        if (data.username == SimulateServiceProxy.getCurrentUser()?.username) {
            // Changes the caller's data object, so later readers of data.headImage see the
            // signed-in user's avatar.
            data.headImage = SimulateServiceProxy.getCurrentUser()?.headImage
            binding.tvName.text = SimulateServiceProxy.getCurrentUser()?.nickname
        } else {
            binding.tvName.text = data.nickname
        }

        // The placeholder shows while the image loads or when headImage is absent.
        binding.ivHeader.loadImageWithOptions(
            data.headImage,
            false,
            placeholder = R.mipmap.icon_avatar_default
        )
    }

    /**
     * Used by bindProfit when total profit is below zero.
     */
    fun applyDownBackground() {
        mViewBind.llHeader.background =
            DrawableFactory.createGradientDrawable(
                6f, intArrayOf(
                    Color.parseColor("#00CA86"),
                    Color.parseColor("#00B365")
                )
            )
    }

    fun applyUpBackground() {
        mViewBind.llHeader.background =
            DrawableFactory.createGradientDrawable(
                6f, intArrayOf(
                    Color.parseColor("#F55353"),
                    Color.parseColor("#F23737")
                )
            )
    }


    /**
     * Only true selects the option layout; false and null both take the monthly and weekly path.
     */
    fun bindProfit(profit: UserProfit?, isOption: Boolean? = false) {
        // A null profit leaves every view, including the background, as it was.
        if (profit == null) return
        when {
            // For example, a total of "1.5" takes the up gradient, "-0.3" takes the down gradient,
            // and a value equal to zero takes the flat background below.
            profit.totalProfit.toSafeDouble() > 0 -> {
                applyUpBackground()
            }
            profit.totalProfit.toSafeDouble() < 0 -> {
                applyDownBackground()
            }
            else -> {
                // Both stops use the same color, giving a flat fill with the same 6f corner as the
                // gradients.
                mViewBind.llHeader.background =
                    DrawableFactory.createGradientDrawable(
                        6f, intArrayOf(
                            getColor(context, R.color.quote_equal),
                            getColor(context, R.color.quote_equal)
                        )
                    )
            }

        }
        val binding = mViewBind
        // 总排名
        binding.tvRank.text = if (profit.totalRank == null) "--" else profit.totalRank.toString()
        // 累计收益率
        binding.tvAllMarking.text =
            profit.totalProfit.let {
                // A null total shows the fixed "0.00%" text instead of calling the formatter.
                if (it == null) "0.00%" else NumberFormatUtil.formatPercent(
                    profit.totalProfit.toSafeDouble(),
                    true,
                    2
                )
            }
        // In this branch tvY holds the weekly rate and tvWValue the daily rate, and the early
        // return skips the monthly rate.
        if (isOption == true) {
            binding.tvY.text =
                if (profit.weekProfit == null) "0.00%" else NumberFormatUtil.formatPercent(
                    profit.weekProfit.toSafeDouble(),
                    true,
                    2
                )

            // These labels are set only here, so a later non-option call on the same view keeps
            // the rewritten labels.
            binding.tvKui.text = "周收益率"
            binding.tvW.text = "日收益率"
            binding.tvWValue.text =
                if (profit.dailyProfit == null) "0.00%" else NumberFormatUtil.formatPercent(
                    profit.dailyProfit.toSafeDouble(),
                    true,
                    2
                )
            return
        }
        // 月收益率
        binding.tvY.text =
            if (profit.monthProfit == null) "0.00%" else NumberFormatUtil.formatPercent(
                profit.monthProfit.toSafeDouble(),
                true,
                2
            )
        // 周收益率
        binding.tvWValue.text =
            if (profit.weekProfit == null) "0.00%" else NumberFormatUtil.formatPercent(
                profit.weekProfit.toSafeDouble(),
                true,
                2
            )
    }

    /**
     * This uses the same owner check as the AldeRelData overload, and userProfit.image is
     * overwritten for the signed-in user. This overload also fills the rank, showing "--" when it
     * is absent.
     */
    fun setHeaderData(userProfit: UserProfitGame) {
        val binding = mViewBind

        // 总排名
        binding.tvRank.text = if (userProfit.totalRank == null) "--" else userProfit.totalRank.toString()
        if (userProfit.username == SimulateServiceProxy.getCurrentUser()?.username) {
            userProfit.image = SimulateServiceProxy.getCurrentUser()?.headImage
            binding.tvName.text = SimulateServiceProxy.getCurrentUser()?.nickname
        } else {
            binding.tvName.text = userProfit.nickName
        }

        // Loads userProfit.image, which the block above may have replaced with the signed-in
        // user's avatar.
        binding.ivHeader.loadImageWithOptions(
            userProfit.image,
            false,
            placeholder = R.mipmap.icon_avatar_default
        )
    }
}
