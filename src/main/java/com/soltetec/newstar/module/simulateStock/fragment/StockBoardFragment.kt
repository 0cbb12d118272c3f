/*
 * A fragment that shows a simulated-stock contest board, with a daily-earnings podium of up to
 * three players and a panel with the current user's account figures. All data arrives as EventBus
 * events, which are handled on the main thread. UserGameInfoResult fills the account panel,
 * StockDayRankResultWrapper fills the podium, and BooleanHolder carries the login state that may
 * hide the panel. The handlers cache the last good user info and ranking in two fields. onClick
 * later reads those fields to open a player's record page and to tell whether that player is the
 * current user.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.example.lorrorix.my.MySimulateActivity
import com.soltetec.newstar.active.personal.PersonalRecordActivity
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.RankDTO
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockDayRank
import com.sina.ggt.httpprovider.data.UserGameInfo
import com.sina.ggt.httpprovider.data.rank
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.BooleanHolder
import app.ext.ColorUtils
import ext.gone
import ext.invisible
import ext.visible
import app.common.hasApplyGame
import app.common.loadCircleAvatar
import app.common.showContentState
import app.common.showEmptyState
import kotlinx.android.synthetic.main.fragment_stock_board.*
import app.util2.openLoginPage
import presenter.BasePresenter2
import navigation.openPage
import stock.StockDayRankResultWrapper
import stock.UserGameInfoResult
import app.user.UserHelper
import app.util.DpUtil
import app.util.NumberFormatUtils
import app.util.PercentFormatter
import app.util.StringTruncator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with EventBus once its view exists, so every screen update happens in the
 * subscriber methods and not in a presenter.
 */
class StockBoardFragment : NBLazyFragment<BasePresenter2<*, *>>(), View.OnClickListener {

    /**
     * Set only by a successful result that carries stockTradeInfo. While it is null, isCurrentUser
     * returns false for every name.
     */
    private var userGameInfo: UserGameInfo? = null
    /**
     * Replaced only by a successful, non-empty ranking. A later failed or empty result shows the
     * empty state but keeps this value, so podium clicks still use the earlier list.
     */
    private var stockDayRank: StockDayRank? = null

    override fun getLayoutResource() = R.layout.fragment_stock_board

