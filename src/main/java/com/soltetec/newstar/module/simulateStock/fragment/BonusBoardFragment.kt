/*
 * Shows a three-row bonus leaderboard and the signed-in user's own bonus rank and total. initView
 * fills each row of the rank container with placeholder text and medal images before any data
 * arrives. Each time the fragment becomes visible it reloads both data sets through the repository
 * and registers with EventBus, then unregisters when hidden. Refresh and login events route
 * through refreshAll, which cancels pending requests before starting both again. The render
 * methods write the results into the rows and the my-ranking block, placing first place in the
 * second child and second place in the first.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import subscriber.ApiSubscriber
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.TDBonusRank
import com.sina.ggt.sensorsdata.SensorsDataHelper
import common.BooleanHolder
import app.data.RefreshEvent
import de.hdodenhof.circleimageview.CircleImageView
import format.NumberFormatUtil
import kotlinx.android.synthetic.main.fragment_proceed_board.*
import presenter.BasePresenter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import androidx.core.content.res.ResourcesCompat
import app.simulate.LorroRixRepository
import app.user.UserHelper
import app.util2.ColorUtils
import util.orDash
import app.webview.WebViewActivityUtil

class BonusBoardFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {

        fun create(): BonusBoardFragment = BonusBoardFragment()
    }

    /**
     * Created on first use and shared by both loaders.
     */
    private val service by lazy { LorroRixRepository() }

    override fun getLayoutResource(): Int = R.layout.fragment_proceed_board

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // 我的排名块：仅登录可见
        ll_my_ranking.visibility =
            if (UserHelper.getInstance().isLogin()) View.VISIBLE else View.GONE

        tv_total_win_label.text = "累计奖金"
        tv_view_rank.text = "查看奖金榜 >"

        // 预填充"虚位以待/暂无"，空态子组件样式
        val container = ll_rank_container as LinearLayout
        // Rows are styled by child index, not by rank, so child 0 gets the rank-two and silver
        // images because getRankItemView puts second place there.
        for (i in 0 until container.childCount) {
            val item = container.getChildAt(i)
            val tvPosition = item.findViewById<ImageView>(R.id.tv_position)
            val iconAward = item.findViewById<ImageView>(R.id.iv_avatar_award)
            val tvName = item.findViewById<TextView>(com.hyphenate.im.R.id.tv_total_proceed)
            val tvTag = item.findViewById<TextView>(com.hyphenate.im.R.id.tv_username)
            val tvScore = item.findViewById<TextView>(R.id.tv_total_win)
            // Children beyond the third get resource id 0 for both images.
            val (rankRes, awardRes) = when (i) {
                0 -> R.mipmap.ic_td_rank_two to R.mipmap.ic_td_home_reward_silver
                1 -> R.mipmap.ic_td_rank_one to R.mipmap.ic_td_home_reward_gold
                2 -> R.mipmap.ic_td_rank_three to R.mipmap.ic_td_home_reward_bronze
                else -> 0 to 0
            }
            tvName.text = "累计奖金"
            tvTag.text = "虚位以待"
            tvScore.text = "暂无"
            tvPosition.setImageDrawable(ResourcesCompat.getDrawable(resources, rankRes, null))
            iconAward.setImageDrawable(ResourcesCompat.getDrawable(resources, awardRes, null))
        }

        // Records a click event, then opens the ranking page built with argument 2; nothing
        // happens if the fragment has no activity.
        tv_view_rank.setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_bonus_ranking_list")
                .track()
            activity?.startActivity(
                WebViewActivityUtil.buildRankingIntent(activity, 2)
            )
        }
    }


    private fun loadBonusRankList() {
        // take(3) caps the number of list emissions from the stream, not the number of entries in
        // a list.
        addSubscription(
            service.getBonusRank(1, 3).take(3).subscribe(object : ApiSubscriber<List<TDBonusRank>>() {
                override fun onNext(result: List<TDBonusRank>) {
                    renderRankList(result)
                }
            })
        )
    }


    private fun loadMyBonus() {
        addSubscription(
            service.getUserBonusRank2().subscribe(object : ApiSubscriber<Result<TDBonusRank>>() {
                override fun onNext(result: Result<TDBonusRank>) {
                    // Only a result flagged isNewSuccess is rendered; on any other result the
                    // block keeps its previous values.
                    if (result.isNewSuccess) {
                        renderMyRank(result.data)
                    }
                }
            })
        )
    }

    /**
     * Maps a rank position to a child index: 0 gives 1, 1 gives 0, and 2 stays 2.
     */
    private fun getRankItemView(position: Int): View {
        // 第一名显示在第二个位置，第二名显示在第一个位置
        val index = when (position) {
            0 -> 1
            1 -> 0
            else -> position
        }
        return (ll_rank_container as LinearLayout).getChildAt(index)
    }

    private fun refreshAll() {
        // Cancelling the old subscriptions first means only the newest pair of requests can still
        // write to the views.
        removeAllSubscription()
        loadBonusRankList()
        loadMyBonus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        refreshAll()
    }

    private fun renderRankList(list: List<TDBonusRank>?) {
        // Results that arrive after the fragment has lost its context are dropped.
        if (context == null) {
            return
        }
        list?.let {
            it.forEach { rank ->
                val item = getRankItemView(it.indexOf(rank))
                item.findViewById<TextView>(com.hyphenate.im.R.id.tv_username).text = rank.nickName.orDash()
                // The total is formatted to two decimals with the yuan suffix.
                item.findViewById<TextView>(R.id.tv_total_win).text = "${NumberFormatUtil.formatNumber(rank.totalBonus, 2)}元"
                val iconAvatar = item.findViewById<CircleImageView>(R.id.iv_avatar)
                GlideRequestManagers.getRequestManager(item.context)
                    .load(rank.image)
                    .placeholder(R.mipmap.ic_default_circle_avatar_home)
                    .error(R.mipmap.ic_default_circle_avatar_home)
                    .into(iconAvatar)
            }
        }
    }

    private fun renderMyRank(rank: TDBonusRank?) {
        // 我的排名块：登录后才显示
        ll_my_ranking.visibility =
            if (UserHelper.getInstance().isLogin()) View.VISIBLE else View.GONE
        val totalBonus = rank?.totalBonus
        val myRank = rank?.rank
        // A null rank, including a null result, shows the not-ranked label.
        tv_my_position.text = myRank?.toString() ?: "未上榜"
        // Only an exact 0f shows "0.00" without the suffix. A null total takes the else branch and
        // is formatted from 0.0 with the suffix.
        tv_my_total_win.text =
            if (totalBonus == 0f) "0.00" else "${NumberFormatUtil.formatAmount(totalBonus?.toDouble() ?: 0.0, false, 2)}元"
        // The color is derived from the same total, using 0.0 when it is absent.
        tv_my_total_win.textColor =
            ColorUtils.getPriceColor(context, totalBonus?.toDouble() ?: 0.0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: BooleanHolder) {
        // Login reloads everything. Logout calls renderMyRank(null), which hides the block because
        // the login check now fails, and resets its texts.
        if (event.enabled) {
            refreshAll()
        } else {
            renderMyRank(null)
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Data is reloaded on every visible transition, not only the first one.
        refreshAll()
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Events posted while the fragment is hidden are not received, so it catches up through
        // the refresh in onUserVisible.
        EventBus.getDefault().unregister(this)
    }
}
