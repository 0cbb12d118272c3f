/*
 * Shows a grid of four task entries and opens a different screen for each one tapped. buildTasks
 * supplies the items in a fixed order, and the click listener in initView maps each position to an
 * open method in that same order, so a change to one needs the same change in the other. Three
 * entries open web pages whose address comes from a page-domain pattern filled with
 * "stock_contest". The live-room entry opens PopularLiveRoomActivity. onViewCreated calls initView
 * and then onReady.
 */
package app.simulate.delegate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart3.GridSpacingDecoration
import com.nortevio.silver.R
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.simulateStock.adapter.TaskAdapter
import com.soltetec.newstar.module.webview.data.RightAction
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.simulategame.TaskData
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import config.EnvConfig
import app.presenter.HeadlessPresenter
import app.webview.WebViewActivityUtil
import org.jetbrains.anko.dip
import ui.lifecycle.BaseFragment2
import app.user.UserHelper

class TaskDelegate(activity: FragmentActivity) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var stockRecyclerView: RecyclerView
    private lateinit var taskAdapter: TaskAdapter
    private var tvDescription: TextView? = null

    private fun initView() {
        tvDescription = contentView.findViewById(R.id.tvDes)
        taskAdapter = TaskAdapter()
        taskAdapter.setOnItemClickListener { adapter, view, position ->
            UserHelper.getInstance().isLogin
            // Positions 0 to 3 match the order of buildTasks: invite, live room, sign-in and
            // lottery. Any other position does nothing.
            when (position) {
                0 -> {
                    // 邀请好友参赛
                    openInvite()
                }
                1 -> {
                    // 高手直播间
                    openLiveRoom()
                }
                2 -> {
                    // 签到领奖金
                    openSignIn()
                }
                3 -> {
                    // 活动抽奖
                    openLottery()
                }
            }
        }
        // The items are set before the RecyclerView is found and wired, so the adapter already
        // holds all four when it is attached.
        taskAdapter.setNewData(buildTasks())
        stockRecyclerView = contentView.findViewById(R.id.rv_stock)
        // Four columns in a vertical grid, and each item takes one span, so the four tasks fill a
        // single row.
        val manager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        stockRecyclerView.addItemDecoration(GridSpacingDecoration(context.dip(1), 3))
        stockRecyclerView.layoutManager = manager
        stockRecyclerView.adapter = taskAdapter
    }

    private fun openSignIn() {
        // The page-domain string serves as a format pattern with "stock_contest" as its argument.
        // The web view gets the sign-in title and the MY_BONUS right action.
        val url = String.format(EnvConfig.getPageDomain(PageType.GAME_ACTIVITY_SIGN_IN), "stock_contest")
        val intent = WebViewActivityUtil.buildRightActionIntent(context, "签到领奖金", url,  RightAction.MY_BONUS.value)
        context.startActivity(intent)
    }

    private fun buildTasks(): List<TaskData> {
        return listOf(
                TaskData(R.mipmap.ic_invite, "邀好友参赛\n最高588元", "邀请好友"),
                TaskData(R.mipmap.ic_live, "看高手直播\n学炒股诀窍", "赛事直播"),
                TaskData(R.mipmap.ic_sign, "连签3天\n拆万元红包", "签到有礼"),
                TaskData(R.mipmap.ic_gift, "每日抽奖\n好礼赚不停", "每日抽奖")
        )
    }

    private fun openInvite() {
        val url = String.format(EnvConfig.getPageDomain(PageType.GAME_INVITE_FRIEND), "stock_contest")
        val callBackName: String? = RightAction.MY_INVITE.value
        val intent = WebViewActivityUtil.buildRightActionIntent(context, "邀请好友", url, callBackName)
        // The invite page opens only when buildRightActionIntent returns an intent.
        if (null != intent) {
            context.startActivity(intent)
        }
    }

    private fun openLiveRoom() {
        // Opens the live room screen with fixed arguments, "stock_contest" among them.
        val liveIntent = PopularLiveRoomActivity.newIntent(context, "stock_contest", "R10000181", "", 0)
        context.startActivity(liveIntent)
    }


    private fun openLottery() {
        // The lottery entry is logged with source "stock_contest" before the page opens.
        SensorsBaseEvent.onEvent("enter_lottery", "source", "stock_contest")
        val url = String.format(EnvConfig.getPageDomain(PageType.GAME_ACTIVITY_LOTTERY), "stock_contest")
        val intent = WebViewActivityUtil.buildTitleUrlIntent(context, url, "活动抽奖")
        context.startActivity(intent)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initView()
        onReady()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_task, container, false)
    }

    fun onReady() {

    }
}