    /**
     * MAIN thread mode is required because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyActivityInfo(event: UserGameInfoResult) {
        showUserGameInfo(event.result)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateRefreshEvent(event: BooleanHolder) {
        isMyActivity(event.enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDailyEarningsRank(event: StockDayRankResultWrapper) {
        val stockDayRankResult = event.result
        handleDayRankResult(stockDayRankResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Unregistering before the view is torn down stops later events from reaching handlers
        // that use the destroyed synthetic view references.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired and the panel is checked against the current login state before
        // registering, so an event delivered right after registration finds the views ready.
        initView()
        isMyActivity(UserHelper.getInstance().isLogin())
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // Every clickable part of the board shares this fragment as its listener, and onClick
        // tells them apart by identity.
        btn_go_trade.setOnClickListener(this)
        tv_view_rank.setOnClickListener(this)
        ll_left_container.setOnClickListener(this)
        iv_cover_left.setOnClickListener(this)
        layout_second.setOnClickListener(this)
        iv_cover_right.setOnClickListener(this)
        iv_cover_center.setOnClickListener(this)
        ll_center_container.setOnClickListener(this)
        ll_right_container.setOnClickListener(this)
        tv_today_postition.setOnClickListener(this)
        rl_left.setOnClickListener(this)
        rl_center.setOnClickListener(this)
        rl_right.setOnClickListener(this)
        tv_my_ranking.setOnClickListener(this)
        // The short background stays until showUserGameInfo receives account data.
        cl_stock_gold_container.background =
            ColorUtils.getDrawable(context!!, R.drawable.bg_stock_short)
    }

    /**
     * Every branch either reaches the trackViewOnClick call at the end or makes that call itself
     * before returning early.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when {
            // The trade button and the three podium backgrounds all open the simulated game, or
            // the login page when the user is logged out.
            v === btn_go_trade || v === rl_left || v === rl_center || v === rl_right -> {
                if (UserHelper.getInstance().isLogin()) {
                    MySimulateActivity.start(
                        context as Activity,
                        "type_simulate_game",
                        "Astock_tab_up"
                    )
                } else {
                    activity?.openLoginPage("stock_contest")
                }
            }
            v === tv_view_rank -> {
                SensorsBaseEvent.onEvent("click_more_niuren", "title", "点击更多牛人")
                openPage(activity!!, "more_niuren")
            }
            // The left slot shows second place, which is rankDTOList index 1.
            v === ll_left_container || v === iv_cover_left -> {
                if (stockDayRank == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    // This early return skips the final tracking call, so the tracking call just
                    // above is needed to still record the click.
                    return
                }
                // The size check guards index 1. The third argument is "0" when that player is the
                // current user and "1" otherwise.
                if (stockDayRank!!.rankDTOList.size > 1) {
                    PersonalRecordActivity.start(
                        context!!,
                        stockDayRank!!.rankDTOList[1].userName, if (isCurrentUser(stockDayRank?.rankDTOList?.get(1)?.userName!!)) "0" else "1",
                        "stock_contest"
                    )
                }
            }
            // The centre slot shows first place, which is index 0.
            v === ll_center_container || v === iv_cover_center -> {
                if (stockDayRank == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (stockDayRank!!.rankDTOList.isNotEmpty()) {
                    PersonalRecordActivity.start(
                        context!!,
                        stockDayRank!!.rankDTOList[0].userName, if (isCurrentUser(stockDayRank?.rankDTOList?.get(0)?.userName!!)) "0" else "1",
                        "stock_contest"
                    )
                }
            }
            // The right slot shows third place, which is index 2, and is guarded by size > 2.
            v === ll_right_container || v === iv_cover_right -> {
                if (stockDayRank == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (stockDayRank!!.rankDTOList.size > 2) {
                    PersonalRecordActivity.start(
                        context!!,
                        stockDayRank!!.rankDTOList[2].userName, if (isCurrentUser(stockDayRank?.rankDTOList?.get(2)?.userName!!)) "0" else "1",
                        "stock_contest"
                    )
                }
            }
            v === tv_my_ranking || v === tv_today_postition -> openPage(activity!!, "today_rank")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Compares exact strings, so a null userGameInfo or a different user name gives false.
     */
    private fun isCurrentUser(userName: String): Boolean {
        return userName == userGameInfo?.userName
    }

    // Hides the account panel unless the user has joined the game and is logged in
    private fun isMyActivity(isMyActivity: Boolean) {
        // This method never shows the panel; only showUserGameInfo makes it visible.
        if (hasApplyGame() && isMyActivity) {
            return
        }
        my_account.gone()
    }

    private fun showUserGameInfo(result: Result<UserGameInfo>) {
        // A failed result or a missing stockTradeInfo collapses the card to the short background
        // and caps its height at 224 dp.
        if (!result.isNewSuccess || result.data?.stockTradeInfo == null) {
            my_account.gone()
            cl_stock_gold_container.background =
                ColorUtils.getDrawable(context!!, R.drawable.bg_stock_short)
            cl_stock_gold_container.maxHeight = DpUtil.dpToPx(224f)
        } else {
            // The user info is cached only here, so isCurrentUser works only after a complete
            // successful result.
            userGameInfo = result.data
            val stockTradeInfo = result.data.stockTradeInfo

            // Each figure is converted to Double and grouped; a null field is shown as "--"
            // instead.
            val totalAsset =
                stockTradeInfo.totalAsset?.let { NumberFormatUtils.formatGrouped(it.toDouble()) }
                    ?: "--"
            val total_dave_asset = stockTradeInfo.marketAsset?.let { NumberFormatUtils.formatGrouped(it.toDouble()) }
                ?: "--"
            // The day rank is formatted by the rank helper and is shown on tv_my_ranking, which
            // also opens the today_rank page.
            val day_rank = rank(stockTradeInfo.dayRank)
            val day_earn =
                stockTradeInfo.marketProfit?.let { NumberFormatUtils.formatGrouped(it.toDouble()) } ?: "--"

            tv_my_ranking.text = day_rank
            tv_left_num.text = totalAsset
            tv_center_num.text = total_dave_asset
            tv_right_num.text = day_earn
            my_account.visible()
            cl_stock_gold_container.background =
                ColorUtils.getDrawable(context!!, R.drawable.bg_stock_long)
            // With the panel shown, the card switches to the tall background and allows up to 324
            // dp.
            cl_stock_gold_container.maxHeight = DpUtil.dpToPx(324f)
        }
    }

