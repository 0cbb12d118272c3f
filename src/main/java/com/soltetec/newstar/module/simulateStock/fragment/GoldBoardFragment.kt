/*
 * Fragment that shows a podium of up to three ranked entries and the user's game account summary,
 * filled from EventBus events instead of direct calls. It registers on EventBus in onViewCreated
 * and unregisters in onDestroyView, and also in onDestroy. StockDayRankResult events reach
 * showRankList, which picks a podium method by list size. UserGameInfoResult events reach
 * showUserGameInfo, which shows or hides the account block and switches the container's background
 * and height cap. BooleanHolder events re-check account visibility, and clicks lead either to the
 * contest page or to a Navigator route.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.simulateStock.SimulateStockDetailActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.RankDTO
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockDayRank
import com.sina.ggt.httpprovider.data.UserGameInfo
import com.sina.ggt.httpprovider.data.rank
import common.BooleanHolder
import app.ext.ColorUtils
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import format.NumberFormatUtil
import app.common.hasApplyGame
import app.common.loadCircleAvatar
import app.common.showContentState
import app.common.showEmptyState
import kotlinx.android.synthetic.main.fragment_stock_board.*
import app.util2.openLoginPage
import presenter.BasePresenter2
import navigation.Navigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stock.StockDayRankResult
import stock.UserGameInfoResult
import app.user.UserHelper
import app.util.DpUtil
import app.util.NumberFormatUtils
import app.util2.formatPercent
import app.util.StringTruncator

class GoldBoardFragment : NBLazyFragment<BasePresenter2<*, *>>(), View.OnClickListener {

    /**
     * Creates a fresh instance with no arguments, so nothing is passed through a Bundle.
     */
    companion object Factory {
        fun create() = GoldBoardFragment()
    }


    override fun getLayoutResource(): Int {
        return R.layout.fragment_stock_board
    }

    /**
     * Handlers run on the main thread because they touch views; they fire only while the fragment
     * is registered, which starts in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getGoldEarningsRank(event: StockDayRankResult) {
        showRankList(event.result)
    }

    /**
     * Needs the fragment's view to exist, since the synthetic view properties resolve against it;
     * it is called from onViewCreated. The short background is the default until valid account
     * data arrives.
     */
    fun initView() {
        tv_left_label.text = "总权益（元）"
        tv_center_label.text = "持仓仓位"
        btn_go_trade.setOnClickListener(this)
        tv_view_rank.setOnClickListener(this)
        tv_today_postition.setOnClickListener(this)
        tv_my_ranking.setOnClickListener(this)
        rl_left.setOnClickListener(this)
        rl_center.setOnClickListener(this)
        rl_right.setOnClickListener(this)
        cl_stock_gold_container.background = ColorUtils.getDrawable(context!!, R.drawable.bg_gold_short)
    }

    /**
     * This only ever hides the block; my_account becomes visible solely in showUserGameInfo. For
     * example, with isLogin true but hasApplyGame() false, the block is gone.
     */
    fun updateAccountVisibility(isLogin: Boolean) {
        if (!hasApplyGame() || !isLogin) {
            my_account.setGone()
        }
    }

    /**
     * 打开模拟炒股详情页
     */
    fun openContestPage() {
        // Both branches use the same "stock_contest" tag, whether opening the detail page or the
        // login page.
        if (UserHelper.getInstance().isLogin) {
            SimulateStockDetailActivity.start(context!!, "stock_contest")
        } else {
            activity?.openLoginPage("stock_contest")
        }
    }

    /**
     * The account block is shown only for a new-success result that carries tdTradeInfo. A
     * failure, null data or null tdTradeInfo all fall through to the reset at the end.
     */
    fun showUserGameInfo(result: Result<UserGameInfo>) {
        if (result.isNewSuccess()) {
            val data = result.data
            if (data != null && data.tdTradeInfo != null) {
                val gameInfo = data.tdTradeInfo!!
                // Total equity is totalAsset plus marketProfit; for example, 100000 + 2500 is
                // formatted grouped from 102500.
                val allEquity = NumberFormatUtils.formatGrouped(gameInfo.totalAsset + gameInfo.marketProfit)
                tv_my_ranking.text = rank(gameInfo.dayRank)
                tv_left_num.text = allEquity
                // holdRatio is scaled by 100 before formatting, so 0.35 becomes 35 followed by
                // "%".
                tv_center_num.text = NumberFormatUtil.format(gameInfo.holdRatio * 100, true, 2) + "%"
                tv_right_num.text = NumberFormatUtils.formatGrouped(gameInfo.marketProfit)
                my_account.setVisible()
                // The long background and the 324dp cap make room for the visible account block.
                // The return below skips the short-layout reset.
                cl_stock_gold_container.background = ColorUtils.getDrawable(context!!, R.drawable.bg_gold_long)
                cl_stock_gold_container.maxHeight = DpUtil.dpToPx(324f)
                return
            }
        }
        my_account.setGone()
        cl_stock_gold_container.background = ColorUtils.getDrawable(context!!, R.drawable.bg_gold_short)
        cl_stock_gold_container.maxHeight = DpUtil.dpToPx(224f)
    }

    /**
     * The empty state is shown for a failed result, null data, or a null or empty list; otherwise
     * content is shown and one podium method runs.
     */
    fun showRankList(result: Result<StockDayRank>) {
        if (result.isNewSuccess()) {
            val data = result.data
            if (data != null) {
                val rankDTOList = data.rankDTOList
                if (!rankDTOList.isNullOrEmpty()) {
                    val size = rankDTOList.size
                    showContentState(tv_empty, cl_rank)
                    // With five entries this branch runs and only indexes 0 to 2 are displayed;
                    // the rest are ignored.
                    if (size >= 3) {
                        showTopThreeRanks(rankDTOList)
                    } else if (size >= 2) {
                        showTopTwoRanks(rankDTOList)
                    } else if (size >= 1) {
                        showFirstRank(rankDTOList)
                    }
                    return
                }
            }
        }
        showEmptyState(tv_empty, cl_rank)
    }

    // A single entry is shown in the middle slot of the podium.
    fun showFirstRank(rankDTOList: List<RankDTO>) {
        // Only entry 0 is used, and it fills the center views. A null nickname shows as "--", and
        // names are truncated to 6 by StringTruncator.
        layout_first.setInvisible()
        layout_second.setVisible()
        layout_third.setInvisible()
        rank_view_center.setName(StringTruncator.truncate(rankDTOList[0].nickName ?: "--", 6))
        rank_view_center.setProfit(formatPercent(rankDTOList[0].profit))
        loadCircleAvatar(context!!, iv_avatar_center, rankDTOList[0].image)
    }

    fun showTopTwoRanks(rankDTOList: List<RankDTO>) {
        // Entry 0 fills the center views and entry 1 the left; layout_third is made invisible, so
        // it keeps its space rather than collapsing.
        layout_first.setVisible()
        layout_second.setVisible()
        layout_third.setInvisible()
        rank_view_center.setName(StringTruncator.truncate(rankDTOList[0].nickName ?: "--", 6))
        rank_view_center.setProfit(formatPercent(rankDTOList[0].profit))
        rank_view_left.setName(StringTruncator.truncate(rankDTOList[1].nickName ?: "--", 6))
        rank_view_left.setProfit(formatPercent(rankDTOList[1].profit))
        loadCircleAvatar(context!!, iv_avatar_center, rankDTOList[0].image)
        loadCircleAvatar(context!!, iv_avatar_left, rankDTOList[1].image)
    }

    fun showTopThreeRanks(rankDTOList: List<RankDTO>) {
        // Index 0 goes to the center, 1 to the left and 2 to the right.
        layout_first.setVisible()
        layout_second.setVisible()
        layout_third.setVisible()
        rank_view_center.setName(StringTruncator.truncate(rankDTOList[0].nickName ?: "--", 6))
        rank_view_center.setProfit(formatPercent(rankDTOList[0].profit))
        rank_view_left.setName(StringTruncator.truncate(rankDTOList[1].nickName ?: "--", 6))
        rank_view_left.setProfit(formatPercent(rankDTOList[1].profit))
        rank_view_right.setName(StringTruncator.truncate(rankDTOList[2].nickName ?: "--", 6))
        rank_view_right.setProfit(formatPercent(rankDTOList[2].profit))
        loadCircleAvatar(context!!, iv_avatar_center, rankDTOList[0].image)
        loadCircleAvatar(context!!, iv_avatar_left, rankDTOList[1].image)
        loadCircleAvatar(context!!, iv_avatar_right, rankDTOList[2].image)
    }

    /**
     * Trade button and the three stat cards open the contest page; the rank labels open the
     * "more_niuren" route with "1". Click tracking runs for every click, even views matching
     * neither group.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v == btn_go_trade || v == rl_left || v == rl_center || v == rl_right) {
            openContestPage()
        } else if (v == tv_view_rank || v == tv_today_postition || v == tv_my_ranking) {
            Navigator.open(activity!!, "more_niuren", "1")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Unregisters again here, in addition to onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateRefreshEvent(event: BooleanHolder) {
        updateAccountVisibility(event.enabled)
    }

    /**
     * 接收接口传过来的值（我的战绩）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyActivityInfo(event: UserGameInfoResult) {
        showUserGameInfo(event.result)
    }

    /**
     * Registers each time the view is created, matching the unregister in onDestroyView, so a
     * recreated view subscribes again. Visibility is then set from the current login state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        updateAccountVisibility(UserHelper.getInstance().isLogin)
    }

    override fun onDestroyView() {
        // Unregisters before super so no handler touches views after the view is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
