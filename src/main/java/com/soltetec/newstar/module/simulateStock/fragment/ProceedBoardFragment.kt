/*
 * Shows a profit leaderboard card with the top three entries on a podium and the signed-in user's
 * own rank. initView first fills every slot with placeholder text and medal icons. reloadRankData
 * then fetches both data sets from LorroRixRepository and overwrites the slots. onUserVisible
 * reloads and registers on EventBus, and onUserInvisible unregisters, so refresh and login events
 * are handled only while the fragment is shown.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.soltetec.newstar.R.id
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.TDProceedRank
import com.sina.ggt.sensorsdata.SensorsDataHelper
import de.hdodenhof.circleimageview.CircleImageView
import common.BooleanHolder
import app.webview.WebViewActivityUtil
import app.simulate.LorroRixRepository
import app.user.UserHelper
import app.util2.ColorUtils
import app.util2.TextFormats
import event.RefreshEvent
import format.NumberFormatUtil
import presenter.BasePresenter2
import subscriber.ApiSubscriber
import com.soltetec.newstar.module.GlideRequestManagers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收益排行榜
 *
 */
class ProceedBoardFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {

        fun newInstance() = ProceedBoardFragment()
    }

    /**
     * Built lazily, so the repository is created on the first reload and reused after that.
     */
    private val rankService by lazy { LorroRixRepository() }

    override fun getLayoutResource() = R.layout.fragment_proceed_board

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    private fun initView() {
        // The own-rank row is shown only to a logged-in user; bindMyRank repeats this check so the
        // row follows later login changes.
        requireView().findViewById<LinearLayout>(R.id.ll_my_ranking).visibility = if (UserHelper.getInstance().isLogin) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_view_rank).text = "查看收益榜 >"
        requireView().findViewById<TextView>(R.id.tv_my_total_win).text = "0.00%"
        val rankContainer = requireView().findViewById<LinearLayout>(R.id.ll_rank_container)
        // The children form a podium: child 0 holds second place, child 1 first and child 2 third,
        // matching the icons chosen below and the index swap in getRankItemView.
        for (index in 0..rankContainer.childCount - 1) {
            val rankItemView = rankContainer.getChildAt(index)
            val positionIcon = rankItemView.findViewById<ImageView>(R.id.tv_position)
            val rewardIcon = rankItemView.findViewById<ImageView>(R.id.iv_avatar_award)
            val name = rankItemView.findViewById<TextView>(com.hyphenate.im.R.id.tv_username)
            val totalWin = rankItemView.findViewById<TextView>(R.id.tv_total_win)
            var positionResId = 0
            var rewardResId = 0
            when (index) {
                0 -> {
                    positionResId = R.mipmap.ic_td_rank_two
                    rewardResId = R.mipmap.ic_td_home_reward_silver
                }
                1 -> {
                    positionResId = R.mipmap.ic_td_rank_one
                    rewardResId = R.mipmap.ic_td_home_reward_gold
                }
                2 -> {
                    positionResId = R.mipmap.ic_td_rank_three
                    rewardResId = R.mipmap.ic_td_home_reward_bronze
                }
            }
            // These placeholders stay until fillRankList replaces them, and an empty top-three
            // response leaves them in place.
            name.text = "虚位以待"
            totalWin.text = "暂无"
            positionIcon.setImageDrawable(resources.getDrawable(positionResId))
            rewardIcon.setImageDrawable(resources.getDrawable(rewardResId))
        }
        requireView().findViewById<TextView>(R.id.tv_view_rank).setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_profit_ranking_list")
                    .track()
            // If the fragment has no activity, activity is null, so the safe call starts nothing.
            activity?.startActivity(WebViewActivityUtil.buildRankingIntent(activity, 0))
        }
    }

    /**
     * 重新加载排行数据
     */
    fun reloadRankData() {
        // Drops the subscriptions from an earlier reload before starting both loads again.
        removeAllSubscription()
        loadTopRanks()
        loadMyRank()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        reloadRankData()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(loginEvent: BooleanHolder) {
        // A true flag refetches both lists; otherwise the own rank goes back to its unranked
        // state, and bindMyRank hides the row when the user is no longer logged in.
        if (loginEvent.enabled) {
            reloadRankData()
        } else {
            bindMyRank(null)
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        reloadRankData()
        // Paired with the unregister in onUserInvisible, so refresh and login events arrive only
        // while the fragment is visible.
        EventBus.getDefault().register(this)
    }

    /**
     * 加载前三的排行榜
     */
    private fun loadTopRanks() {
        // Requests page 1 with page size 3; take(3) limits the number of emitted lists, not the
        // entries in a list.
        addSubscription(rankService.getProceedRankList(1, 3).take(3)
                .subscribe(object : ApiSubscriber<List<TDProceedRank>>() {
                    override fun onNext(result: List<TDProceedRank>) {
                        // An empty list is skipped so the placeholders set in initView remain.
                        if (!result.isEmpty()) {
                            fillRankList(result)
                        }
                    }
                }))
    }

    /**
     * 加载自己的排行
     */
    private fun loadMyRank() {
        addSubscription(rankService.getUserDailyProceedRank2()
                .subscribe(object : ApiSubscriber<Result<TDProceedRank>>() {
                    override fun onNext(result: Result<TDProceedRank>) {
                        // Only a successful result updates the row; on failure the last shown
                        // values remain.
                        if (result.isNewSuccess()) {
                            bindMyRank(result.data)
                        }
                    }
                }))
    }

    /**
     * 将第几个排行转换为对应的item
     */
    private fun getRankItemView(index: Int): View {
        // Maps rank order to podium position: index 0 (first place) goes to child 1, index 1 goes
        // to child 0, and index 2 stays at child 2.
        val adaptiveIndex = when (index) {
            0 -> 1
            1 -> 0
            else -> index
        }
        return requireView().findViewById<LinearLayout>(R.id.ll_rank_container).getChildAt(adaptiveIndex)
    }

    /**
     * 填入排行榜前三名信息
     */
    private fun fillRankList(list: List<TDProceedRank>?) {
        // A response can arrive after the fragment has detached; returning here avoids binding
        // views when there is no context.
        if (context == null) {
            return
        }
        list?.let {
            for (td in list) {
                // The slot comes from the entry's position in the list, found with indexOf.
                val rankItemView = getRankItemView(list.indexOf(td))
                rankItemView.findViewById<TextView>(com.hyphenate.im.R.id.tv_username).text = TextFormats.stringOrDash(td.nickName)
                // Profit is multiplied by 100 and formatted with two decimals, so a profit of
                // 0.1234 shows as 12.34.
                rankItemView.findViewById<TextView>(R.id.tv_total_win).text = NumberFormatUtil.format(td.profit.toDouble() * 100, false, 2, false)
                // ColorUtils picks the color from the profit value.
                rankItemView.findViewById<TextView>(R.id.tv_total_win).setTextColor(ColorUtils.getPriceColor(activity, td.profit.toDouble()))
                val avatar = rankItemView.findViewById<CircleImageView>(R.id.iv_avatar)
                GlideRequestManagers.getRequestManager(rankItemView.context)
                        .load(td.image)
                        .placeholder(R.mipmap.ic_default_circle_avatar_home)
                        .error(R.mipmap.ic_default_circle_avatar_home)
                        .into(avatar)
            }
        }
    }

    /**
     * 填入自己的排行
     */
    private fun bindMyRank(tdProceedRank: TDProceedRank?) {
        requireView().findViewById<LinearLayout>(R.id.ll_my_ranking).visibility = if (UserHelper.getInstance().isLogin) View.VISIBLE else View.GONE
        // A null entry, sent on logout, yields a null rank and profit, so the row shows 未上榜 and a
        // zero profit.
        val position = tdProceedRank?.rank
        val totalProceed = tdProceedRank?.profit
        requireView().findViewById<TextView>(R.id.tv_my_position).text = position?.toString() ?: "未上榜"
        // An exact zero gets the fixed "0.00%" text, and a null profit is formatted as 0.0. A
        // profit of 0.0523 is formatted as 5.23.
        requireView().findViewById<TextView>(R.id.tv_my_total_win).text = if (totalProceed == 0.toFloat()) "0.00%" else NumberFormatUtil.format(totalProceed?.toDouble()?.times(
                100) ?: 0.0, false, 2, false)
        requireView().findViewById<TextView>(R.id.tv_my_total_win).setTextColor(ColorUtils.getPriceColor(context, totalProceed?.toDouble()
                ?: 0.0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