    private fun handleDayRankResult(result: Result<StockDayRank>) {
        // The `== true` makes a null data or null list count as empty, which leads to the empty
        // state.
        if (result.isNewSuccess && result.data?.rankDTOList?.isNotEmpty() == true) {
            stockDayRank = result.data
            bindRankResult(result)
        } else {
            showEmptyState(tv_empty, cl_rank)
        }
    }

    private fun bindRankResult(result: Result<StockDayRank>) {
        // The list size picks the layout. For example, 2 entries show index 0 in the centre and
        // index 1 on the left with the third slot hidden, and 7 entries show only the first three.
        // A size of 0 cannot arrive here because handleDayRankResult filters it out.
        val size = result.data.rankDTOList.size
        val rankDTOList = result.data.rankDTOList
        showContentState(tv_empty, cl_rank)
        when {
            size >= 3 -> showThreeRanks(rankDTOList)
            size >= 2 -> showTwoRanks(rankDTOList)
            size >= 1 -> showSingleRank(rankDTOList)
        }
    }

    private fun showSingleRank(result: List<RankDTO>) {
        // The side slots are made invisible rather than gone, so they keep their layout space.
        layout_first.invisible()
        layout_second.visible()
        layout_third.invisible()
        // A null nickname becomes "--", and names are cut with StringTruncator.truncate using a
        // limit of 6.
        rank_view_center.setName(StringTruncator.truncate(result[0].nickName ?: "--", 6))
        rank_view_center.setProfit(PercentFormatter.formatPercent(result[0].profit))
        loadCircleAvatar(context!!, iv_avatar_center, result[0].image)
    }

    private fun showTwoRanks(result: List<RankDTO>) {
        // Second place fills the left slot, and the right slot stays invisible.
        layout_first.visible()
        layout_second.visible()
        layout_third.invisible()
        rank_view_center.setName(StringTruncator.truncate(result[0].nickName ?: "--", 6))
        rank_view_center.setProfit(PercentFormatter.formatPercent(result[0].profit))
        rank_view_left.setName(StringTruncator.truncate(result[1].nickName ?: "--", 6))
        rank_view_left.setProfit(PercentFormatter.formatPercent(result[1].profit))
        loadCircleAvatar(context!!, iv_avatar_center, result[0].image)
        loadCircleAvatar(context!!, iv_avatar_left, result[1].image)
    }

    private fun showThreeRanks(result: List<RankDTO>) {
        // Only the first three entries are read; any later ones are never displayed.
        layout_first.visible()
        layout_second.visible()
        layout_third.visible()
        rank_view_center.setName(StringTruncator.truncate(result[0].nickName ?: "--", 6))
        rank_view_center.setProfit(PercentFormatter.formatPercent(result[0].profit))
        rank_view_left.setName(StringTruncator.truncate(result[1].nickName ?: "--", 6))
        rank_view_left.setProfit(PercentFormatter.formatPercent(result[1].profit))
        rank_view_right.setName(StringTruncator.truncate(result[2].nickName ?: "--", 6))
        rank_view_right.setProfit(PercentFormatter.formatPercent(result[2].profit))
        loadCircleAvatar(context!!, iv_avatar_center, result[0].image)
        loadCircleAvatar(context!!, iv_avatar_left, result[1].image)
        loadCircleAvatar(context!!, iv_avatar_right, result[2].image)
    }

    companion object {
        /**
         * A no-argument factory: the fragment takes no arguments and gets all of its data from
         * events.
         */
        fun create(): StockBoardFragment {
            return StockBoardFragment()
        }
    }
}
